/*
 * Command-line entry that picks a module template from args[2], then applies the action in args[1]
 * to the project in args[0]. The module is chosen before the action is read, so an unknown module
 * is reported even when the action is also unknown. Only a ModuleException is caught: it is
 * printed with its cause and the process exits with 1. An IllegalArgumentException, or an index
 * error when fewer than three arguments are given, leaves main uncaught.
 */
package cat.gencat.ctti.canigo.plugin.example;

import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.PsisPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.SarcatPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.operation.InstrumentationXmlGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.persistence.MongoDBPropertiesGeneratorTemplate;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Installs, deletes or looks for a module in a project.<br>
 * Usage: <code>PROJECT_DIR install|delete|exists psis|sarcat|mongodb|instrumentation [NAME...]</code>, where the NAMEs are
 * the modules that the instrumentation module lists.
 */
public final class ModuleExample {

    private ModuleExample() {
    }

    public static void main(final String[] args) {
        try {
            final AbstractModuleTemplate template;
            if ("psis".equals(args[2])) {
                template = new PsisPropertiesGeneratorTemplate(args[0]);
            } else if ("sarcat".equals(args[2])) {
                template = new SarcatPropertiesGeneratorTemplate(args[0]);
            } else if ("mongodb".equals(args[2])) {
                template = new MongoDBPropertiesGeneratorTemplate(args[0]);
            } else if ("instrumentation".equals(args[2])) {
                template = new InstrumentationXmlGeneratorTemplate(args[0]);
                // Arguments from index 3 on become the list of names: /p install instrumentation a
                // b gives [a, b], and with none the list is empty. They are copied into an
                // ArrayList, so the property does not hold a view of args.
                template.addProperty("modulesNameList", new ArrayList<String>(Arrays.asList(args).subList(3, args.length)));
            } else {
                throw new IllegalArgumentException("Unknown module: " + args[2]);
            }

            if ("install".equals(args[1])) {
                // Prints the map of written files, keyed by path relative to the project.
                System.out.println(template.install());
            } else if ("delete".equals(args[1])) {
                template.delete();
            } else if ("exists".equals(args[1])) {
                System.out.println(template.existsModuleInProject());
            } else {
                throw new IllegalArgumentException("Unknown action: " + args[1]);
            }
        } catch (ModuleException e) {
            // The message is the key with any argument; when there is a cause, its message is
            // added after another colon.
            System.err.println(e.getMessage() + (e.getCause() == null ? "" : ": " + e.getCause().getMessage()));
            System.exit(1);
        }
    }
}
