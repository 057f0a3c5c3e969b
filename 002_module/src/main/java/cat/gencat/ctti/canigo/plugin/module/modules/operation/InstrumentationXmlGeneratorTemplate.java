package cat.gencat.ctti.canigo.plugin.module.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.modules.operation.InstrumentationXmlTextGenerator;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * This class is the responsible of generate the content to instrumentation module: the XML that names
 * each instrumented module of the <i>modulesNameList</i> property.<br>
 *
 */
public class InstrumentationXmlGeneratorTemplate extends AbstractModuleTemplate {

    /**
     * Name of the key to retrieve the list of the instrumented modules names from <i>properties</i> map.
     */
    private static final String MODULES_NAME_LIST = "modulesNameList";

    /**
     * Construct with the project from which it is going to generate the instrumentation Module.
     *
     * @param projectLocation the directory where the project is located.
     * @throws ModuleException if a problem occurs while retrieving the module property values.
     */
    public InstrumentationXmlGeneratorTemplate(final String projectLocation) throws ModuleException {
        this(projectLocation, new HashMap<String, Object>());
    }

    /**
     * Construct with the project from which it is going to generate the instrumentation Module.
     *
     * @param projectLocation the directory where the project is located.
     * @param properties      the properties added for the creation of the module.
     * @throws ModuleException if a problem occurs while retrieving the module property values.
     */
    public InstrumentationXmlGeneratorTemplate(final String projectLocation, final Map<String, Object> properties) throws ModuleException {
        super(projectLocation, properties);
        getProperties().put(GROUP_NAME, "module.operation.name");
        getProperties().put(MODULE_NAME, "module.operation.instrumentation.name");
        getProperties().put(FILE_DIRECTORY, PropertiesManager.getModuleProperty("operation.instrumentation.directory"));
        getProperties().put(FILE_NAME, PropertiesManager.getModuleProperty("operation.instrumentation.file.name"));
    }

    /*
     * Method that generates the instrumentation XML.
     */
    @Override
    protected final Map<String, Boolean> filesGenerator() throws ModuleException {
        Map<String, Boolean> map = new HashMap<String, Boolean>();

        final String projectLocation = (String) getProperties().get(PROJECT_LOCATION);
        final String fileDirectory = (String) getProperties().get(FILE_DIRECTORY);
        final String fileName = (String) getProperties().get(FILE_NAME);

        final String fileText = new InstrumentationXmlTextGenerator().generate(getProperties().get(MODULES_NAME_LIST));

        this.createFile(projectLocation, fileDirectory, fileName, fileText);

        map.put(fileDirectory + fileName, true);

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

        this.deleteFile(projectLocation, fileDirectory, (String) getProperties().get(FILE_NAME));
        this.deleteEmptyDirectory(projectLocation, fileDirectory);
    }

    /**
     * Returns the names of the modules that the instrumentation XML of the project names.
     *
     * @return the instrumented modules names.
     * @throws ModuleException if the instrumentation XML can't be read.
     */
    public List<String> getInstrumentedModules() throws ModuleException {
        final List<String> modules = new ArrayList<String>();
        try {
            final NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File((String) getProperties().get(PROJECT_LOCATION) + getProperties().get(FILE_DIRECTORY) + getProperties().get(FILE_NAME)))
                    .getElementsByTagName("module");
            for (int i = 0; i < nodes.getLength(); i++) {
                modules.add(nodes.item(i).getTextContent());
            }
        } catch (Exception e) {
            throw new ModuleException("module.core.io.exception", e, (String) getProperties().get(FILE_NAME));
        }
        return modules;
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getGroupId()
     */
    @Override
    protected final String getGroupId() throws ModuleException {
        return PropertiesManager.getModuleProperty("operation.instrumentation.group.id");
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getArtifactId()
     */
    @Override
    protected final String getArtifactId() throws ModuleException {
        return PropertiesManager.getModuleProperty("operation.instrumentation.artifact.id");
    }

    /*
     * (non-Javadoc)
     * @see cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate#getVersion()
     */
    @Override
    protected final String getVersion() throws ModuleException {
        return PropertiesManager.getModuleProperty("operation.instrumentation.version");
    }

}
