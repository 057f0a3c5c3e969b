/*
 * Builds the source of MongoEquipament, the document class in groupId.model.mongodb that the
 * repository, listener and tests generated beside it import. args[0] is appended once, right after
 * package.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces the Equipament Mongo document class. args[0] is the project's groupId, its package's root.
 */
public class MongoEquipamentJavaTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized MongoEquipamentJavaTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    MongoEquipamentJavaTextGenerator result = new MongoEquipamentJavaTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".model.mongodb;" + NL +
"" + NL +
"import org.springframework.data.annotation.Id;" + NL +
"import org.springframework.data.mongodb.core.mapping.Document;" + NL +
"" + NL +
"@Document(collection = \"equipaments\")" + NL +
"public class MongoEquipament {" + NL +
"" + NL +
"	@Id" + NL +
"	private String id;" + NL +
"" + NL +
"	private String nom;" + NL +
"" + NL +
"	public String getId() {" + NL +
"		return id;" + NL +
"	}" + NL +
"" + NL +
"	public void setId(final String id) {" + NL +
"		this.id = id;" + NL +
"	}" + NL +
"" + NL +
"	public String getNom() {" + NL +
"		return nom;" + NL +
"	}" + NL +
"" + NL +
"	public void setNom(final String nom) {" + NL +
"		this.nom = nom;" + NL +
"	}" + NL +
"}" + NL;

  public String generate(Object ... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // With demo.app the first line reads package demo.app.model.mongodb;.
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
