/*
 * Builds the source of a Spring test configuration class named EquipamentEmbeddedMongoConfig, with
 * args[0] as the project's groupId. The text is cut into TEXT_1 to TEXT_4 exactly where the
 * groupId goes, so generate interleaves them with args[0]. The generated class enables the Mongo
 * repositories of groupId.repository.mongodb. It builds a MongoTemplate on an embedded Mongo bound
 * to localhost with database test, and registers the MongoEquipamentListener bean.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces the test configuration of the Mongo repositories on an embedded Mongo. args[0] is the project's groupId.
 */
public class EquipamentEmbeddedMongoConfigJavaTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized EquipamentEmbeddedMongoConfigJavaTextGenerator create(String lineSeparator)
  {
    // NL is a field initializer, so it reads nl while the constructor runs; nl is cleared
    // afterwards so instances made with new use line.separator.
    nl = lineSeparator;
    EquipamentEmbeddedMongoConfigJavaTextGenerator result = new EquipamentEmbeddedMongoConfigJavaTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".config;" + NL +
"" + NL +
"import java.io.IOException;" + NL +
"" + NL +
"import org.springframework.context.annotation.Bean;" + NL +
"import org.springframework.context.annotation.Configuration;" + NL +
"import org.springframework.data.mongodb.core.MongoTemplate;" + NL +
"import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;" + NL +
"" + NL +
"import cz.jirutka.spring.embedmongo.EmbeddedMongoFactoryBean;" + NL +
"" + NL +
"import ";
  protected final String TEXT_3 = ".model.mongodb.listener.MongoEquipamentListener;" + NL +
"" + NL +
"@Configuration" + NL +
"@EnableMongoRepositories(basePackages = \"";
  protected final String TEXT_4 = ".repository.mongodb\")" + NL +
"public class EquipamentEmbeddedMongoConfig {" + NL +
"" + NL +
"	@Bean" + NL +
"	public MongoTemplate mongoTemplate() throws IOException {" + NL +
"		final EmbeddedMongoFactoryBean mongo = new EmbeddedMongoFactoryBean();" + NL +
"		mongo.setBindIp(\"localhost\");" + NL +
"		return new MongoTemplate(mongo.getObject(), \"test\");" + NL +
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
    // args[0] goes in three times; for demo.app the text starts with package demo.app.config; and
    // imports demo.app.model.mongodb.listener.MongoEquipamentListener.
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
