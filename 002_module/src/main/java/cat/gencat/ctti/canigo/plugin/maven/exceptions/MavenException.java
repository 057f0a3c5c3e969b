package cat.gencat.ctti.canigo.plugin.maven.exceptions;

/**
 * Raised when a project's pom.xml can't be read or written.
 */
public class MavenException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what failed.
     * @param cause   the error that made it fail.
     */
    public MavenException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
