package cat.gencat.ctti.canigo.plugin.module.core;

import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;
import cat.gencat.ctti.canigo.plugin.module.modules.operation.InstrumentationXmlGeneratorTemplate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;

/**
 * This class is the common root of all the Canigo Eclipse Plugin modules.<br>
 * <br>
 * Defines the template methods with the skeleton of the modules.<br>
 * <br>
 * If new modules were created, they should extend directly from this class, adding its new functionality and<br>
 * defining a new generator <code>TextGeneratable</code> if needed
 *
 */
public abstract class AbstractModuleTemplate {

    /**
     * Name of the key to retrieve the <code>Canigo</code> Eclipse Plugin <i>projectLocation</i> property value from <i>properties</i> map.
     */
    protected static final String PROJECT_LOCATION = "projectLocation";

    /**
     * Name of the key to retrieve the <code>Canigo</code> Eclipse Plugin <i>pomLocation</i> property value from <i>properties</i> map.
     */
    protected static final String POM_LOCATION = "pomLocation";

    /**
     * Name of the key to retrieve the <code>Canigo</code> Eclipse Plugin <i>fileName</i> property value from <i>properties</i> map.
     */
    protected static final String FILE_NAME = "fileName";

    /**
     * Name of the key to retrieve the <code>Canigo</code> Eclipse Plugin <i>fileDirectory</i> property value from <i>properties</i> map.
     */
    protected static final String FILE_DIRECTORY = "fileDirectory";

    /**
     * Name of the key to retrieve the <code>Canigo</code> Eclipse Plugin <i>moduleName</i> property value from <i>properties</i> map.
     */
    protected static final String MODULE_NAME = "moduleName";

    /**
     * Name of the key to retrieve the <code>Canigo</code> Eclipse Plugin <i>groupName</i> property value from <i>properties</i> map.
     */
    protected static final String GROUP_NAME = "groupName";

    /**
     * This constant defines the string to concat to the project location to access 'pom.xml' file.
     */
    private static final String POM_RELATIVE_LOCATION = "/pom.xml";

    /**
     * Map with the different properties of the generation.
     */
    private Map<String, Object> properties;

    /**
     * Construct with the project from which is generating the <code>Canigo</code> <i>Module</i>.
     *
     * @param projectLocation the directory where the project is located.
     */
    public AbstractModuleTemplate(final String projectLocation) {
        // A fresh mutable map is passed because the other constructor writes the project and pom
        // locations into it.
        this(projectLocation, new HashMap<String, Object>());
    }

    /**
     * Construct with the project from which is generating the <code>Canigo</code> <i>Module</i>.
     *
     * @param projectLocation the directory where the project is located.
     * @param properties      additional properties for the generation of the <code>Canigo</code> <i>Module</i>.
     */
    public AbstractModuleTemplate(final String projectLocation, final Map<String, Object> properties) {
        // The caller's map is written to and kept, not copied, so later changes by either side are
        // shared; a read-only or null map fails here.
        properties.put(PROJECT_LOCATION, projectLocation);
        // The pom path is joined as a plain string, so "/work/app" gives "/work/app/pom.xml" and a
        // trailing slash in the location gives a double slash.
        properties.put(POM_LOCATION, projectLocation + POM_RELATIVE_LOCATION);
        this.properties = properties;
    }

    /**
     * Adds a properties to the common properties map that allows working with properties of this class.<br>
     * All the properties must be added to the map of properties that allows create dynamically the content of each instance.
     *
     * @param key   name of the property.
     * @param value value of the property.
     */
    public final void addProperty(final String key, final Object value) {
        properties.put(key, value);
    }

    /**
     * Returns the name of the group which this module belongs.<br>
     *
     * @return group name.
     */
    public final String getGroupName() throws ModuleException {
        return (String) properties.get(GROUP_NAME);
    }

    /**
     * Returns the name of the module to which this module belongs.<br>
     * This name is a general name, not a specific module context name. It is the qualified name.
     *
     * @return module name.
     */
    public final String getModuleName() throws ModuleException {
        return (String) properties.get(MODULE_NAME);
    }

    /**
     * Returns the identification of the module to which this module belongs.<br>
     *
     * @return module id.
     */
    public final String getModuleId() throws ModuleException {
        // Group and artifact ids are joined with no separator, so "a.b" + "c" and "a" + ".bc" give
        // the same id and compare equal.
        return getGroupId() + getArtifactId();
    }

