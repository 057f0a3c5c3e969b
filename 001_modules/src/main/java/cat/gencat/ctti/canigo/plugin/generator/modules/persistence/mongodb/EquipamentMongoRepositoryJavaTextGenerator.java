/*
 * Builds the source of EquipamentMongoRepository, a Spring Data MongoRepository interface over
 * MongoEquipament with String ids. It sits in groupId.repository.mongodb, the package the
 * generated configurations scan for repositories.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces the Spring Data Mongo repository of the Equipament document. args[0] is the project's groupId.
 */
public class EquipamentMongoRepositoryJavaTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized EquipamentMongoRepositoryJavaTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    EquipamentMongoRepositoryJavaTextGenerator result = new EquipamentMongoRepositoryJavaTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".repository.mongodb;" + NL +
"" + NL +
"import java.util.List;" + NL +
"" + NL +
"import org.springframework.data.mongodb.repository.MongoRepository;" + NL +
"" + NL +
"import ";
  /**
   * findByNom is a derived query: Spring Data builds it from the method name, matching the nom
   * field of MongoEquipament, so renaming that field breaks the repository.
   */
  protected final String TEXT_3 = ".model.mongodb.MongoEquipament;" + NL +
"" + NL +
"public interface EquipamentMongoRepository extends MongoRepository<MongoEquipament, String> {" + NL +
"" + NL +
"	List<MongoEquipament> findByNom(String nom);" + NL +
"}" + NL;

  public String generate(Object ... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // args[0] is appended twice, for the package and for the MongoEquipament import.
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
