package cat.gencat.ctti.canigo.plugin.module.core.exceptions;

/**
 * Raised when a module can't be installed, found or deleted.<br>
 * Its message is the error key, followed by the argument where one is given.
 */
public class ModuleException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param cause the error that made the module fail.
     */
    public ModuleException(final Throwable cause) {
        super(cause);
    }

    /**
     * @param key   the key of the error message.
     * @param cause the error that made the module fail.
     */
    public ModuleException(final String key, final Throwable cause) {
        super(key, cause);
    }

    /**
     * @param key   the key of the error message.
     * @param cause the error that made the module fail.
     * @param arg   the argument of the error message, such as the file or the property concerned.
     */
    public ModuleException(final String key, final Throwable cause, final String arg) {
        super(key + ": " + arg, cause);
    }
}
