/*
 * Produces a minimal PSGD properties file: one comment line, then seven keys with empty values.
 * The separator given to create passes through the static nl into NL. generate returns TEXT_1 plus
 * one separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class PSGDPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized PSGDPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    PSGDPropertiesTextGenerator result = new PSGDPropertiesTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "# Arxiu de configuració del mòdul de PSGD" + NL +
"*.psgd.usuari=" + NL +
"*.psgd.password=" + NL +
"*.psgd.url=" + NL +
"*.psgd.keystore=" + NL +
"*.psgd.keystore.password=" + NL +
"*.psgd.truststore=" + NL +
"*.psgd.truststore.password=";
  /**
   * Appended after TEXT_1, which has none, so the file ends with one separator.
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
