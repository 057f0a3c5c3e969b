/*
 * Tests behaviour that the module templates share, through three concrete templates. It checks
 * that equality follows the module and not the project, and that a failed install undoes its work
 * whether it fails before or after the pom is written. It also checks that the file helpers leave
 * a file alone when handed a file path, and that an unknown setting fails with a ModuleException.
 * The install tests start from an empty folder or a minimal pom and check what is left on disk
 * once the exception is caught.
 */
package cat.gencat.ctti.canigo.plugin.module.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.PsisPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.SarcatPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.persistence.MongoDBPropertiesGeneratorTemplate;

import java.io.File;
import java.nio.file.Files;

import org.apache.maven.model.Model;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AbstractModuleTemplateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * equals and hashCode ignore the project location: two Psis templates for /one and /other are
     * equal with equal hashes, while a Sarcat template on the same location and a plain String are
     * not equal to them.
     */
    @Test
    public void aModuleIsIdentifiedByItsIdWhateverTheProject() throws Exception {
        final PsisPropertiesGeneratorTemplate psis = new PsisPropertiesGeneratorTemplate("/one");

        assertEquals(psis, new PsisPropertiesGeneratorTemplate("/other"));
        assertEquals(psis.hashCode(), new PsisPropertiesGeneratorTemplate("/other").hashCode());
        assertNotEquals(psis, new SarcatPropertiesGeneratorTemplate("/one"));
        assertNotEquals(psis, "/one");
    }

    @Test
    public void aFailedInstallOnAMissingOrBrokenPomRollsBackAndLeavesNothingBehind() throws Exception {
        final File project = folder.getRoot();
        try {
            new MongoDBPropertiesGeneratorTemplate(project.getPath()).install();
            fail("installed without a pom.xml");
        } catch (ModuleException e) {
            // With no pom.xml, nothing at all may be left in the folder, so no module file
            // survives the failure.
            assertEquals(0, project.list().length);
        }

        // An unclosed project element, so the pom cannot be parsed.
        final byte[] broken = "<project><dependencies>".getBytes("UTF-8");
        Files.write(new File(project, "pom.xml").toPath(), broken);
        try {
            new PsisPropertiesGeneratorTemplate(project.getPath()).install();
            fail("installed on a broken pom.xml");
        } catch (ModuleException e) {
            // The broken pom must be the only entry and keep its exact bytes, so the failed
            // install neither rewrites it nor leaves files beside it.
            assertArrayEquals(new String[] {"pom.xml"}, project.list());
            assertArrayEquals(broken, Files.readAllBytes(new File(project, "pom.xml").toPath()));
        }
    }

    /**
     * This pom is valid, so the failure comes after the dependency and version property were
     * added, and install must take both out again; a new template then reports the module as
     * absent.
     */
    @Test
    public void aStepFailingAfterThePomWasWrittenTakesThePomEntriesAwayAgain() throws Exception {
        final String project = TestProjects.withPom(folder.getRoot(), "org.example.app");
        // a file where the module's folders go makes writing the module's files fail
        assertTrue(new File(project, "src").createNewFile());

        try {
            new PsisPropertiesGeneratorTemplate(project).install();
            fail("installed without its files");
        } catch (ModuleException e) {
            final Model pom = TestProjects.pom(project);
            assertTrue(pom.getDependencies().isEmpty());
            assertTrue(pom.getProperties().isEmpty());
            assertFalse(new PsisPropertiesGeneratorTemplate(project).existsModuleInProject());
        }
    }

    /**
     * Both directory helpers, given a path that ends at a regular file, must leave that file in
     * place. modifyFile on a file that is not there must throw, with the key and the file name
     * joined by the three-argument ModuleException constructor.
     */
    @Test
    public void theFileHelpersLeaveAFileWhereAFolderIsNamedAndReportAFileThatCannotBeModified() throws Exception {
        final String project = folder.getRoot().getPath();
        final PsisPropertiesGeneratorTemplate template = new PsisPropertiesGeneratorTemplate(project);
        // The && makes the assertion fail if either the folder or the file cannot be created.
        assertTrue(folder.newFolder("a").isDirectory() && new File(project, "a/f.txt").createNewFile());

        template.deleteEmptyDirectory(project, "/a/f.txt");
        template.deleteEmptyDirectoryRecursiveParent(project, "/a/f.txt");
        assertTrue(new File(project, "a/f.txt").isFile());

        try {
            template.modifyFile(project, "/a/", "missing.txt", "app");
            fail("modified a file that is not there");
        } catch (ModuleException e) {
            assertEquals("module.core.file.io.exception: missing.txt", e.getMessage());
        }
    }

    /**
     * PropertiesManager turns the MissingResourceException for an absent key into this
     * ModuleException.
     */
    @Test(expected = ModuleException.class)
    public void aSettingThatIsNotThereIsAModuleException() throws Exception {
        PropertiesManager.getModuleProperty("integration.unknown.directory");
    }
}
