/*
 * Runs one install and delete of the Sarcat module on a minimal pom and checks the folder and the
 * pom entries after each step.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.core.TestProjects;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SarcatPropertiesGeneratorTemplateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void installWritesItsFileAndPomEntriesAndDeleteTakesThemAway() throws Exception {
        final String project = TestProjects.withPom(folder.getRoot(), "org.example.app");
        final SarcatPropertiesGeneratorTemplate sarcat = new SarcatPropertiesGeneratorTemplate(project);
        final File directory = new File(project + "/src/main/resources/config/props");

        // Two files are expected, sarcat.properties and pica.properties, both in the props folder
        // that the Psis module also uses.
        assertEquals(2, sarcat.install().size());

        assertTrue(new File(directory, "sarcat.properties").isFile());
        assertTrue(new File(directory, "pica.properties").isFile());
        assertEquals("integration.sarcat", TestProjects.pom(project).getDependencies().get(0).getArtifactId());
        assertEquals("1.0.0", TestProjects.pom(project).getProperties().getProperty("integration.sarcat.version"));

        // Once delete runs, the props folder, the dependency and its version property must all be
        // gone, leaving the pom as it was before install.
        sarcat.delete();

        assertFalse(directory.exists());
        assertTrue(TestProjects.pom(project).getDependencies().isEmpty());
        assertTrue(TestProjects.pom(project).getProperties().isEmpty());
    }
}
