/*
 * Builds, as one string, the Java source of a Spring configuration class that turns on Swagger 2
 * documentation, in a package named from an application name. `create` puts the wanted line
 * separator in the static `nl` just long enough for the constructor to copy it into `NL`, and
 * every text block then embeds that `NL`. `generate` writes the header, the application name and
 * the package suffix. It then appends one of two class bodies chosen by a Boolean flag. The two
 * bodies differ only in which request paths are left out of the documentation.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class SwaggerConfigTextGenerator
implements GeneratorInterface
{

  /**
   * Holds a value only inside `create`, so an instance built with plain `new` finds it null and
   * falls back to the JVM's separator.
   */
  protected static String nl;
  // The separator is only set while the instance is built, so that NL picks it up
  public static synchronized SwaggerConfigTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    SwaggerConfigTextGenerator result = new SwaggerConfigTextGenerator();
    // Clearing it stops a later plain construction from inheriting a separator meant for an
    // earlier `create` call.
    nl = null;
    return result;
  }

  /**
   * Field initialisers run in declaration order, so this must stay above the TEXT fields, or they
   * would embed the string "null" wherever they use `NL`.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * Ends in the middle of the package name, so the application name appended next completes it:
   * "demo" yields "package cat.gencat.demo.config;".
   */
  protected final String TEXT_1 = "/*******************************************************************************" + NL + " * Copyright 2016 Example Organization." + NL + " *" + NL + " * The contents of this file may be used under the terms of the EUPL, Version 1.1 or - as soon they will be approved by the European Commission - subsequent" + NL + " * versions of the EUPL (the \"Licence\"); You may not use this work except in compliance with the Licence. You may obtain a copy of the Licence at:" + NL + " * http://www.osor.eu/eupl/european-union-public-licence-eupl-v.1.1 Unless required by applicable law or agreed to in writing, software distributed under the" + NL + " * Licence is distributed on an \"AS IS\" basis, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the Licence for the specific" + NL + " * language governing permissions and limitations under the Licence." + NL + " *" + NL + " * Original authors: Example Support Centre Contact: support@mail.example" + NL + " *******************************************************************************/" + NL + "package cat.gencat.";
  protected final String TEXT_2 = ".config;" + NL + NL;
  /**
   * Picked when the flag is true: it excludes paths matching /login.* or /error.*, and the
   * generated bean is only created when the entorn property is neither pre nor pro.
   */
  protected final String TEXT_3 = "import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;" + NL + "import org.springframework.context.annotation.Bean;" + NL + "import org.springframework.context.annotation.Configuration;" + NL + "" + NL + "import com.google.common.base.Predicates;" + NL + "" + NL + "import springfox.documentation.builders.PathSelectors;" + NL + "import springfox.documentation.builders.RequestHandlerSelectors;" + NL + "import springfox.documentation.spi.DocumentationType;" + NL + "import springfox.documentation.spring.web.plugins.Docket;" + NL + "import springfox.documentation.swagger2.annotations.EnableSwagger2;" + NL + "" + NL + "@Configuration" + NL + "@ConditionalOnExpression(\"'${entorn}' != 'pre' and '${entorn}' != 'pro'\")" + NL + "@EnableSwagger2" + NL + "public class SwaggerConfig {" + NL + "" + NL + "\t@Bean" + NL + "\tpublic Docket api() {" + NL + "\t\tfinal Docket docket = new Docket(DocumentationType.SWAGGER_2).select().apis(RequestHandlerSelectors.any()).paths(Predicates.not(PathSelectors.regex(\"/login.*|/error.*\"))).build();" + NL + "\t\treturn docket;" + NL + "\t}" + NL + "}" + NL;
  /**
   * Picked when the flag is false: identical to TEXT_3 except that /auth.* replaces /login.* in
   * the excluded-path regex.
   */
  protected final String TEXT_4 = "import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;" + NL + "import org.springframework.context.annotation.Bean;" + NL + "import org.springframework.context.annotation.Configuration;" + NL + "" + NL + "import com.google.common.base.Predicates;" + NL + "" + NL + "import springfox.documentation.builders.PathSelectors;" + NL + "import springfox.documentation.builders.RequestHandlerSelectors;" + NL + "import springfox.documentation.spi.DocumentationType;" + NL + "import springfox.documentation.spring.web.plugins.Docket;" + NL + "import springfox.documentation.swagger2.annotations.EnableSwagger2;" + NL + "" + NL + "@Configuration" + NL + "@ConditionalOnExpression(\"'${entorn}' != 'pre' and '${entorn}' != 'pro'\")" + NL + "@EnableSwagger2" + NL + "public class SwaggerConfig {" + NL + "" + NL + "\t@Bean" + NL + "\tpublic Docket api() {" + NL + "\t\tfinal Docket docket = new Docket(DocumentationType.SWAGGER_2).select().apis(RequestHandlerSelectors.any()).paths(Predicates.not(PathSelectors.regex(\"/auth.*|/error.*\"))).build();" + NL + "\t\treturn docket;" + NL + "\t}" + NL + "}" + NL;

  @Override
  public String generate(Object... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    // Expects args[0] to be a String and args[1] to be a Boolean. Fewer arguments throw
    // ArrayIndexOutOfBoundsException, other types throw ClassCastException, and a null name is
    // appended as "null".
    String application = (String)args[0];
    Boolean isJWT = (Boolean)args[1];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(application);
    stringBuffer.append(TEXT_2);
    
    // Unboxing a null flag here throws NullPointerException before any branch is taken.
    if (isJWT) {
      stringBuffer.append(TEXT_3);
    } else {
      stringBuffer.append(TEXT_4);
    }
    
    return stringBuffer.toString();
  }
}
