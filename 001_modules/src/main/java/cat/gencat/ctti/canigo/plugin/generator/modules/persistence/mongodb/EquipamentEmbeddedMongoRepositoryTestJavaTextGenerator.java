/*
 * Builds the source of EquipamentEmbeddedMongoRepositoryTest, a JUnit 4 test in
 * groupId.repository.mongodb with no tests of its own. It extends
 * EquipamentMongoRepositoryCoreTest and runs it under the Spring context of
 * EquipamentEmbeddedMongoConfig, imported from groupId.config. args[0] is the groupId, written
 * twice between TEXT_1, TEXT_2 and TEXT_3.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces the test that runs the Equipament Mongo repository tests on the embedded Mongo. args[0] is the project's groupId.
 */
public class EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator result = new EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator();
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ".repository.mongodb;" + NL +
"" + NL +
"import org.junit.runner.RunWith;" + NL +
"import org.springframework.test.context.ContextConfiguration;" + NL +
"import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;" + NL +
"" + NL +
"import ";
  protected final String TEXT_3 = ".config.EquipamentEmbeddedMongoConfig;" + NL +
"" + NL +
"@RunWith(SpringJUnit4ClassRunner.class)" + NL +
"@ContextConfiguration(classes = EquipamentEmbeddedMongoConfig.class)" + NL +
"public class EquipamentEmbeddedMongoRepositoryTest extends EquipamentMongoRepositoryCoreTest {" + NL +
"}" + NL;

  /**
   * With demo.app the package is demo.app.repository.mongodb and the import is
   * demo.app.config.EquipamentEmbeddedMongoConfig; the same groupId must go to the config and core
   * test generators for these names to resolve.
   */
  public String generate(Object ... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(args[0]);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
