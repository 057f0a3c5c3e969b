/*
 * Builds the source of EquipamentMongoRepositoryCoreTest, an abstract JUnit 4 test in
 * groupId.repository.mongodb that imports MongoEquipament from groupId.model.mongodb. It carries
 * no Spring runner or context of its own. A subclass such as EquipamentEmbeddedMongoRepositoryTest
 * supplies both, and the autowired EquipamentMongoRepository comes from that context.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces the tests of the Equipament Mongo repository, run on the configuration of the class that extends it. args[0] is the project's groupId.
 */
public class EquipamentMongoRepositoryCoreTestJavaTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized EquipamentMongoRepositoryCoreTestJavaTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    EquipamentMongoRepositoryCoreTestJavaTextGenerator result = new EquipamentMongoRepositoryCoreTestJavaTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".repository.mongodb;" + NL +
"" + NL +
"import static org.junit.Assert.assertEquals;" + NL +
"import static org.junit.Assert.assertNotNull;" + NL +
"" + NL +
"import java.util.List;" + NL +
"" + NL +
"import org.junit.Test;" + NL +
"import org.springframework.beans.factory.annotation.Autowired;" + NL +
"" + NL +
"import ";
  /**
   * The test saves one MongoEquipament named Biblioteca and expects findByNom to return exactly
   * one, so it holds only on a collection with no earlier Biblioteca. The non-null id check relies
   * on an id being set on save, which the configured MongoEquipamentListener does when the id is
   * null.
   */
  protected final String TEXT_3 = ".model.mongodb.MongoEquipament;" + NL +
"" + NL +
"public abstract class EquipamentMongoRepositoryCoreTest {" + NL +
"" + NL +
"	@Autowired" + NL +
"	private EquipamentMongoRepository equipamentMongoRepository;" + NL +
"" + NL +
"	@Test" + NL +
"	public void testSaveAndFindByNom() {" + NL +
"		final MongoEquipament equipament = new MongoEquipament();" + NL +
"		equipament.setNom(\"Biblioteca\");" + NL +
"		equipamentMongoRepository.save(equipament);" + NL +
"" + NL +
"		final List<MongoEquipament> found = equipamentMongoRepository.findByNom(\"Biblioteca\");" + NL +
"		assertEquals(1, found.size());" + NL +
"		assertNotNull(found.get(0).getId());" + NL +
"	}" + NL +
"}" + NL;

  public String generate(Object ... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // args[0] is appended twice: for the package, then for the import.
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
