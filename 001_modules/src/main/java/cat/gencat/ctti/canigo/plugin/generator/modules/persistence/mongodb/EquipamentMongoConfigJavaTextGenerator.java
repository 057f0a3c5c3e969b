/*
 * Builds the source of EquipamentMongoConfig, the non-test Spring configuration in groupId.config.
 * It enables the Mongo repositories of groupId.repository.mongodb and builds a MongoTemplate from
 * a MongoClient on the injected host and port, using the injected database name. It also registers
 * the MongoEquipamentListener bean. args[0] is the groupId, appended three times between TEXT_1
 * and TEXT_4.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces the configuration that enables the Mongo repositories and reads the mongodb properties. args[0] is the project's groupId.
 */
public class EquipamentMongoConfigJavaTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized EquipamentMongoConfigJavaTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    EquipamentMongoConfigJavaTextGenerator result = new EquipamentMongoConfigJavaTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".config;" + NL +
"" + NL +
"import org.springframework.beans.factory.annotation.Value;" + NL +
"import org.springframework.context.annotation.Bean;" + NL +
"import org.springframework.context.annotation.Configuration;" + NL +
"import org.springframework.data.mongodb.core.MongoTemplate;" + NL +
"import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;" + NL +
"" + NL +
"import com.mongodb.MongoClient;" + NL +
"" + NL +
"import ";
  protected final String TEXT_3 = ".model.mongodb.listener.MongoEquipamentListener;" + NL +
"" + NL +
"@Configuration" + NL +
"@EnableMongoRepositories(basePackages = \"";
  /**
   * The placeholders mongodb.host, mongodb.port and mongodb.database are the keys
   * MongodbPropertiesTextGenerator writes after its *. prefix; port is bound to an int, so a
   * non-numeric value stops the Spring context from starting.
   */
  protected final String TEXT_4 = ".repository.mongodb\")" + NL +
"public class EquipamentMongoConfig {" + NL +
"" + NL +
"	@Value(\"${mongodb.host}\")" + NL +
"	private String host;" + NL +
"" + NL +
"	@Value(\"${mongodb.port}\")" + NL +
"	private int port;" + NL +
"" + NL +
"	@Value(\"${mongodb.database}\")" + NL +
"	private String database;" + NL +
"" + NL +
"	@Bean" + NL +
"	public MongoTemplate mongoTemplate() {" + NL +
"		return new MongoTemplate(new MongoClient(host, port), database);" + NL +
"	}" + NL +
"" + NL +
"	@Bean" + NL +
"	public MongoEquipamentListener mongoEquipamentListener() {" + NL +
"		return new MongoEquipamentListener();" + NL +
"	}" + NL +
"}" + NL;

  public String generate(Object ... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // For a groupId demo.app the three insertions give package demo.app.config, the listener
    // import and basePackages demo.app.repository.mongodb.
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
