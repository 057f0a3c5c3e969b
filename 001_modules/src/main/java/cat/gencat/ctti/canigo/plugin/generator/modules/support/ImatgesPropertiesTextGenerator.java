/*
 * Produces the fixed text of a properties file for an image-resizing module. The header comment
 * explains the ENTORN.MODULE.PROPERTY key format and is followed by a single entry under the "*"
 * environment prefix that sets resizeImg.pathRepository to /images/cache/. The separator is chosen
 * through `create`, in the same way as the other generators. `generate` ignores its arguments, so
 * every call on one instance returns the same string.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class ImatgesPropertiesTextGenerator
implements GeneratorInterface
{

  /**
   * Non-null only while `create` runs, so `NL` picks up the requested separator; otherwise the JVM
   * default applies.
   */
  protected static String nl;
  // The separator is only set while the instance is built, so that NL picks it up
  public static synchronized ImatgesPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    ImatgesPropertiesTextGenerator result = new ImatgesPropertiesTextGenerator();
    // Reset so that instances constructed directly later do not reuse this separator.
    nl = null;
    return result;
  }

  /**
   * Must be declared before TEXT_1, whose initialiser reads it.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * The text ends right after the entry value with no separator, so any caller that appends more
   * lines must add one first.
   */
  protected final String TEXT_1 = "##########################################################################################################################" + NL + "#" + NL + "# Arxiu de configuraci\u00f3 del m\u00f2dul de Redimensionament d'Imatges" + NL + "# ---------------------------------------" + NL + "#" + NL + "#\tPropietats de m\u00f2dul multientorn:" + NL + "#\t\t" + NL + "#\t\tFormat de la propietat:  ENTORN.M\u00d2DUL.PROPIETAT" + NL + "#\t\t\tEl concepte ENTORN \u00e9s el valor de la propietat d'arranc de la m\u00e0quina virtual Java informada al " + NL + "#\t\t\tservidor d'aplicacions." + NL + "#" + NL + "#\t\t" + NL + "#\t\tExemples de configuraci\u00f3:" + NL + "#" + NL + "#\t\t\t*.iccService.webServiceServer\t\t->  Propietat v\u00e0lida per a tots els entorns, sempre que no s'informi una propietat m\u00e9s especifica" + NL + "#\t\t\t\t\t\t\t    \t\t\t\t\tper al entorn en el qual s'executa l'aplicaci\u00f3." + NL + "#\t\t\tdev.iccService.webServiceServer \t->  Propietat v\u00e0lida nom\u00e9s a desenvolupament" + NL + "#\t\t\ttest.iccService.webServiceServer \t->  Propietat v\u00e0lida nom\u00e9s a test" + NL + "#\t\t\t" + NL + "#\t\t\t" + NL + "#" + NL + "#\t" + NL + "#" + NL + "#\tPropietats\t\t\t\t\t\tRequerit\t\tDescripci\u00f3" + NL + "#\t-----------------------------------------------------------------------" + NL + "#\tresizeImg.pathRepository\t \t\tSi\t \t\tNom del servidor de correu sortint (smtp)" + NL + "#" + NL + "###########################################################" + NL + "" + NL + "*.resizeImg.pathRepository = /images/cache/";

  @Override
  public String generate(Object... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    // No argument is read, so passing none, or passing extra ones, gives the same output.
    stringBuffer.append(TEXT_1);
    
    return stringBuffer.toString();
  }
}
