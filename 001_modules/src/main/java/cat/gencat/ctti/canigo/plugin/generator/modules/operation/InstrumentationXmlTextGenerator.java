/*
 * Builds an instrumentation XML text: a declaration, a modules element holding one tab-indented
 * module element per entry of the list in args[0], then the closing tag.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

import java.util.List;

/**
 * Produces the instrumentation XML, which names each instrumented module. args[0] is the list of
 * the module names.
 */
public class InstrumentationXmlTextGenerator implements GeneratorInterface {
    protected static String nl;

    /**
     * Synchronized because the separator passes through the static nl into NL's initializer while
     * the constructor runs; resetting nl makes a later new instance use line.separator.
     */
    public static synchronized InstrumentationXmlTextGenerator create(String lineSeparator) {
        nl = lineSeparator;
        InstrumentationXmlTextGenerator result = new InstrumentationXmlTextGenerator();
        nl = null;
        return result;
    }

    public final String NL = nl == null ? (System
            .getProperties().getProperty("line.separator")) : nl;
    protected final String TEXT_1 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + "<modules>" + NL;
    protected final String TEXT_2 = "\t<module>";
    protected final String TEXT_3 = "</module>" + NL;
    protected final String TEXT_4 = "</modules>" + NL;

    @Override
    public String generate(Object... args) {
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TEXT_1);
        // Each entry is appended as its string form; an empty list gives just the opening and
        // closing tags.
        for (Object module : (List<?>) args[0]) {
            stringBuffer.append(TEXT_2);
            stringBuffer.append(module);
            stringBuffer.append(TEXT_3);
        }
        stringBuffer.append(TEXT_4);
        return stringBuffer.toString();
    }
}
