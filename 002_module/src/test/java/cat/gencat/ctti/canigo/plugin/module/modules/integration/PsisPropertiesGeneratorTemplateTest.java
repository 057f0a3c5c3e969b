/*
 * Runs one full install and delete of the Psis module on a minimal pom, checking the files on disk
 * and the pom entries after each step.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.core.TestProjects;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PsisPropertiesGeneratorTemplateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * install returns the written files keyed by their path relative to the project, each starting
     * with a slash, since the key is appended straight onto the project path to find the file.
     */
    @Test
    public void installWritesThePomEntriesAndBothFilesAndDeleteTakesThemAway() throws Exception {
        final String project = TestProjects.withPom(folder.getRoot(), "org.example.app");
        final PsisPropertiesGeneratorTemplate psis = new PsisPropertiesGeneratorTemplate(project);

        final Map<String, Boolean> files = psis.install();

        assertEquals(2, files.size());
        for (String file : files.keySet()) {
            assertTrue(file, new File(project + file).isFile());
        }
        final File directory = new File(project + "/src/main/resources/config/props");
        assertTrue(new File(directory, "psis.properties").isFile());
        // pica.properties is written beside psis.properties, and its content must carry the
        // nifEmisor setting.
        assertTrue(new String(Files.readAllBytes(new File(directory, "pica.properties").toPath()), "UTF-8")
                .contains("*.tributs.pica.nifEmisor="));
        final Model pom = TestProjects.pom(project);
        final Dependency dependency = pom.getDependencies().get(0);
        assertEquals("integration.psis", dependency.getArtifactId());
        // The dependency takes its version from a pom property, here set to 1.0.0, rather than a
        // literal.
        assertEquals("${integration.psis.version}", dependency.getVersion());
        assertEquals("1.0.0", pom.getProperties().getProperty("integration.psis.version"));
        assertTrue(psis.existsModuleInProject());

        // delete must remove the whole props folder, the dependency and the property, leaving the
        // pom as withPom wrote it.
        psis.delete();

        assertFalse(directory.exists());
        assertTrue(TestProjects.pom(project).getDependencies().isEmpty());
        assertTrue(TestProjects.pom(project).getProperties().isEmpty());
        assertFalse(psis.existsModuleInProject());
    }
}
