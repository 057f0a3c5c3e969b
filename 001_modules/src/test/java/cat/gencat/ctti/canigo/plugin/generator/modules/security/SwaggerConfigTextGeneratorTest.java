/*
 * Checks SwaggerConfigTextGenerator: args[0] is the application name and args[1] chooses the JWT
 * variant.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SwaggerConfigTextGeneratorTest {

    @Test
    public void theClassStandsInTheApplicationConfigPackage() {
        // create with \n makes the separators in the expected strings exact; demo lands in package
        // cat.gencat.demo.config.
        final String text = SwaggerConfigTextGenerator.create("\n").generate("demo", false);

        assertTrue(text.contains("\npackage cat.gencat.demo.config;\n\n"));
        assertTrue(text.contains("public class SwaggerConfig {"));
    }

    @Test
    public void jwtHidesLoginFromTheDocumentedPathsAndTheOtherVariantAuth() {
        // With new, the system separator is used, so these checks avoid line breaks.
        final String jwt = new SwaggerConfigTextGenerator().generate("demo", true);
        final String plain = new SwaggerConfigTextGenerator().generate("demo", false);

        assertTrue(jwt.contains("\"/login.*|/error.*\""));
        assertFalse(jwt.contains("/auth.*"));
        assertTrue(plain.contains("\"/auth.*|/error.*\""));
        assertFalse(plain.contains("/login.*"));
    }
}
