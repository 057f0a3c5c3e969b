package cat.gencat.ctti.canigo.plugin.module.core;

import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the module settings (coordinates, file names and folders) from the <i>modules.properties</i> file.
 */
public final class PropertiesManager {

    /**
     * Name of the bundle that holds the module settings.
     */
    private static final String MODULES_BUNDLE = "modules";

    private PropertiesManager() {
    }

    /**
     * Returns the value of a module setting.
     *
     * @param key name of the setting.
     * @return value of the setting.
     * @throws ModuleException if the setting doesn't exist.
     */
    public static String getModuleProperty(final String key) throws ModuleException {
        try {
            return ResourceBundle.getBundle(MODULES_BUNDLE).getString(key);
        } catch (MissingResourceException e) {
            throw new ModuleException("module.core.property.not.found", e, key);
        }
    }
}