    /**
     * Compares this module with the specified module.<br>
     *
     * @param obj Object to compare this module with.
     * @return <code>true</code> if this module is equals to the specified one, <code>false</code> in other case.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof AbstractModuleTemplate)) {
            return false;
        }

        boolean iguales;
        AbstractModuleTemplate at = (AbstractModuleTemplate) obj;
        try {
            // Equality rests only on the module id, so two instances for different projects with
            // the same group and artifact ids are equal.
            iguales = this.getModuleId().equals(at.getModuleId());
        } catch (ModuleException e) {
            // A failure reading either id makes the objects unequal, even when compared with
            // itself.
            return false;
        }
        return iguales;
    }

    /**
     * Returns the hashcode used in the maps of different types of modules.
     */
    public final int hashCode() {
        int hashCode;
        try {
            // Hashes the same id used by equals so the two stay consistent; a failure maps to 0,
            // which only costs spreading in hash maps.
            hashCode = this.getModuleId().hashCode();
        } catch (ModuleException e) {
            return 0;
        }

        return hashCode;
    }

    /**
     * This is the template method that installs the module in an existing project.<br>
     * - Executes a pre-process for additional actions needed.<br>
     * - Executes the common actions to all modules: add new important properties to the maven pom file.<br>
     * - Executes the actions needed for the generation of the module, without any question of view.<br>
     * - Executes a post-process for additional actions needed.<br>
     * If an exception is thrown during the execution of this method, automatically a roll back is done
     * so that the installation of the module will never be half-done.
     *
     * @return the files list that this method had generated.
     */
    public final Map<String, Boolean> install() throws ModuleException {
        Map<String, Boolean> map = null;
        try {
            // The steps run in this order so the pom dependency exists before files are generated
            // and the post-process sees both.
            preProcess();

            pomManagementAddModule();

            map = filesGenerator();

            postProcess();

        } catch (ModuleException e) {
            try {
                // Any failing step triggers a full delete, which also runs for steps that never
                // ran, so delete must tolerate missing pom entries and files.
                delete();
            } catch (ModuleException e1) {
                // When the rollback itself fails, the original install cause is kept, not the
                // rollback cause, and the error key differs from the rolled-back case.
                throw new ModuleException("module.core.install.error", e);
            }
            throw new ModuleException("module.core.install.done", e);
        }

        return map;
    }

    /**
     * This is the template method that deletes the module in an existing project.<br>
     * It also removes the module from the instrumented modules list, if the instrumentation module is installed.
     */
    public final void delete() throws ModuleException {
        // The pom entries are removed before the files; if pom removal throws, the files are left
        // in place.
        pomManagementDeleteModule();

        filesRemover();

        //we erase the module that we want to delete from the instrumented modules list
        InstrumentationXmlGeneratorTemplate ixgt = new InstrumentationXmlGeneratorTemplate((String) properties.get(PROJECT_LOCATION));

        //we check that the module isnt't the instrumentationModule
        if (ixgt.existsModuleInProject()) {
            // The instrumentation module is skipped so deleting it does not reinstall itself
            // below.
            if (!this.getModuleName().equals(ixgt.getModuleName())) {
                ArrayList<String> newInstrumentedModules = new ArrayList<String>();
                // Builds the instrumented list without this module by name; an empty result is
                // still passed on and reinstalled.
                for (String module : ixgt.getInstrumentedModules()) {
                    if (!module.equals(this.getModuleName())) {
                        newInstrumentedModules.add(module);
                    }
                }
                ixgt.addProperty("modulesNameList", newInstrumentedModules);
                // The instrumentation module is rebuilt through a full delete and install so its
                // files match the new list.
                ixgt.delete();
                ixgt.install();
            }
        }
    }

    /**
     * Returns <code>true</code> if the specified module is added in the specified project.<br>
     * <br>
     * The check looks for the module dependency in the project pom.xml file.
     *
     * @return <code>true</code> if the module is added in the project, <code>false</code> if in other case.
     */
    public final boolean existsModuleInProject() throws ModuleException {
        try {
            Dependency dependency = new Dependency();
            dependency.setGroupId(getGroupId());
            dependency.setArtifactId(getArtifactId());

            // Only group and artifact ids are set, so presence is found whatever version, type or
            // scope the pom holds.
            return PomManager.existsModuleInProject((String) properties.get(POM_LOCATION), dependency);

        } catch (MavenException e) {
            throw new ModuleException(e);
        }
    }

