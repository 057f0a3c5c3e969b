/*
 * Builds a fixed properties text for the Mongo module: host localhost, port 27017 and a [database]
 * placeholder, each key under a *. prefix; the arguments are never read.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces the properties file of the Mongo persistence module. Arguments are ignored.
 */
public class MongodbPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized MongodbPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    MongodbPropertiesTextGenerator result = new MongodbPropertiesTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "# Arxiu de configuració del mòdul de MongoDB" + NL +
"*.mongodb.host=localhost" + NL +
"*.mongodb.port=27017" + NL +
"*.mongodb.database=[database]";
  /**
   * TEXT_1 ends without a separator, so TEXT_2 adds the one that ends the last line; create picks
   * which separator that is.
   */
  protected final String TEXT_2 = NL;

  public String generate(Object ... arg)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
