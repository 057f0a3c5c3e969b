package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PicaTributsPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.SarcatPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is the responsible of generate the content to sarcat module.<br>
 *
 */
public class SarcatPropertiesGeneratorTemplate extends AbstractModuleTemplate {

    /**
     * Name of the key to retrieve the <code>Canigo</code> Eclipse Plugin <i>file2Name</i> property value from <i>properties</i> map.
     */
    private static final String FILE2_NAME = "file2Name";


    /**
     * Construct with the project from which it is going to generate the <code>Canigo</code> <i>Module</i> SARCAT properties Module.
     *
     * @param projectLocation the directory where the project is located.
     * @throws ModuleException if a problem occurs while retrieving the module property values.
     */
    public SarcatPropertiesGeneratorTemplate(final String projectLocation) throws ModuleException {
        // Passes a new mutable map because the constructors write into it.
        this(projectLocation, new HashMap<String, Object>());
    }

    /**
     * Construct with the project from which it is going to generate the <code>Canigo</code> <i>Module</i> SARCAT properties Module.
     *
     * @param projectLocation the directory where the project is located.
     * @param properties      the properties added for the creation of the module.
     * @throws ModuleException if a problem occurs while retrieving the module property values.
     */
    public SarcatPropertiesGeneratorTemplate(final String projectLocation, final Map<String, Object> properties) throws ModuleException {
        super(projectLocation, properties);
        // The group and module names are message keys, not resolved text, and delete compares the
        // module name against the instrumentation module.
        getProperties().put(GROUP_NAME, "module.integration.name");
        getProperties().put(MODULE_NAME, "module.integration.sarcat.name");
        getProperties().put(FILE_DIRECTORY, PropertiesManager.getModuleProperty("integration.sarcat.directory"));
        getProperties().put(FILE_NAME, PropertiesManager.getModuleProperty("integration.sarcat.file.name"));
        // The second file name uses the pica key also used by the PSIS module, so the two may
        // write the same file when they share a directory.
        getProperties().put(FILE2_NAME, PropertiesManager.getModuleProperty("integration.pica.file.name"));
    }

    /*
     * Method that generates the SARCAT properties files.
     */
    @Override
    protected final Map<String, Boolean> filesGenerator() throws ModuleException {
        Map<String, Boolean> map = new HashMap<String, Boolean>();

        final String projectLocation = (String) getProperties().get(PROJECT_LOCATION);
        final String fileDirectory = (String) getProperties().get(FILE_DIRECTORY);
        final String fileName = (String) getProperties().get(FILE_NAME);
        final String fileName2 = (String) getProperties().get(FILE2_NAME);

        final SarcatPropertiesTextGenerator sptg = new SarcatPropertiesTextGenerator();
        final String fileText = sptg.generate();

        this.createFile(projectLocation, fileDirectory, fileName, fileText);

        // Map values are always true; a failed write throws from createFile instead.
        map.put(fileDirectory + fileName, true);

        // FILE 2
        final PicaTributsPropertiesTextGenerator picaptg = new PicaTributsPropertiesTextGenerator();
        // The second file is written after the first; a failure here makes install roll back both.
        final String fileText2 = picaptg.generate();

        this.createFile(projectLocation, fileDirectory, fileName2, fileText2);

        map.put(fileDirectory + fileName2, true);

        return map;
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#filesRemover()
     */
    @Override
    protected final void filesRemover() throws ModuleException {
        final String projectLocation = (String) getProperties().get(PROJECT_LOCATION);
        final String fileDirectory = (String) getProperties().get(FILE_DIRECTORY);
        final String fileName = (String) getProperties().get(FILE_NAME);
        final String fileName2 = (String) getProperties().get(FILE2_NAME);

        this.deleteFile(projectLocation, fileDirectory, fileName);
        // Deletes the shared pica-named file regardless of other modules that may rely on it.
        this.deleteFile(projectLocation, fileDirectory, fileName2);

        // The directory is removed only when it is left empty; its parents are not touched.
        this.deleteEmptyDirectory(projectLocation, fileDirectory);
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getGroupId()
     */
    @Override
    protected final String getGroupId() throws ModuleException {
        return PropertiesManager.getModuleProperty("integration.sarcat.group.id");
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
     */
    @Override
    protected final String getArtifactId() throws ModuleException {
        return PropertiesManager.getModuleProperty("integration.sarcat.artifact.id");
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
     */
    @Override
    protected final String getVersion() throws ModuleException {
        return PropertiesManager.getModuleProperty("integration.sarcat.version");
    }

}