    /**
     * Generates the {@link Dependency} of the test-jar from the given dependency.
     *
     * @param dependency the dependency which the test-jar will be generated from.
     * @return {@link Dependency} of the test-jar
     */
    private Dependency getTestDependency(Dependency dependency) {
        // Works on a clone so the main dependency passed to the pom is left with its own type,
        // scope and exclusions.
        Dependency ret = dependency.clone();
        ret.setType("test-jar");
        ret.setClassifier("tests");
        ret.setScope("test");
        // Exclusions are cleared so the test-jar entry never inherits the main entry's exclusions.
        ret.setExclusions(Collections.<Exclusion>emptyList());
        return ret;
    }

    /**
     * This method adds the module to the maven project pom.xml file.
     *
     * @throws ModuleException if a problem occurs during the addition of the module.
     */
    protected void pomManagementAddModule() throws ModuleException {
        try {
            Dependency dependency = new Dependency();
            dependency.setGroupId(getGroupId());
            dependency.setArtifactId(getArtifactId());
            // The version points at a pom property, e.g. artifact "canigo.core" gives
            // "${canigo.core.version}", which is set at the end of this method.
            dependency.setVersion("${" + getDependencyPropertyVersionName() + "}");

            // The default exclusions are null; subclasses may return a list.
            dependency.setExclusions(addExclusions());

            PomManager.addDependency((String) properties.get(POM_LOCATION), dependency);

            //If the dependency is a Canigo dependency we add also the test version of it
            if (getArtifactId().equals("canigo.core")
                    || getArtifactId().equals(PropertiesManager.getModuleProperty("persistence.jpa.artifact.id"))
                    || getArtifactId().equals("canigo.web.rs")
                    || getArtifactId().equals(PropertiesManager.getModuleProperty("security.security.artifact.id"))) {

                Dependency dependencyTest = getTestDependency(dependency);

                PomManager.addDependency((String) properties.get(POM_LOCATION), dependencyTest);
                PomManager.addTestExecution((String) properties.get(POM_LOCATION), dependency);
            }

            // The version property is written after the dependencies that refer to it.
            PomManager.addProperty((String) properties.get(POM_LOCATION), getDependencyPropertyVersionName(), getVersion());
        } catch (MavenException e) {
            throw new ModuleException(e);
        }
    }

    /**
     * Returns the name of the property that defines the dependency version.
     *
     * @return the name of the property that defines the dependency version.
     */
    private String getDependencyPropertyVersionName() throws ModuleException {
        // For artifact "x" this gives "x.version", the property name used in both add and delete.
        return getArtifactId() + ".version";
    }

    /**
     * Implements the post-process generation of any module.<br>
     * By default method doesn't any process, if there are modules that extend this class and these need a post-process generation must implement this method.
     *
     * @throws ModuleException if a problem occurs during the post-process generation or the specified module process is not supported.
     */
    protected void postProcess() throws ModuleException {
        // Por defecto, no se hace ningun postproceso
    }

    /**
     * This method deletes the module to the maven project pom.xml file.
     *
     * @throws ModuleException if a problem occurs during the deletion of the module.
     */
    protected void pomManagementDeleteModule() throws ModuleException {
        try {
            Dependency dependency = new Dependency();
            dependency.setGroupId(getGroupId());
            dependency.setArtifactId(getArtifactId());

            // Removal matches on group and artifact ids only, since no version is set.
            PomManager.deleteDependency((String) properties.get(POM_LOCATION), dependency);

            //If the dependency is a Canigo dependency we delete also the test version of it
            if (getArtifactId().equals("canigo.core")
                    || getArtifactId().equals(PropertiesManager.getModuleProperty("persistence.jpa.artifact.id"))
                    || getArtifactId().equals("canigo.web.rs")
                    || getArtifactId().equals(PropertiesManager.getModuleProperty("security.security.artifact.id"))) {

                Dependency dependencyTest = getTestDependency(dependency);

                PomManager.deleteDependency((String) properties.get(POM_LOCATION), dependencyTest);
                PomManager.deleteTestExecution((String) properties.get(POM_LOCATION), dependency);
            }

            // The version property is removed last, after every dependency that used it.
            PomManager.deleteProperty((String) properties.get(POM_LOCATION), getDependencyPropertyVersionName());
        } catch (MavenException e) {
            throw new ModuleException("module.core.delete.error", e);
        }
    }

