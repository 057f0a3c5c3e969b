/*
 * Checks the MongoDB module on a minimal pom whose groupId is org.example.app. The first test
 * checks the eight generated files, their folders and packages, together with the dependencies,
 * the version property and the apt plugin that install adds. The second test checks that delete
 * takes all of it away again, down to the src folder.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.core.TestProjects;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.PluginExecution;
import org.codehaus.plexus.util.xml.Xpp3Dom;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MongoDBPropertiesGeneratorTemplateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void installWritesTheEightFilesUnderTheGroupIdFoldersAndThePomEntries() throws Exception {
        final String project = TestProjects.withPom(folder.getRoot(), "org.example.app");

        final Map<String, Boolean> files = new MongoDBPropertiesGeneratorTemplate(project).install();

        // Eight files are expected; each key is a path relative to the project and is read back
        // from disk.
        assertEquals(8, files.size());
        for (String file : files.keySet()) {
            final String text = new String(Files.readAllBytes(new File(project + file).toPath()), "UTF-8");
            if (file.endsWith(".java")) {
                // The prefixes /src/main/java/ and /src/test/java/ both have 15 characters, so
                // this cut works for test files too: /src/test/java/org/example/app/x/T.java gives
                // org/example/app/x, then org.example.app.x.
                final String folderPackage = file.substring("/src/main/java/".length(), file.lastIndexOf('/')).replace('/', '.');
                // Java files must sit under the folders built from the pom's groupId, in main or
                // test.
                assertTrue(file, file.matches("/src/(main|test)/java/org/example/app/.*"));
                assertTrue(file, text.startsWith("package " + folderPackage + ";"));
            } else {
                // Every file that is not Java must hold the mongodb host setting.
                assertTrue(file, text.contains("*.mongodb.host="));
            }
        }

        // Keyed by artifactId so lookups don't depend on order; where two dependencies share an
        // artifactId, only the last is kept.
        final Map<String, Dependency> dependencies = new HashMap<String, Dependency>();
        for (Dependency dependency : TestProjects.pom(project).getDependencies()) {
            dependencies.put(dependency.getArtifactId(), dependency);
        }
        // The module's own dependency takes its version from a property; the Spring data starter
        // excludes the logging starter, the embedded Mongo artifact is present, and
        // embedmongo-spring is fixed at RELEASE.
        assertEquals("${persistence.mongodb.version}", dependencies.get("persistence.mongodb").getVersion());
        assertEquals("1.0.0", TestProjects.pom(project).getProperties().getProperty("persistence.mongodb.version"));
        assertEquals("spring-boot-starter-logging",
                dependencies.get("spring-boot-starter-data-mongodb").getExclusions().get(0).getArtifactId());
        assertTrue(dependencies.containsKey("de.flapdoodle.embed.mongo"));
        assertEquals("RELEASE", dependencies.get("embedmongo-spring").getVersion());
        // The plugin is found by its groupId:artifactId key; its first execution must run the
        // process goal with the Mongo annotation processor named in its configuration.
        final PluginExecution execution = TestProjects.pom(project).getBuild()
                .getPluginsAsMap().get("com.mysema.maven:apt-maven-plugin").getExecutions().get(0);
        assertEquals("process", execution.getGoals().get(0));
        assertEquals("org.springframework.data.mongodb.repository.support.MongoAnnotationProcessor",
                ((Xpp3Dom) execution.getConfiguration()).getChild("processor").getValue());
    }

    /**
     * After install and delete, the pom has no dependency, property or plugin left, and src is
     * gone, so every folder left empty by the deletion is removed up to the project root.
     */
    @Test
    public void deleteTakesAllOfItAwayWithTheFoldersLeftEmpty() throws Exception {
        final String project = TestProjects.withPom(folder.getRoot(), "org.example.app");
        final MongoDBPropertiesGeneratorTemplate mongo = new MongoDBPropertiesGeneratorTemplate(project);
        mongo.install();
        assertTrue(mongo.existsModuleInProject());

        mongo.delete();

        final Model pom = TestProjects.pom(project);
        assertTrue(pom.getDependencies().isEmpty());
        assertTrue(pom.getProperties().isEmpty());
        assertTrue(pom.getBuild().getPlugins().isEmpty());
        assertFalse(new File(project, "src").exists());
        assertFalse(mongo.existsModuleInProject());
    }
}
