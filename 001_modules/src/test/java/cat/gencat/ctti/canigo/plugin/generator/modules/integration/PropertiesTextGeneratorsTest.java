/*
 * Checks the properties generators of the integration and support packages. Each file must hold a
 * known setting line and use only the separator passed to create, and an instance made with new
 * after create must fall back to the system separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.ImatgesPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.support.LopdPropertiesTextGenerator;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class PropertiesTextGeneratorsTest {

    @Test
    public void eachPropertiesFileHoldsItsSettingsWithTheSeparatorGivenToCreate() {
        // Keys are expected lines of the generated text; the LinkedHashMap keeps insertion order,
        // so the generators are checked in this order.
        final Map<String, GeneratorInterface> generators = new LinkedHashMap<String, GeneratorInterface>();
        generators.put("*.antivirus.serverPort=1344", AntivirusPropertiesTextGenerator.create("\r\n"));
        generators.put("*.dni.nifEmisor=", DniPropertiesTextGenerator.create("\r\n"));
        generators.put("*.notificacions.electroniques.urlPica=", EnotumPropertiesTextGenerator.create("\r\n"));
        generators.put("*.iccService.proxyPort=0", ICCPropertiesTextGenerator.create("\r\n"));
        generators.put("*.psgd.url=", PSGDPropertiesTextGenerator.create("\r\n"));
        generators.put("*.tributs.pica.nifEmisor=", PicaTributsPropertiesTextGenerator.create("\r\n"));
        generators.put("*.resizeImg.pathRepository = /images/cache/", ImatgesPropertiesTextGenerator.create("\r\n"));
        generators.put("*.lopd.secretkey=<SECRET_KEY>", LopdPropertiesTextGenerator.create("\r\n"));

        for (Map.Entry<String, GeneratorInterface> entry : generators.entrySet()) {
            final String text = entry.getValue().generate();
            // Prefixing the separator requires the line to follow a CRLF break, so it can't be the
            // first line; once every CRLF is removed, no lone newline may remain.
            assertTrue(entry.getKey(), text.contains("\r\n" + entry.getKey()));
            assertFalse(entry.getKey(), text.replace("\r\n", "").contains("\n"));
        }
    }

    @Test
    public void aGeneratorMadeWithNewAfterCreateUsesTheSystemSeparator() {
        // create clears its static separator before returning, so the next new instance reads
        // line.separator instead of <NL>.
        DniPropertiesTextGenerator.create("<NL>");
        final String text = new DniPropertiesTextGenerator().generate();

        assertFalse(text.contains("<NL>"));
        assertTrue(text.endsWith("*.dni.nomEmisor=NOM_EMISOR" + System.getProperty("line.separator")));
    }
}