    /**
     * Returns the exclusions to add to the module dependency. By default there are none.
     *
     * @return the exclusions of the module dependency, <code>null</code> by default.
     * @throws ModuleException if a problem occurs while building the exclusions.
     */
    protected List<Exclusion> addExclusions() throws ModuleException {
        return null;
    }

    /**
     * This method is responsible for creating the files of any module.<br>
     * Each module implements it to generate its own files.
     *
     * @return A hashmap with every file created where the key is the file path and the boolean is true if the file
     * was created correctly false if there was an error creating the file.
     * @throws ModuleException if a problem occurs during the creation of files
     */
    protected abstract Map<String, Boolean> filesGenerator() throws ModuleException;

    /**
     * This method is responsible for deleting files and directories in a Canigo module.<br>
     * It provides a way to remove module-specific files.
     *
     * @throws ModuleException If a problem occurs during the process of deleting files to keep the instrumentation consistent.
     */
    protected abstract void filesRemover() throws ModuleException;

    /**
     * Returns the maven unique identifier of the group defined in the subclass of any module.<br>
     *
     * @return group id.
     */
    protected abstract String getGroupId() throws ModuleException;

    /**
     * Returns the maven unique identifier of the artifact defined in the subclass of any module.<br>
     *
     * @return artifact id.
     */
    protected abstract String getArtifactId() throws ModuleException;

    /**
     * Returns the version of the module.
     *
     * @return the module version.
     * @throws ModuleException if a problem occurs while getting the version
     */
    protected abstract String getVersion() throws ModuleException;

    /**
     * Executes the pre-process of any module in their implementations.<br>
     * By default method doesn't pre-process any module, if there are modules that extend this class and these need a pre-process must define this method.
     *
     * @throws ModuleException if a problem occurs during the pre-process generation or the specified module process is not supported.
     */
    protected void preProcess() throws ModuleException {
        // by default, do nothing
    }

