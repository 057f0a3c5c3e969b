/*
 * Builds the source of MongoEquipamentListener, in groupId.model.mongodb.listener, which both
 * generated Mongo configurations register as a bean. args[0] is appended twice, for the package
 * and for the MongoEquipament import.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces the Mongo event listener of the Equipament document. args[0] is the project's groupId.
 */
public class MongoEquipamentListenerJavaTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized MongoEquipamentListenerJavaTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    MongoEquipamentListenerJavaTextGenerator result = new MongoEquipamentListenerJavaTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".model.mongodb.listener;" + NL +
"" + NL +
"import java.util.UUID;" + NL +
"" + NL +
"import org.springframework.data.mongodb.core.mapping.event.AbstractMongoEventListener;" + NL +
"import org.springframework.data.mongodb.core.mapping.event.BeforeConvertEvent;" + NL +
"" + NL +
"import ";
  /**
   * onBeforeConvert runs before each MongoEquipament is converted for saving. It sets a random
   * UUID string as the id only when the id is null, so a document that already has an id keeps it,
   * and a second save of it replaces the stored one instead of adding another.
   */
  protected final String TEXT_3 = ".model.mongodb.MongoEquipament;" + NL +
"" + NL +
"public class MongoEquipamentListener extends AbstractMongoEventListener<MongoEquipament> {" + NL +
"" + NL +
"	@Override" + NL +
"	public void onBeforeConvert(final BeforeConvertEvent<MongoEquipament> event) {" + NL +
"		final MongoEquipament equipament = event.getSource();" + NL +
"		if (equipament.getId() == null) {" + NL +
"			equipament.setId(UUID.randomUUID().toString());" + NL +
"		}" + NL +
"	}" + NL +
"}" + NL;

  public String generate(Object ... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // For demo.app the package line becomes package demo.app.model.mongodb.listener;.
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
