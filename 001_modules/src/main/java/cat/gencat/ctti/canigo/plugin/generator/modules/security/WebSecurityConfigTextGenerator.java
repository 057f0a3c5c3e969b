/*
 * Produces the Java source text of a Spring Security configuration class named WebSecurityConfig
 * for a generated application. A caller builds an instance, either with the constructor or through
 * create with a chosen line separator, and then calls generate with eight positional arguments.
 * generate writes a licence header and a package line built from the application name, then
 * appends one of six fixed class templates chosen by the Boolean flags. Every template is an
 * instance field built once at construction from NL, so one output never mixes separators. The
 * static nl field is shared between create and the NL initializer and is non-null only while
 * create is building an instance.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * generate is the entry point; after construction an instance holds only final strings, and each
 * generate call builds its text in its own buffer, so one instance can serve any number of calls
 * without carrying state between them.
 */
public class WebSecurityConfigTextGenerator implements GeneratorInterface {
	/**
	 * Hands the separator passed to create to the NL initializer of the single instance being
	 * built; it is null outside create, which is what makes NL fall back to the system
	 * line.separator property.
	 */
	protected static String nl;
	// Builds a generator that uses the given line separator instead of the system one
	public static synchronized WebSecurityConfigTextGenerator create(String lineSeparator)
	{
		// The value must be in place before the constructor runs, because NL reads this static
		// during field initialization; synchronized on the class keeps two create calls with
		// different separators from overwriting each other between this line and the reset.
		nl = lineSeparator;
		// All instance field initializers run inside this constructor call, in textual order: NL
		// first, then header and every template that concatenates it. When the call returns, the
		// separator is fixed into every string of the new object.
		WebSecurityConfigTextGenerator result = new WebSecurityConfigTextGenerator();
		// Reset so that a later plain constructor call gets the system separator instead of the
		// last one given here; for example create("\n") followed by new
		// WebSecurityConfigTextGenerator() leaves the second object with the platform separator,
		// such as "\r\n" on Windows.
		nl = null;
		return result;
	}
	/**
	 * Chosen once per instance. It has to stay declared above every template field: instance
	 * initializers run top to bottom, so a field declared earlier would read NL as null, and
	 * string concatenation would then put the literal text "null" wherever a line break was meant.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * Licence comment block that ends in the middle of a package declaration; generate appends the
	 * application name and then packageEnd right after it. With application "demo" the output
	 * reads "package cat.gencat.demo.config;" followed by two separators.
	 */
	protected final String header =
		"/*******************************************************************************" + NL +
		" * Copyright 2016 Example Administration." + NL +
		" *" + NL +
		" * The contents of this file may be used under the terms of the EUPL, Version 1.1 or - as soon they will be approved by the European Commission - subsequent" + NL +
		" * versions of the EUPL (the \"Licence\"); You may not use this work except in compliance with the Licence. You may obtain a copy of the Licence at:" + NL +
		" * http://www.osor.eu/eupl/european-union-public-licence-eupl-v.1.1 Unless required by applicable law or agreed to in writing, software distributed under the" + NL +
		" * Licence is distributed on an \"AS IS\" basis, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the Licence for the specific" + NL +
		" * language governing permissions and limitations under the Licence." + NL +
		" *" + NL +
		" * Original authors: Framework Helpdesk Contact: helpdesk@framework.example" + NL +
		" *******************************************************************************/" + NL +
		"package cat.gencat.";
	/**
	 * Closes the package declaration and adds one empty line. Each template also starts with NL,
	 * and the non-delete path adds the indent fields first, so there are more blank lines before
	 * the imports than this field alone gives.
	 */
	protected final String packageEnd =
		".config;" + NL + NL;
	/**
	 * Appended when the isDelete flag is set, no matter what the other flags say. The generated
	 * class lets every request through without authentication and turns off CSRF protection and
	 * the frame-options header. Unlike the other templates it ends right at the closing brace with
	 * no trailing separator or tabs, and generate adds no indent fields around it.
	 */
	protected final String deleteConfig =
		NL +
		"import org.springframework.context.annotation.Configuration;" + NL +
		"import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL +
		"import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL +
		"" + NL +
		"@Configuration" + NL +
		"public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL +
		"" + NL +
		"	@Override" + NL +
		"	protected void configure(final HttpSecurity http) throws Exception {" + NL +
		"		http.authorizeRequests().anyRequest().permitAll();" + NL +
		"		http.csrf().disable();" + NL +
		"		http.headers().frameOptions().disable();" + NL +
		"	}" + NL +
		"	" + NL +
		"}";
	/**
	 * Separator plus one tab. Like indent2 and indent3, generate appends it only around the chosen
	 * body, so it affects nothing but the whitespace lines between the package line and the class
	 * and after it.
	 */
	protected final String indent1 =
		NL +
		"	";
	/**
	 * Separator plus two tabs; opens both the JWT and the form-login branches in generate, and on
	 * the JWT branch with BBDD or Arxiu it closes the body again.
	 */
	protected final String indent2 =
		NL +
		"		";
	/**
	 * Separator plus three tabs; generate writes it only on the JWT branch when BBDD or Arxiu is
	 * set, just before the SAML-named bodies.
	 */
	protected final String indent3 =
		NL +
		"			";
	/**
	 * Body for JWT together with BBDD or Arxiu and isSAML. The generated configure permits
	 * /api/saml, /api/auth and the static folders, requires role ADMIN for info and logs and USER
	 * for equipaments, uses stateless sessions, and places the JWT filter before the
	 * pre-authentication filter. The beans read settings through property helpers with defaults:
	 * jwt.expiration 3600L, jwt.header.startToken "Bearer", jwt.header "Authentication",
	 * jwt.tokenResponseHeaderName "jwtToken". A missing jwt.secret throws IllegalStateException
	 * when a token handler bean is built. SAML beans add a validation service configured from the
	 * properties and a token handler with mail-based claim enforcer and selector.
	 */
	protected final String samlJwtConfig =
		NL +
		"import javax.inject.Named;" + NL +
		"import javax.sql.DataSource;" + NL +
		"" + NL +
		"import org.springframework.beans.factory.annotation.Autowired;" + NL +
		"import org.springframework.context.annotation.Bean;" + NL +
		"import org.springframework.context.annotation.Configuration;" + NL +
		"import org.springframework.context.annotation.Lazy;" + NL +
		"import org.springframework.security.authentication.AuthenticationManager;" + NL +
		"import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL +
		"import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL +
		"import org.springframework.security.config.http.SessionCreationPolicy;" + NL +
		"import org.springframework.security.web.AuthenticationEntryPoint;" + NL +
		"import org.springframework.security.web.access.AccessDeniedHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL +
		"import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL +
		"" + NL +
		"import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtAuthenticationService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.saml.authentication.claims.enforce.SAMLJwtTokenClaimsEnforcer;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.saml.authentication.claims.enforce.impl.SAMLJwtTokenClaimsEnforcerMail;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.saml.authentication.claims.select.SAMLJwtTokenClaimsSelector;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.saml.authentication.claims.select.impl.SAMLJwtTokenClaimsSelectorMailNomCognoms;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.saml.authentication.jwt.SAMLJwtTokenHandler;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.saml.authentication.service.SAMLValidationService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.saml.authentication.service.impl.SAMLAuthenticationService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.saml.authentication.service.impl.SAMLValidationServiceOpenSAML;" + NL +
		"" + NL +
		"@Configuration" + NL +
		"public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	private PropertiesConfiguration propertiesConfiguration;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationManager authenticationManager;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AccessDeniedHandler restAccessDeniedHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private DataSource dataSource;" + NL +
		"" + NL +
		"	@Override" + NL +
		"	protected void configure(final HttpSecurity http) throws Exception {" + NL +
		"" + NL +
		"		http.authorizeRequests()" + NL +
		"		.antMatchers(\"/api/saml\").permitAll()" + NL +
		"		.antMatchers(\"/api/auth\").permitAll()" + NL +
		"		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL +
		"		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL +
		"		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL +
		"" + NL +
		"		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL +
		"		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL +
		"		http.csrf().disable();" + NL +
		"		" + NL +
		"		http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);" + NL +
		"		http.addFilterBefore(jwtAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtAuthenticationService\")" + NL +
		"	public AuthenticationService jwtAuthenticationService() {" + NL +
		"		final JwtAuthenticationService jwtAuthenticationService = new JwtAuthenticationService();" + NL +
		"		jwtAuthenticationService.setSiteminderAuthentication(isSiteminderAuthentication());" + NL +
		"		jwtAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL +
		"		jwtAuthenticationService.setHeaderAuthName(getHeaderAuthName());" + NL +
		"" + NL +
		"		return jwtAuthenticationService;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtAuthenticationFilter\")" + NL +
		"	public JwtAuthenticationFilter jwtAuthenticationFilter() {" + NL +
		"		final JwtAuthenticationFilter jwtAuthenticationFilter = new JwtAuthenticationFilter();" + NL +
		"		jwtAuthenticationFilter.setHeaderAuthName(getHeaderAuthName());" + NL +
		"		jwtAuthenticationFilter.setStartToken(getStartToken());" + NL +
		"		jwtAuthenticationFilter.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL +
		"		return jwtAuthenticationFilter;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtTokenHandler\")" + NL +
		"	public JwtTokenHandler jwtTokenHandler() {" + NL +
		"		final JwtTokenHandler JwtTokenHandler = new JwtTokenHandler();" + NL +
		"		JwtTokenHandler.setExpiration(getExpiration());" + NL +
		"		JwtTokenHandler.setSecret(getSecret());" + NL +
		"		return JwtTokenHandler;" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getSecret() {" + NL +
		"		final String secret = propertiesConfiguration.getProperty(\"jwt.secret\");" + NL +
		"		if (secret == null) {" + NL +
		"			throw new IllegalStateException(\"Property jwt.secret is not defined\");" + NL +
		"		}" + NL +
		"		return secret;" + NL +
		"	}" + NL +
		"" + NL +
		"	private Long getExpiration() {" + NL +
		"		final String expiration = propertiesConfiguration.getProperty(\"jwt.expiration\");" + NL +
		"		return expiration != null ? new Long(expiration) : 3600L;" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getStartToken() {" + NL +
		"		final String startToken = propertiesConfiguration.getProperty(\"jwt.header.startToken\");" + NL +
		"		return startToken != null ? startToken : \"Bearer\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getHeaderAuthName() {" + NL +
		"		final String headerAythName = propertiesConfiguration.getProperty(\"jwt.header\");" + NL +
		"		return headerAythName != null ? headerAythName : \"Authentication\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getTokenResponseHeaderName() {" + NL +
		"		final String tokenResponseHeaderName = propertiesConfiguration.getProperty(\"jwt.tokenResponseHeaderName\");" + NL +
		"		return tokenResponseHeaderName != null ? tokenResponseHeaderName : \"jwtToken\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private boolean isSiteminderAuthentication() {" + NL +
		"		final Boolean siteminder = new Boolean(propertiesConfiguration.getProperty(\"jwt.siteminderAuthentication\"));" + NL +
		"		return siteminder != null ? siteminder : false;" + NL +
		"	}" + NL +
		"	" + NL +
		"	@Bean" + NL +
		"	@Named(\"samlAuthenticationService\")" + NL +
		"	public AuthenticationService samlAuthenticationService() {" + NL +
		"		final SAMLAuthenticationService samlAuthenticationService = new SAMLAuthenticationService();" + NL +
		"		samlAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL +
		"		return samlAuthenticationService;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	public SAMLValidationService samlValidationService() {" + NL +
		"		SAMLValidationServiceOpenSAML samlValidationService = new SAMLValidationServiceOpenSAML();" + NL +
		"		samlValidationService.config(propertiesConfiguration);" + NL +
		"		return samlValidationService;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"samlJwtTokenHandler\")" + NL +
		"	public SAMLJwtTokenHandler samlJwtTokenHandler() {" + NL +
		"		final SAMLJwtTokenHandler samlJwtTokenHandler = new SAMLJwtTokenHandler();" + NL +
		"		samlJwtTokenHandler.setExpiration(getExpiration());" + NL +
		"		samlJwtTokenHandler.setSecret(getSecret());" + NL +
		"		SAMLJwtTokenClaimsEnforcer enforcer = new SAMLJwtTokenClaimsEnforcerMail();" + NL +
		"		samlJwtTokenHandler.setEnforcer(enforcer);" + NL +
		"		SAMLJwtTokenClaimsSelector selector = new SAMLJwtTokenClaimsSelectorMailNomCognoms();" + NL +
		"		samlJwtTokenHandler.setSelector(selector);" + NL +
		"		return samlJwtTokenHandler;" + NL +
		"	}" + NL +
		"	" + NL +
		"}" + NL +
		"			";
	/**
	 * Body for JWT together with BBDD or Arxiu when isSAML is false. It has the same stateless JWT
	 * setup and property defaults as samlJwtConfig but declares no SAML beans and does not permit
	 * /api/saml. It adds a ProxyUsernamePasswordAuthenticationFilter bean bound to POST /api/login
	 * with the injected manager and REST handlers, while configure itself registers only the JWT
	 * filter. In the generated isSiteminderAuthentication, new Boolean(text) yields true only for
	 * "true" in any letter case, so an absent property gives false.
	 */
	protected final String samlConfig =
		NL +
		"import org.springframework.security.web.authentication.logout.HttpStatusReturningLogoutSuccessHandler;" + NL +
		"import org.springframework.http.HttpStatus;" + NL +
		"import javax.inject.Named;" + NL +
		"import javax.sql.DataSource;" + NL +
		"" + NL +
		"import org.springframework.beans.factory.annotation.Autowired;" + NL +
		"import org.springframework.context.annotation.Bean;" + NL +
		"import org.springframework.context.annotation.Configuration;" + NL +
		"import org.springframework.context.annotation.Lazy;" + NL +
		"import org.springframework.security.authentication.AuthenticationManager;" + NL +
		"import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL +
		"import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL +
		"import org.springframework.security.config.http.SessionCreationPolicy;" + NL +
		"import org.springframework.security.web.AuthenticationEntryPoint;" + NL +
		"import org.springframework.security.web.access.AccessDeniedHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL +
		"import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL +
		"import org.springframework.web.bind.annotation.RequestMethod;" + NL +
		"" + NL +
		"import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.gicar.ProxyUsernamePasswordAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtAuthenticationService;" + NL +
		"" + NL +
		"@Configuration" + NL +
		"public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	private PropertiesConfiguration propertiesConfiguration;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationManager authenticationManager;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AccessDeniedHandler restAccessDeniedHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private DataSource dataSource;" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Autowired" + NL +
		"	public ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter() {" + NL +
		"		final ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter = new ProxyUsernamePasswordAuthenticationFilter(\"/api/login\", RequestMethod.POST.toString());" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setSiteminderAuthentication(isSiteminderAuthentication());" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationManager(authenticationManager);" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationSuccessHandler(restAuthenticationSuccessHandler);" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationFailureHandler(restAuthenticationFailureHandler);" + NL +
		"		return proxyUsernamePasswordAuthenticationFilter;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Override" + NL +
		"	protected void configure(final HttpSecurity http) throws Exception {" + NL +
		"" + NL +
		"		http.authorizeRequests()" + NL +
		"		.antMatchers(\"/api/auth\").permitAll()" + NL +
		"		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL +
		"		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL +
		"		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL +
		"" + NL +
		"		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL +
		"		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL +
		"		http.csrf().disable();	" + NL +
		"		" + NL +
		"		http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);" + NL +
		"		http.addFilterBefore(jwtAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtAuthenticationService\")" + NL +
		"	public AuthenticationService jwtAuthenticationService() {" + NL +
		"		final JwtAuthenticationService jwtAuthenticationService = new JwtAuthenticationService();" + NL +
		"		jwtAuthenticationService.setSiteminderAuthentication(isSiteminderAuthentication());" + NL +
		"		jwtAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL +
		"		jwtAuthenticationService.setHeaderAuthName(getHeaderAuthName());" + NL +
		"" + NL +
		"		return jwtAuthenticationService;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtAuthenticationFilter\")" + NL +
		"	public JwtAuthenticationFilter jwtAuthenticationFilter() {" + NL +
		"		final JwtAuthenticationFilter jwtAuthenticationFilter = new JwtAuthenticationFilter();" + NL +
		"		jwtAuthenticationFilter.setHeaderAuthName(getHeaderAuthName());" + NL +
		"		jwtAuthenticationFilter.setStartToken(getStartToken());" + NL +
		"		jwtAuthenticationFilter.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL +
		"		return jwtAuthenticationFilter;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtTokenHandler\")" + NL +
		"	public JwtTokenHandler jwtTokenHandler() {" + NL +
		"		final JwtTokenHandler JwtTokenHandler = new JwtTokenHandler();" + NL +
		"		JwtTokenHandler.setExpiration(getExpiration());" + NL +
		"		JwtTokenHandler.setSecret(getSecret());" + NL +
		"		return JwtTokenHandler;" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getSecret() {" + NL +
		"		final String secret = propertiesConfiguration.getProperty(\"jwt.secret\");" + NL +
		"		if (secret == null) {" + NL +
		"			throw new IllegalStateException(\"Property jwt.secret is not defined\");" + NL +
		"		}" + NL +
		"		return secret;" + NL +
		"	}" + NL +
		"" + NL +
		"	private Long getExpiration() {" + NL +
		"		final String expiration = propertiesConfiguration.getProperty(\"jwt.expiration\");" + NL +
		"		return expiration != null ? new Long(expiration) : 3600L;" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getStartToken() {" + NL +
		"		final String startToken = propertiesConfiguration.getProperty(\"jwt.header.startToken\");" + NL +
		"		return startToken != null ? startToken : \"Bearer\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getHeaderAuthName() {" + NL +
		"		final String headerAythName = propertiesConfiguration.getProperty(\"jwt.header\");" + NL +
		"		return headerAythName != null ? headerAythName : \"Authentication\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getTokenResponseHeaderName() {" + NL +
		"		final String tokenResponseHeaderName = propertiesConfiguration.getProperty(\"jwt.tokenResponseHeaderName\");" + NL +
		"		return tokenResponseHeaderName != null ? tokenResponseHeaderName : \"jwtToken\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private boolean isSiteminderAuthentication() {" + NL +
		"		final Boolean siteminder = new Boolean(propertiesConfiguration.getProperty(\"jwt.siteminderAuthentication\"));" + NL +
		"		return siteminder != null ? siteminder : false;" + NL +
		"	}" + NL +
		"" + NL +
		"}			" + NL +
		"			";
	/**
	 * Body for JWT with GICAR when neither BBDD nor Arxiu is set. Beyond the JWT beans and login
	 * filter bean, it builds a user details service keyed by the request header named by
	 * security.gicar.httpGicarHeaderUsernameKey, default "NIF", backed by an authorities DAO on
	 * the injected DataSource. It wraps that service in the authentication provider bean,
	 * registers the provider through configure(AuthenticationManagerBuilder), and exposes the
	 * built manager as a bean via getOrBuild. The generated getExpiration still uses new Long, so
	 * a non-numeric jwt.expiration raises NumberFormatException at bean creation.
	 */
	protected final String gicarJwtConfig =
		NL +
		"import javax.inject.Named;" + NL +
		"import javax.sql.DataSource;" + NL +
		"" + NL +
		"import org.springframework.beans.factory.annotation.Autowired;" + NL +
		"import org.springframework.context.annotation.Bean;" + NL +
		"import org.springframework.context.annotation.Configuration;" + NL +
		"import org.springframework.context.annotation.Lazy;" + NL +
		"import org.springframework.security.authentication.AuthenticationManager;" + NL +
		"import org.springframework.security.authentication.AuthenticationProvider;" + NL +
		"import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;" + NL +
		"import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL +
		"import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL +
		"import org.springframework.security.config.http.SessionCreationPolicy;" + NL +
		"import org.springframework.security.web.AuthenticationEntryPoint;" + NL +
		"import org.springframework.security.web.access.AccessDeniedHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL +
		"import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL +
		"import org.springframework.web.bind.annotation.RequestMethod;" + NL +
		"" + NL +
		"import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.gicar.ProxyUsernamePasswordAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtAuthenticationService;" + NL +
		"import org.springframework.context.annotation.Primary;" + NL +
		"import org.springframework.security.core.userdetails.UserDetailsService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.authorities.dao.AuthoritiesDAO;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.authorities.dao.impl.AuthoritiesDAOImpl;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.provider.gicar.GICARUserDetailsServiceImpl;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.provider.siteminder.SiteminderAuthenticationProvider;" + NL +
		"" + NL +
		"@Configuration" + NL +
		"public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	private PropertiesConfiguration propertiesConfiguration;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationManager authenticationManager;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AccessDeniedHandler restAccessDeniedHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private DataSource dataSource;" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Autowired" + NL +
		"	public ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter() {" + NL +
		"		final ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter = new ProxyUsernamePasswordAuthenticationFilter(\"/api/login\", RequestMethod.POST.toString());" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setSiteminderAuthentication(isSiteminderAuthentication());" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationManager(authenticationManager);" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationSuccessHandler(restAuthenticationSuccessHandler);" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationFailureHandler(restAuthenticationFailureHandler);" + NL +
		"		return proxyUsernamePasswordAuthenticationFilter;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Override" + NL +
		"	protected void configure(final HttpSecurity http) throws Exception {" + NL +
		"" + NL +
		"		http.authorizeRequests()" + NL +
		"		.antMatchers(\"/api/auth\").permitAll()" + NL +
		"		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL +
		"		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL +
		"		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL +
		"" + NL +
		"		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL +
		"		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL +
		"		http.csrf().disable();" + NL +
		"		" + NL +
		"		http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);" + NL +
		"		http.addFilterBefore(jwtAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	public AuthenticationProvider authenticationProvider() {" + NL +
		"		final SiteminderAuthenticationProvider siteminderAuthenticationProvider = new SiteminderAuthenticationProvider();" + NL +
		"		siteminderAuthenticationProvider.setUserDetailsService(gicarUserDetailsService());" + NL +
		"		return siteminderAuthenticationProvider;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Primary" + NL +
		"	public UserDetailsService gicarUserDetailsService() {" + NL +
		"		final GICARUserDetailsServiceImpl gicarUserDetailsService = new GICARUserDetailsServiceImpl();" + NL +
		"		gicarUserDetailsService.setHttpGicarHeaderUsernameKey(getHttpGicarHeaderUsernameKey());" + NL +
		"		gicarUserDetailsService.setAuthoritiesDAO(authoritiesDAO());" + NL +
		"		return gicarUserDetailsService;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	public AuthoritiesDAO authoritiesDAO() {" + NL +
		"		final AuthoritiesDAOImpl authoritiesDAOImpl = new AuthoritiesDAOImpl();" + NL +
		"		authoritiesDAOImpl.setDataSource(dataSource);" + NL +
		"		return authoritiesDAOImpl;" + NL +
		"	}" + NL +
		"	" + NL +
		"	@Override" + NL +
		"    @Autowired" + NL +
		"    protected void configure(final AuthenticationManagerBuilder auth) throws Exception {" + NL +
		"        auth.authenticationProvider(authenticationProvider());" + NL +
		"    }" + NL +
		"" + NL +
		"    @Bean" + NL +
		"    @Autowired" + NL +
		"    public AuthenticationManager authenticationManager(final AuthenticationManagerBuilder auth) {" + NL +
		"        return auth.getOrBuild();" + NL +
		"    }" + NL +
		"" + NL +
		"	private String getHttpGicarHeaderUsernameKey() {" + NL +
		"		final String gicarHeader = propertiesConfiguration.getProperty(\"security.gicar.httpGicarHeaderUsernameKey\");" + NL +
		"		return gicarHeader != null ? gicarHeader : \"NIF\";" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtAuthenticationService\")" + NL +
		"	public AuthenticationService jwtAuthenticationService() {" + NL +
		"		final JwtAuthenticationService jwtAuthenticationService = new JwtAuthenticationService();" + NL +
		"		jwtAuthenticationService.setSiteminderAuthentication(isSiteminderAuthentication());" + NL +
		"		jwtAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL +
		"		jwtAuthenticationService.setHeaderAuthName(getHeaderAuthName());" + NL +
		"" + NL +
		"		return jwtAuthenticationService;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtAuthenticationFilter\")" + NL +
		"	public JwtAuthenticationFilter jwtAuthenticationFilter() {" + NL +
		"		final JwtAuthenticationFilter jwtAuthenticationFilter = new JwtAuthenticationFilter();" + NL +
		"		jwtAuthenticationFilter.setHeaderAuthName(getHeaderAuthName());" + NL +
		"		jwtAuthenticationFilter.setStartToken(getStartToken());" + NL +
		"		jwtAuthenticationFilter.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL +
		"		return jwtAuthenticationFilter;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Named(\"jwtTokenHandler\")" + NL +
		"	public JwtTokenHandler jwtTokenHandler() {" + NL +
		"		final JwtTokenHandler JwtTokenHandler = new JwtTokenHandler();" + NL +
		"		JwtTokenHandler.setExpiration(getExpiration());" + NL +
		"		JwtTokenHandler.setSecret(getSecret());" + NL +
		"		return JwtTokenHandler;" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getSecret() {" + NL +
		"		final String secret = propertiesConfiguration.getProperty(\"jwt.secret\");" + NL +
		"		if (secret == null) {" + NL +
		"			throw new IllegalStateException(\"Property jwt.secret is not defined\");" + NL +
		"		}" + NL +
		"		return secret;" + NL +
		"	}" + NL +
		"" + NL +
		"	private Long getExpiration() {" + NL +
		"		final String expiration = propertiesConfiguration.getProperty(\"jwt.expiration\");" + NL +
		"		return expiration != null ? new Long(expiration) : 3600L;" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getStartToken() {" + NL +
		"	final String startToken = propertiesConfiguration.getProperty(\"jwt.header.startToken\");" + NL +
		"		return startToken != null ? startToken : \"Bearer\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getHeaderAuthName() {" + NL +
		"		final String headerAythName = propertiesConfiguration.getProperty(\"jwt.header\");" + NL +
		"		return headerAythName != null ? headerAythName : \"Authentication\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getTokenResponseHeaderName() {" + NL +
		"		final String tokenResponseHeaderName = propertiesConfiguration.getProperty(\"jwt.tokenResponseHeaderName\");" + NL +
		"		return tokenResponseHeaderName != null ? tokenResponseHeaderName : \"jwtToken\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private boolean isSiteminderAuthentication() {" + NL +
		"		final Boolean siteminder = new Boolean(propertiesConfiguration.getProperty(\"jwt.siteminderAuthentication\"));" + NL +
		"		return siteminder != null ? siteminder : false;" + NL +
		"	}" + NL +
		"" + NL +
		"}			" + NL +
		"		";
	/**
	 * Body for the non-JWT path with BBDD or Arxiu. The generated configure sets form login
	 * processing on /api/login with the REST success and failure handlers, and logout on
	 * /api/logout that answers HTTP 202 Accepted and invalidates the HTTP session. It adds the
	 * proxy login filter before the pre-authentication filter. It sets no session creation policy,
	 * so sessions follow the Spring Security default, and its isSiteminderAuthentication is
	 * hard-coded to false.
	 */
	protected final String formLoginConfig =
		NL +
		"import org.springframework.security.web.authentication.logout.HttpStatusReturningLogoutSuccessHandler;" + NL +
		"import org.springframework.http.HttpStatus;" + NL +
		"import javax.sql.DataSource;" + NL +
		"" + NL +
		"import org.springframework.beans.factory.annotation.Autowired;" + NL +
		"import org.springframework.context.annotation.Bean;" + NL +
		"import org.springframework.context.annotation.Configuration;" + NL +
		"import org.springframework.context.annotation.Lazy;" + NL +
		"import org.springframework.security.authentication.AuthenticationManager;" + NL +
		"import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL +
		"import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL +
		"import org.springframework.security.config.http.SessionCreationPolicy;" + NL +
		"import org.springframework.security.web.AuthenticationEntryPoint;" + NL +
		"import org.springframework.security.web.access.AccessDeniedHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL +
		"import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL +
		"import org.springframework.web.bind.annotation.RequestMethod;" + NL +
		"" + NL +
		"import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.gicar.ProxyUsernamePasswordAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtAuthenticationService;" + NL +
		"" + NL +
		"@Configuration" + NL +
		"public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	private PropertiesConfiguration propertiesConfiguration;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationManager authenticationManager;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AccessDeniedHandler restAccessDeniedHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private DataSource dataSource;" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Autowired" + NL +
		"	public ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter() {" + NL +
		"		final ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter = new ProxyUsernamePasswordAuthenticationFilter(\"/api/login\", RequestMethod.POST.toString());" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setSiteminderAuthentication(isSiteminderAuthentication());" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationManager(authenticationManager);" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationSuccessHandler(restAuthenticationSuccessHandler);" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationFailureHandler(restAuthenticationFailureHandler);" + NL +
		"		return proxyUsernamePasswordAuthenticationFilter;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Override" + NL +
		"	protected void configure(final HttpSecurity http) throws Exception {" + NL +
		"" + NL +
		"		http.authorizeRequests()" + NL +
		"		.antMatchers(\"/api/auth\").permitAll()" + NL +
		"		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL +
		"		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL +
		"		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL +
		"" + NL +
		"		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL +
		"		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL +
		"		http.csrf().disable();" + NL +
		"		" + NL +
		"		http.formLogin().loginProcessingUrl(\"/api/login\").successHandler(restAuthenticationSuccessHandler).failureHandler(restAuthenticationFailureHandler);" + NL +
		"		http.logout().logoutUrl(\"/api/logout\").logoutSuccessHandler(new HttpStatusReturningLogoutSuccessHandler(HttpStatus.ACCEPTED)).invalidateHttpSession(true);" + NL +
		"		http.addFilterBefore(proxyUsernamePasswordAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL +
		"	}" + NL +
		"" + NL +
		"	private boolean isSiteminderAuthentication() {" + NL +
		"		return false;" + NL +
		"	}" + NL +
		"" + NL +
		"}" + NL +
		"		";
	/**
	 * Body for the non-JWT path with GICAR when neither BBDD nor Arxiu is set. It keeps the form
	 * login, logout and proxy filter setup of formLoginConfig and adds the provider, the
	 * header-keyed user details service with default "NIF", and the DataSource-backed authorities
	 * DAO beans seen in gicarJwtConfig. It has no configure(AuthenticationManagerBuilder)
	 * override, and its isSiteminderAuthentication is hard-coded to true, which the proxy filter
	 * bean receives.
	 */
	protected final String gicarFormConfig =
		NL +
		"import org.springframework.security.web.authentication.logout.HttpStatusReturningLogoutSuccessHandler;" + NL +
		"import org.springframework.http.HttpStatus;" + NL +
		"import javax.inject.Named;" + NL +
		"import javax.sql.DataSource;" + NL +
		"" + NL +
		"import org.springframework.beans.factory.annotation.Autowired;" + NL +
		"import org.springframework.context.annotation.Bean;" + NL +
		"import org.springframework.context.annotation.Configuration;" + NL +
		"import org.springframework.context.annotation.Lazy;" + NL +
		"import org.springframework.security.authentication.AuthenticationManager;" + NL +
		"import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL +
		"import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL +
		"import org.springframework.security.config.http.SessionCreationPolicy;" + NL +
		"import org.springframework.security.web.AuthenticationEntryPoint;" + NL +
		"import org.springframework.security.web.access.AccessDeniedHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL +
		"import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL +
		"import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL +
		"import org.springframework.web.bind.annotation.RequestMethod;" + NL +
		"" + NL +
		"import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.gicar.ProxyUsernamePasswordAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtAuthenticationService;" + NL +
		"import org.springframework.context.annotation.Primary;" + NL +
		"import org.springframework.security.authentication.AuthenticationProvider;" + NL +
		"import org.springframework.security.core.userdetails.UserDetailsService;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.authorities.dao.AuthoritiesDAO;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.authorities.dao.impl.AuthoritiesDAOImpl;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.provider.gicar.GICARUserDetailsServiceImpl;" + NL +
		"import cat.gencat.ctti.canigo.arch.security.provider.siteminder.SiteminderAuthenticationProvider;" + NL +
		"" + NL +
		"@Configuration" + NL +
		"public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	private PropertiesConfiguration propertiesConfiguration;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationManager authenticationManager;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private AccessDeniedHandler restAccessDeniedHandler;" + NL +
		"" + NL +
		"	@Autowired" + NL +
		"	@Lazy" + NL +
		"	private DataSource dataSource;" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Autowired" + NL +
		"	public ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter() {" + NL +
		"		final ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter = new ProxyUsernamePasswordAuthenticationFilter(\"/api/login\", RequestMethod.POST.toString());" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setSiteminderAuthentication(isSiteminderAuthentication());" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationManager(authenticationManager);" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationSuccessHandler(restAuthenticationSuccessHandler);" + NL +
		"		proxyUsernamePasswordAuthenticationFilter.setAuthenticationFailureHandler(restAuthenticationFailureHandler);" + NL +
		"		return proxyUsernamePasswordAuthenticationFilter;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Override" + NL +
		"	protected void configure(final HttpSecurity http) throws Exception {" + NL +
		"" + NL +
		"		http.authorizeRequests()" + NL +
		"		.antMatchers(\"/api/auth\").permitAll()" + NL +
		"		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL +
		"		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL +
		"		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL +
		"" + NL +
		"		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL +
		"		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL +
		"		http.csrf().disable();" + NL +
		"		" + NL +
		"		http.formLogin().loginProcessingUrl(\"/api/login\").successHandler(restAuthenticationSuccessHandler).failureHandler(restAuthenticationFailureHandler);" + NL +
		"		http.logout().logoutUrl(\"/api/logout\").logoutSuccessHandler(new HttpStatusReturningLogoutSuccessHandler(HttpStatus.ACCEPTED)).invalidateHttpSession(true);" + NL +
		"		http.addFilterBefore(proxyUsernamePasswordAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	public AuthenticationProvider authenticationProvider() {" + NL +
		"		final SiteminderAuthenticationProvider siteminderAuthenticationProvider = new SiteminderAuthenticationProvider();" + NL +
		"		siteminderAuthenticationProvider.setUserDetailsService(gicarUserDetailsService());" + NL +
		"		return siteminderAuthenticationProvider;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	@Primary" + NL +
		"	public UserDetailsService gicarUserDetailsService() {" + NL +
		"		final GICARUserDetailsServiceImpl gicarUserDetailsService = new GICARUserDetailsServiceImpl();" + NL +
		"		gicarUserDetailsService.setHttpGicarHeaderUsernameKey(getHttpGicarHeaderUsernameKey());" + NL +
		"		gicarUserDetailsService.setAuthoritiesDAO(authoritiesDAO());" + NL +
		"		return gicarUserDetailsService;" + NL +
		"	}" + NL +
		"" + NL +
		"	@Bean" + NL +
		"	public AuthoritiesDAO authoritiesDAO() {" + NL +
		"		final AuthoritiesDAOImpl authoritiesDAOImpl = new AuthoritiesDAOImpl();" + NL +
		"		authoritiesDAOImpl.setDataSource(dataSource);" + NL +
		"		return authoritiesDAOImpl;" + NL +
		"	}" + NL +
		"" + NL +
		"	private String getHttpGicarHeaderUsernameKey() {" + NL +
		"		final String gicarHeader = propertiesConfiguration.getProperty(\"security.gicar.httpGicarHeaderUsernameKey\");" + NL +
		"		return gicarHeader != null ? gicarHeader : \"NIF\";" + NL +
		"	}" + NL +
		"" + NL +
		"	private boolean isSiteminderAuthentication() {" + NL +
		"		return true;" + NL +
		"	}" + NL +
		"}" + NL +
		"		";

	/**
	 * Argument contract: arg[0] is the application name as a String, and arg[1] to arg[7] are
	 * Booleans in the order read below. Fewer than eight arguments throws
	 * ArrayIndexOutOfBoundsException, a wrong type throws ClassCastException, and a null in a flag
	 * the branches test throws NullPointerException when it is unboxed. Selection goes delete
	 * first, then JWT or form login, and within either branch BBDD or Arxiu before GICAR.
	 */
	@Override
	public String generate(Object... arg)
	{
		// A fresh buffer per call, so no text from an earlier call leaks into this one.
		final StringBuffer stringBuffer = new StringBuffer();
		// Appended as given into the package name: dots create subpackages, and a null name is
		// written as the text "null" by StringBuffer.append.
		final String application = (String)arg[0];
		// These casts can fail with ClassCastException here, while a null value only fails later,
		// when an if statement unboxes it.
		final Boolean isBBDD = (Boolean)arg[1];
		final Boolean isGICAR = (Boolean)arg[2];
		final Boolean isLDAP = (Boolean)arg[3];
		final Boolean isArxiu = (Boolean)arg[4];
		final Boolean isJWT = (Boolean)arg[5];
		final Boolean isDelete = (Boolean)arg[6];
		final Boolean isSAML = (Boolean)arg[7];
		
		// Header, name and packageEnd are written in this order for every flag combination, so the
		// package line precedes any body.
		stringBuffer.append(header);
		stringBuffer.append(application);
		stringBuffer.append(packageEnd);
		// isDelete overrides everything else: with it set, JWT, BBDD, Arxiu, GICAR and SAML are
		// ignored and only the permit-all class follows.
		if (isDelete){
			stringBuffer.append(deleteConfig);
		}else{
			// Whitespace only; the indent appends do not change the generated class.
			stringBuffer.append(indent1);
			// isJWT chooses between the stateless token-based bodies and the form-login bodies.
			if (isJWT) {
				stringBuffer.append(indent2);
				// BBDD or Arxiu takes precedence over GICAR: with isBBDD and isGICAR both true,
				// the GICAR body is never chosen.
				if (isBBDD || isArxiu) {
					stringBuffer.append(indent3);
					// isSAML matters only here, inside JWT with BBDD or Arxiu; on every other path
					// its value is not read.
					if (isSAML){
						stringBuffer.append(samlJwtConfig);
					}else{
						stringBuffer.append(samlConfig);
					}
					// Closes the extra nesting opened by indent3; for JWT with BBDD the whitespace
					// runs indent1, indent2, indent3, body, indent2, indent1.
					stringBuffer.append(indent2);
				} else if (isGICAR) {
					// Reached only when both BBDD and Arxiu are false; this body is not wrapped in
					// indent3 and indent2.
					stringBuffer.append(gicarJwtConfig);
				}
				// Also reached when JWT is set but BBDD, Arxiu and GICAR are all false; then no
				// class body is appended, and the output ends with the package line followed by
				// whitespace.
				stringBuffer.append(indent1);
			} else {
				// Opens the form branch with two tabs only; unlike the JWT branch there is no
				// three-tab line and no closing indent2.
				stringBuffer.append(indent2);
				if (isBBDD || isArxiu) {
					// Same precedence as the JWT branch: BBDD or Arxiu picks the plain form-login
					// body even if GICAR is also true.
					stringBuffer.append(formLoginConfig);
				} else if (isGICAR) {
					// Chosen only when GICAR is set and both BBDD and Arxiu are false; with all
					// three false nothing is appended here.
					stringBuffer.append(gicarFormConfig);
				}
				// Final whitespace line; for non-delete output the text therefore ends with a
				// separator and a tab after the template's own trailing tabs.
				stringBuffer.append(indent1);
			}
		}
		
		// The complete source text; nothing is cached, so repeated calls with equal arguments
		// build equal but separate strings.
		return stringBuffer.toString();
	}
}
