package cat.gencat.ctti.canigo.plugin.generator.interfaces;

/**
 * Common contract of the text generators: each one returns the text of one generated file.
 */
public interface GeneratorInterface {

    /**
     * Generates the text of the file.
     *
     * @param args the values that the generator puts in the text, if it takes any.
     * @return the text of the file.
     */
    String generate(Object... args);
}
