/*
 * Checks which WebSecurityConfig source WebSecurityConfigTextGenerator builds from seven boolean
 * flags. The cases are form login for a database project, the Gicar, SAML and JWT variants, a
 * permit-all body when every flag is set, and no class at all for LDAP alone.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WebSecurityConfigTextGeneratorTest {

    /**
     * Flags in the order of generate: isBBDD, isGICAR, isLDAP, isArxiu, isJWT, isDelete, isSAML.
     */
    private static String generate(final Boolean... flags) {
        // Eight slots: the application name demo, then the seven flags; arraycopy copies exactly
        // seven, so a call with fewer flags throws IndexOutOfBoundsException.
        final Object[] args = new Object[8];
        args[0] = "demo";
        System.arraycopy(flags, 0, args, 1, 7);
        return new WebSecurityConfigTextGenerator().generate(args);
    }

    @Test
    public void aFormLoginProjectGetsItsConfigurationClass() {
        final String text = generate(true, false, false, false, false, false, false);

        assertTrue(text.contains("package cat.gencat.demo.config;"));
        assertTrue(text.contains("public class WebSecurityConfig extends WebSecurityConfigurerAdapter {"));
        assertTrue(text.contains("http.formLogin()"));
        assertFalse(text.contains("Gicar"));
        assertFalse(text.contains("jwtAuthenticationFilter()"));
    }

    @Test
    public void theFlagsChooseTheVariant() {
        // All flags true yields a configuration that lets every request through.
        assertTrue(generate(true, true, true, true, true, true, true).contains("http.authorizeRequests().anyRequest().permitAll();"));

        final String samlJwt = generate(true, false, false, false, true, false, true);
        assertTrue(samlJwt.contains("SAMLJwtTokenHandler") && samlJwt.contains("jwtAuthenticationFilter()"));

        final String jwt = generate(false, false, false, true, true, false, false);
        assertTrue(jwt.contains("jwtAuthenticationFilter()"));
        assertFalse(jwt.contains("SAML") || jwt.contains("Gicar") || jwt.contains("formLogin"));

        final String gicarJwt = generate(false, true, false, false, true, false, false);
        assertTrue(gicarJwt.contains("getHttpGicarHeaderUsernameKey") && gicarJwt.contains("jwtAuthenticationFilter()"));
        assertFalse(gicarJwt.contains("formLogin"));

        final String gicarForm = generate(false, true, false, false, false, false, false);
        assertTrue(gicarForm.contains("getHttpGicarHeaderUsernameKey") && gicarForm.contains("http.formLogin()"));

        // LDAP alone, with no other flag, yields text without the WebSecurityConfig class.
        assertFalse(generate(false, false, true, false, false, false, false).contains("class WebSecurityConfig"));
    }

    @Test
    public void everyJwtVariantFallsBackTo3600WhenTheExpirationIsNotSet() {
        // The expected text joins its two lines with System.lineSeparator because a generator made
        // with new uses the system separator; the generated getter returns 3600L when
        // jwt.expiration is not set.
        final String fallback = "final String expiration = propertiesConfiguration.getProperty(\"jwt.expiration\");"
                + System.lineSeparator() + "\t\treturn expiration != null ? new Long(expiration) : 3600L;";
        // The fallback is checked in the SAML, plain and Gicar JWT variants.
        assertTrue(generate(true, false, false, false, true, false, true).contains(fallback));
        assertTrue(generate(true, false, false, false, true, false, false).contains(fallback));
        assertTrue(generate(false, true, false, false, true, false, false).contains(fallback));
    }
}
