/*
 * Checks PomManager against a minimal pom.xml written into a fresh temporary folder for each test.
 * The three tests cover how a dependency is matched when looked up, how a deletion keeps entries
 * of another type, and how long the apt-maven-plugin entry stays. Each test writes its pom with
 * TestProjects.withPom, calls PomManager on that path, and reads the file back through
 * TestProjects.pom, so the assertions see what was written to disk.
 */
package cat.gencat.ctti.canigo.plugin.maven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.core.TestProjects;

import org.apache.maven.model.Dependency;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PomManagerTest {

    /**
     * Processor name that keys one apt plugin execution; the last test adds a second name so that
     * two executions exist side by side.
     */
    private static final String PROCESSOR = "org.example.Processor";

    /**
     * JUnit makes a new folder for each test and removes it afterwards, so every test starts from
     * the same minimal pom.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Always org.example:lib, so two dependencies built here differ only in version and type; a
     * null version is used for lookups and deletions.
     */
    private static Dependency dependency(final String version, final String type) {
        final Dependency dependency = new Dependency();
        dependency.setGroupId("org.example");
        dependency.setArtifactId("lib");
        dependency.setVersion(version);
        dependency.setType(type);
        return dependency;
    }

    /**
     * With lib added at version RELEASE, a lookup without a version matches, as does RELEASE,
     * while 1.0 does not: the version only counts when the query sets one.
     */
    @Test
    public void aDependencyIsFoundByGroupAndArtifactAndByVersionOnlyWhereOneIsAsked() throws Exception {
        final String pom = TestProjects.withPom(folder.getRoot(), "org.example.app") + "/pom.xml";
        PomManager.addDependency(pom, dependency("RELEASE", "jar"));

        assertTrue(PomManager.existsModuleInProject(pom, dependency(null, "jar")));
        assertTrue(PomManager.existsModuleInProject(pom, dependency("RELEASE", "jar")));
        assertFalse(PomManager.existsModuleInProject(pom, dependency("1.0", "jar")));
    }

    @Test
    public void deleteRemovesOnlyTheEntryOfThatTypeAndIsNoErrorWhereThereIsNone() throws Exception {
        final String project = TestProjects.withPom(folder.getRoot(), "org.example.app");
        final String pom = project + "/pom.xml";
        // Both deletions run on a pom with no dependency and no property, and neither may throw.
        PomManager.deleteDependency(pom, dependency(null, "jar"));
        PomManager.deleteProperty(pom, "lib.version");
        PomManager.addDependency(pom, dependency("1.0", "jar"));
        PomManager.addDependency(pom, dependency("1.0", "test-jar"));

        // The jar and test-jar entries share group, artifact and version, so only the type can
        // tell which one this call removes.
        PomManager.deleteDependency(pom, dependency(null, "jar"));

        assertEquals(1, TestProjects.pom(project).getDependencies().size());
        assertEquals("test-jar", TestProjects.pom(project).getDependencies().get(0).getType());
    }

    @Test
    public void theAptPluginStaysWhileAnotherProcessorStillRunsOnIt() throws Exception {
        final String project = TestProjects.withPom(folder.getRoot(), "org.example.app");
        final String pom = project + "/pom.xml";
        // Removing an execution before the plugin exists must not throw.
        PomManager.deleteAptMavenPluginExecution(pom, PROCESSOR);
        PomManager.addAptMavenPluginExecution(pom, PROCESSOR, "target/a");
        PomManager.addAptMavenPluginExecution(pom, "org.example.Other", "target/b");

        PomManager.deleteAptMavenPluginExecution(pom, PROCESSOR);
        // get(0) holds because the minimal pom has no other plugin.
        assertEquals(1, TestProjects.pom(project).getBuild().getPlugins().get(0).getExecutions().size());

        PomManager.deleteAptMavenPluginExecution(pom, "org.example.Other");
        // Removing the last execution removes the plugin itself.
        assertTrue(TestProjects.pom(project).getBuild().getPlugins().isEmpty());
    }
}
