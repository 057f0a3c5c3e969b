package cat.gencat.ctti.canigo.plugin.module.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PicaTributsPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.integration.PsisPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is the responsible of generate the content to psis module.<br>
 *
 */
public class PsisPropertiesGeneratorTemplate extends AbstractModuleTemplate {

    /**
     * Name of the key to retrieve the <code>Canigo</code> Eclipse Plugin <i>file2Name</i> property value from <i>properties</i> map.
     */
    private static final String FILE2_NAME = "file2Name";


    /**
     * Construct with the project from which it is going to generate the <code>Canigo</code> <i>Module</i> the PSIS Properties Module.
     *
     * @param projectLocation the directory where the project is located.
     * @throws ModuleException if a problem occurs while retrieving the module property values.
     */
    public PsisPropertiesGeneratorTemplate(final String projectLocation) throws ModuleException{
        // Passes a new mutable map because the constructors write into it.
        this(projectLocation, new HashMap<String, Object>());
    }

    /**
     * Construct with the project from which it is going to generate the <code>Canigo</code> <i>Module</i> the PSIS Properties Module.
     *
     * @param projectLocation the directory where the project is located.
     * @param properties      the properties added for the creation of the module.
     * @throws ModuleException if a problem occurs while retrieving the module property values.
     */
    public PsisPropertiesGeneratorTemplate(final String projectLocation, final Map<String, Object> properties) throws ModuleException {
        super(projectLocation, properties);
        // The group and module names are message keys, not resolved text, and getModuleName
        // returns them as they are.
        getProperties().put(GROUP_NAME, "module.integration.name");
        getProperties().put(MODULE_NAME, "module.integration.psis.name");
        getProperties().put(FILE_DIRECTORY, PropertiesManager.getModuleProperty("integration.psis.directory"));
        getProperties().put(FILE_NAME, PropertiesManager.getModuleProperty("integration.psis.file.name"));
        // The second file name comes from the pica key, the same one the SARCAT module uses, so
        // both modules write and delete the same-named file when they share a directory.
        getProperties().put(FILE2_NAME, PropertiesManager.getModuleProperty("integration.pica.file.name"));
    }

    /*
     * Method that generates the content of the properties files of PSIS module.
     */
    @Override
    protected final Map<String, Boolean> filesGenerator() throws ModuleException {
        Map<String, Boolean> map = new HashMap<String, Boolean>();

        final String projectLocation = (String) getProperties().get(PROJECT_LOCATION);
        final String fileDirectory = (String) getProperties().get(FILE_DIRECTORY);
        final String fileName = (String) getProperties().get(FILE_NAME);
        final String fileName2 = (String) getProperties().get(FILE2_NAME);

        final PsisPropertiesTextGenerator pptg = new PsisPropertiesTextGenerator();
        final String fileText = pptg.generate();

        this.createFile(projectLocation, fileDirectory, fileName, fileText);

        // Entries are recorded as true unconditionally; a write failure throws from createFile
        // instead of storing false.
        map.put(fileDirectory + fileName, true);

        // FILE 2

        final PicaTributsPropertiesTextGenerator picaptg = new PicaTributsPropertiesTextGenerator();
        // The second file is written only after the first succeeds; if it fails, install rolls
        // back and removes both.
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
        // The shared pica-named file is deleted here even if another module still uses it.
        this.deleteFile(projectLocation, fileDirectory, fileName2);

        // The directory is removed only if nothing else remains in it, and parent directories are
        // left alone.
        this.deleteEmptyDirectory(projectLocation, fileDirectory);
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getGroupId()
     */
    @Override
    protected final String getGroupId() throws ModuleException {
        return PropertiesManager.getModuleProperty("integration.psis.group.id");
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
     */
    @Override
    protected final String getArtifactId() throws ModuleException {
        return PropertiesManager.getModuleProperty("integration.psis.artifact.id");
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
     */
    @Override
    protected final String getVersion() throws ModuleException {
        return PropertiesManager.getModuleProperty("integration.psis.version");
    }



}
