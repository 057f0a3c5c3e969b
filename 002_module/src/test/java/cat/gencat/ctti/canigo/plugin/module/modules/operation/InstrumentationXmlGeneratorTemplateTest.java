/*
 * Checks that deleting a module that the instrumentation XML names also takes its name out of that
 * XML, while the other modules stay installed.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.module.core.TestProjects;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.PsisPropertiesGeneratorTemplate;
import cat.gencat.ctti.canigo.plugin.module.modules.integration.SarcatPropertiesGeneratorTemplate;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstrumentationXmlGeneratorTemplateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Psis and Sarcat are installed, then the instrumentation XML is written naming both through
     * the modulesNameList property. After Psis is deleted, only Sarcat may remain in the list, and
     * both the instrumentation module and Sarcat must still be found in the project.
     */
    @Test
    public void deletingAModuleTakesItOutOfTheInstrumentedList() throws Exception {
        final String project = TestProjects.withPom(folder.getRoot(), "org.example.app");
        final PsisPropertiesGeneratorTemplate psis = new PsisPropertiesGeneratorTemplate(project);
        final SarcatPropertiesGeneratorTemplate sarcat = new SarcatPropertiesGeneratorTemplate(project);
        psis.install();
        sarcat.install();
        final InstrumentationXmlGeneratorTemplate instrumentation = new InstrumentationXmlGeneratorTemplate(project);
        instrumentation.addProperty("modulesNameList", Arrays.asList(psis.getModuleName(), sarcat.getModuleName()));
        instrumentation.install();

        psis.delete();

        // A new template, so the list is read from the XML on disk and not from the property set
        // on the first one.
        final InstrumentationXmlGeneratorTemplate installed = new InstrumentationXmlGeneratorTemplate(project);
        assertEquals(Arrays.asList(sarcat.getModuleName()), installed.getInstrumentedModules());
        assertTrue(installed.existsModuleInProject());
        assertTrue(sarcat.existsModuleInProject());
    }
}
