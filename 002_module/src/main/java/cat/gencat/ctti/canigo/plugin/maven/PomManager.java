package cat.gencat.ctti.canigo.plugin.maven;

import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import org.apache.maven.model.Build;
import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.Plugin;
import org.apache.maven.model.PluginExecution;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;
import org.codehaus.plexus.util.xml.Xpp3Dom;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;

/**
 * Reads and writes the entries of a project's pom.xml that the modules add and delete.<br>
 * Every method takes the path of the pom.xml file.
 */
public final class PomManager {

    private static final String SUREFIRE_GROUP_ID = "org.apache.maven.plugins";
    private static final String SUREFIRE_ARTIFACT_ID = "maven-surefire-plugin";
    private static final String APT_GROUP_ID = "com.mysema.maven";
    private static final String APT_ARTIFACT_ID = "apt-maven-plugin";
    private static final String PROCESSOR = "processor";

    private PomManager() {
    }

    /**
     * Returns <code>true</code> if the pom holds a dependency with the groupId and artifactId of the given one,
     * and with its version where the given one sets a version.
     */
    public static boolean existsModuleInProject(final String pom, final Dependency dependency) throws MavenException {
        for (Dependency d : read(pom).getDependencies()) {
            if (dependency.getGroupId().equals(d.getGroupId()) && dependency.getArtifactId().equals(d.getArtifactId())
                    && (dependency.getVersion() == null || dependency.getVersion().equals(d.getVersion()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the dependency to the pom as it is given.
     */
    public static void addDependency(final String pom, final Dependency dependency) throws MavenException {
        final Model model = read(pom);
        model.addDependency(dependency);
        write(pom, model);
    }

    /**
     * Deletes the dependency with the groupId, artifactId, type and classifier of the given one, if there is one.
     */
    public static void deleteDependency(final String pom, final Dependency dependency) throws MavenException {
        final Model model = read(pom);
        final Iterator<Dependency> it = model.getDependencies().iterator();
        while (it.hasNext()) {
            if (it.next().getManagementKey().equals(dependency.getManagementKey())) {
                it.remove();
            }
        }
        write(pom, model);
    }

    /**
     * Adds the property to the <code>properties</code> of the pom, or changes its value.
     */
    public static void addProperty(final String pom, final String name, final String value) throws MavenException {
        final Model model = read(pom);
        model.addProperty(name, value);
        write(pom, model);
    }

    /**
     * Deletes the property from the <code>properties</code> of the pom, if it is there.
     */
    public static void deleteProperty(final String pom, final String name) throws MavenException {
        final Model model = read(pom);
        model.getProperties().remove(name);
        write(pom, model);
    }

    /**
     * Returns the groupId of the project.
     */
    public static String getGroupId(final String pom) throws MavenException {
        return read(pom).getGroupId();
    }

    /**
     * Adds an execution of maven-surefire-plugin that runs the tests of the given artifact.
     */
    public static void addTestExecution(final String pom, final Dependency dependency) throws MavenException {
        final Model model = read(pom);
        final PluginExecution execution = new PluginExecution();
        execution.setId(getTestExecutionId(dependency));
        execution.addGoal("test");
        final Xpp3Dom scan = new Xpp3Dom("dependenciesToScan");
        scan.addChild(element("dependency", dependency.getGroupId() + ":" + dependency.getArtifactId()));
        execution.setConfiguration(configuration(scan));
        plugin(model, SUREFIRE_GROUP_ID, SUREFIRE_ARTIFACT_ID).addExecution(execution);
        write(pom, model);
    }

    /**
     * Deletes the execution of maven-surefire-plugin that runs the tests of the given artifact, if it is there.
     */
    public static void deleteTestExecution(final String pom, final Dependency dependency) throws MavenException {
        final Model model = read(pom);
        final Plugin plugin = findPlugin(model, SUREFIRE_GROUP_ID, SUREFIRE_ARTIFACT_ID);
        if (plugin != null) {
            final PluginExecution execution = plugin.getExecutionsAsMap().get(getTestExecutionId(dependency));
            plugin.removeExecution(execution);
            write(pom, model);
        }
    }

    /**
     * Adds an execution of apt-maven-plugin (goal process) that runs the given annotation processor.
     */
    public static void addAptMavenPluginExecution(final String pom, final String processor, final String outputDirectory)
            throws MavenException, IOException, XmlPullParserException {
        final Model model = readModel(pom);
        final PluginExecution execution = new PluginExecution();
        execution.setId(processor);
        execution.addGoal("process");
        execution.setConfiguration(configuration(element("outputDirectory", outputDirectory), element(PROCESSOR, processor)));
        plugin(model, APT_GROUP_ID, APT_ARTIFACT_ID).addExecution(execution);
        writeModel(pom, model);
    }

    /**
     * Deletes the executions of apt-maven-plugin that run the given annotation processor, and the plugin once it
     * has no execution left.
     */
    public static void deleteAptMavenPluginExecution(final String pom, final String processor)
            throws MavenException, IOException, XmlPullParserException {
        final Model model = readModel(pom);
        final Plugin plugin = findPlugin(model, APT_GROUP_ID, APT_ARTIFACT_ID);
        if (plugin != null) {
            final Iterator<PluginExecution> it = plugin.getExecutions().iterator();
            while (it.hasNext()) {
                final Xpp3Dom configuration = (Xpp3Dom) it.next().getConfiguration();
                if (configuration != null && configuration.getChild(PROCESSOR) != null
                        && processor.equals(configuration.getChild(PROCESSOR).getValue())) {
                    it.remove();
                }
            }
            if (plugin.getExecutions().isEmpty()) {
                model.getBuild().removePlugin(plugin);
            }
            writeModel(pom, model);
        }
    }

    private static String getTestExecutionId(final Dependency dependency) {
        return "test-" + dependency.getArtifactId();
    }

    private static Xpp3Dom element(final String name, final String value) {
        final Xpp3Dom element = new Xpp3Dom(name);
        element.setValue(value);
        return element;
    }

    private static Xpp3Dom configuration(final Xpp3Dom... children) {
        final Xpp3Dom configuration = new Xpp3Dom("configuration");
        for (Xpp3Dom child : children) {
            configuration.addChild(child);
        }
        return configuration;
    }

    private static Plugin findPlugin(final Model model, final String groupId, final String artifactId) {
        return model.getBuild() == null ? null : model.getBuild().getPluginsAsMap().get(groupId + ":" + artifactId);
    }

    /**
     * Returns the plugin of the pom's build, which is added if it isn't there.
     */
    private static Plugin plugin(final Model model, final String groupId, final String artifactId) {
        Plugin plugin = findPlugin(model, groupId, artifactId);
        if (plugin == null) {
            if (model.getBuild() == null) {
                model.setBuild(new Build());
            }
            plugin = new Plugin();
            plugin.setGroupId(groupId);
            plugin.setArtifactId(artifactId);
            model.getBuild().addPlugin(plugin);
        }
        return plugin;
    }

    private static Model readModel(final String pom) throws IOException, XmlPullParserException {
        try (InputStream in = new FileInputStream(pom)) {
            return new MavenXpp3Reader().read(in);
        }
    }

    private static void writeModel(final String pom, final Model model) throws IOException {
        try (OutputStream out = new FileOutputStream(pom)) {
            new MavenXpp3Writer().write(out, model);
        }
    }

    private static Model read(final String pom) throws MavenException {
        try {
            return readModel(pom);
        } catch (IOException | XmlPullParserException e) {
            throw new MavenException("The pom " + pom + " can't be read", e);
        }
    }

    private static void write(final String pom, final Model model) throws MavenException {
        try {
            writeModel(pom, model);
        } catch (IOException e) {
            throw new MavenException("The pom " + pom + " can't be written", e);
        }
    }
}