    /**
     * Creates the content of the file with the relatives directories if there are no such a file.<br>
     *
     * @param projectLocation the directory where the project is located.
     * @param fileDirectory   the relative directory where the file is located.
     * @param fileName        this defines the name of the file.
     * @param fileText        the text that is going to be inside of the file, that is created.
     * @throws ModuleException if a problem occurs while creating the file.
     */
    protected final void createFile(final String projectLocation, final String fileDirectory, final String fileName, final String fileText) throws ModuleException {
        FileOutputStream fos = null;

        try {
            // The directory and file name are joined by plain concatenation, so fileDirectory
            // needs its own leading and trailing separators.
            final File outputFile = new File(projectLocation + fileDirectory);

            // Creem l'estructura de directoris de sortida
            if (!outputFile.exists()) {
                // The result of mkdirs is ignored; a failure shows up as an IOException when the
                // file is opened.
                outputFile.mkdirs();
            }

            // Creem el fitxer de sortida
            fos = new FileOutputStream(new File(projectLocation + fileDirectory + fileName));
            // getBytes uses the platform default charset, so the written encoding depends on the
            // machine.
            fos.write(fileText.getBytes());
        } catch (IOException e) {
            throw new ModuleException("module.core.file.io.exception", e, fileName);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // A close failure thrown here replaces any exception already leaving the try
                    // block.
                    throw new ModuleException("module.core.file.io.exception", e, fileName);
                }
            }
        }
    }

    /**
     * This method modifies the file with the relative directories given,
     * replacing the {@code ${groupId}} placeholder with a group id built from the given text.
     * @param projectLocation the directory where the project is located.
     * @param fileDirectory   the relative directory where the file is located.
     * @param fileName        this defines the name of the file.
     * @param fileText        the text used to build the group id that replaces the placeholder.
     * @throws ModuleException if a problem occurs while modifying the file.
     */
    protected final void modifyFile(final String projectLocation, final String fileDirectory, final String fileName, final String fileText) throws ModuleException {
        List<String> lines = new ArrayList<String>();
        String line = null;

        try
        {
           File file = new File(projectLocation + fileDirectory + fileName);
           try (BufferedReader br = new BufferedReader(new FileReader(file))) {

           // Every line is read into memory before the file is rewritten, since the same file is
           // both source and target.
           while((line = br.readLine()) != null)
           {
              if(line.contains("${groupId}"))
                 line = line.replace("${groupId}", "cat.gencat." +fileText.toLowerCase());

              lines.add(line);
           }

           }

           try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {

           for(String s : lines) {
              out.write(s);
              // newLine writes the platform separator, so original line endings are not kept, and
              // a final newline is always added.
              out.newLine();
           }

           out.flush();
           }
        }
           catch(Exception ex){
           throw new ModuleException("module.core.file.io.exception", ex, fileName);
        }
    }

    /**
     * Deletes the file with the relative directories given.<br>
     * Try to delete only a file, and can't delete the directories that contains this file.
     *
     * @param projectLocation the directory where the project is located.
     * @param fileDirectory   directory of the file to delete.
     * @param fileName        name of the file to delete.
     * @throws ModuleException n case the file can't be deleted.
     */
    protected final void deleteFile(final String projectLocation, final String fileDirectory, final String fileName) throws ModuleException {
        final File file = new File(projectLocation + fileDirectory + fileName);
        if (file.exists()) {
            // The delete result is ignored; a file that cannot be removed is left silently.
            file.delete();
        }
    }

    /**
     * Deletes the parents directories of the selected one (the given one if it's a path to a directory, of the parent of the directory if the<br>
     * given path it's a directory) if they are empty, in order to keep the instrumentation consistent.<br>
     * This way, empty directories are automatically cleaned up during file and directory deletion operations.
     *
     * @param projectLocation        the directory where the project is located.
     * @param fileDirectoryRecursive directory of the selected path (a directory or a file).
     * @throws ModuleException n case the directory can't be deleted.
     */
    protected final void deleteEmptyDirectoryRecursiveParent(final String projectLocation, final String fileDirectoryRecursive) throws ModuleException {
        final File directory = new File(projectLocation + fileDirectoryRecursive);
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the directory cannot be read, which makes this line
            // throw.
            if (files.length == 0) {
                directory.delete();
                if (directory.getParent() != null) {
                    // Walks up one level using the path relative to the project; it assumes the
                    // parent still starts with projectLocation. The walk stops at the first
                    // non-empty directory.
                    deleteEmptyDirectoryRecursiveParent(projectLocation, directory.getParent().substring(projectLocation.length()));
                }
            }
        } else {
            if (directory.getParent() != null) {
                // A file or a missing path climbs to its parent, so cleanup works after the leaf was
                // already removed.
                deleteEmptyDirectoryRecursiveParent(projectLocation, directory.getParent().substring(projectLocation.length()));
            }
        }
    }

    /**
     * This method gets the groupId of the pom.<br>
     *
     * @return the pom's groupId.<br>
     * @throws ModuleException if a problem occurs while retrieving the groupId property value.
     */
    protected String getGroupIdPOM() throws ModuleException {
        try {
            return PomManager.getGroupId((String) getProperties().get(POM_LOCATION));
        } catch (Exception e) {
            throw new ModuleException(e);
        }
    }

    /**
     * This method gets the groupId of the pom and returns the given string with {@code ${groupId}} replaced by it as a directory path.<br>
     *
     * @return the given string with {@code ${groupId}} replaced by the pom's groupId path.<br>
     * @throws ModuleException if a problem occurs while retrieving the groupId property value.
     */
    protected String replaceGroupIdToDirectory(String stringToReplace) throws ModuleException {
        // Gets the Group Id from the pom
        String groupId = getGroupIdPOM();

        //group id in path canigo as (\dir\dir1\dir2\...\canigo), in pom as : apps.canigo (example)
        String packageGroupId = groupId.replace(".", "/");

        //Replaces the {@code ${groupId}} in the given string
        return stringToReplace.replace("${groupId}", packageGroupId);
    }

    /**
     * Deletes an empty directory.<br>
     * If it's not a directory ignores this method keeping.
     *
     * @param projectLocation the directory where the project is located.
     * @param fileDirectory   the relative directory of the selected path (a directory or a file).
     * @throws ModuleException if a problem occurs during the delete.
     */
    protected final void deleteEmptyDirectory(final String projectLocation, final String fileDirectory) throws ModuleException {
        final File directory = new File(projectLocation + fileDirectory);
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            // Only a directory with no entries is removed.
            if (files.length == 0) {
                directory.delete();
            }
        }
    }

    /**
     * Returns the properties map that allows to interact with the implementations of this class.<br>
     * The properties are added to the map, and then the map is used in the generation of properties values of each one instance from this class.<br>
     *
     * @return properties map.
     */
    protected final Map<String, Object> getProperties() {
        return properties;
    }

}
