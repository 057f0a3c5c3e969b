/*
 * Produces the fixed text of a multi-environment properties file for the ICC module: a commented
 * header describing the key format and the iccService properties, then default entries. create
 * passes a line separator into the constructor through the static nl field. The NL field captures
 * that separator, and TEXT_1 is built with it. generate returns TEXT_1 as is, without a trailing
 * separator, and never reads its arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class ICCPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  /**
   * nl is static, so the method is synchronized and clears nl once the constructor has run. Later
   * direct instantiation therefore sees null and uses the system separator.
   */
  public static synchronized ICCPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    ICCPropertiesTextGenerator result = new ICCPropertiesTextGenerator();
    nl = null;
    return result;
  } 
  /**
   * Field order matters: NL is declared before TEXT_1, so it holds its value when TEXT_1
   * concatenates it instead of null.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The doubled backslash in the source puts "http\:" in the file; properties-file escaping reads
   * it back as "http:". An empty proxyHost with port 0 means no proxy is set, as the header text
   * explains.
   */
  protected final String TEXT_1 = "##########################################################################################################################" + NL +
"#" + NL +
"# Arxiu de configuració del mòdul d'ICC" + NL +
"# ---------------------------------------" + NL +
"#" + NL +
"#\tPropietats de mòdul multientorn:" + NL +
"#\t\t" + NL +
"#\t\tFormat de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL +
"#\t\t\tEl concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al " + NL +
"#\t\t\tservidor d'aplicacions." + NL +
"#" + NL +
"#\t\t" + NL +
"#\t\tExemples de configuració:" + NL +
"#" + NL +
"#\t\t\t*.iccService.webServiceServer\t\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL +
"#\t\t\t\t\t\t\t    \t\t\t\t\tper al entorn en el qual s'executa l'aplicació." + NL +
"#\t\t\tdev.iccService.webServiceServer \t->  Propietat vàlida només a desenvolupament" + NL +
"#\t\t\ttest.iccService.webServiceServer \t->  Propietat vàlida només a test" + NL +
"#\t\t\t" + NL +
"#\t\t\t" + NL +
"#" + NL +
"#\t" + NL +
"#" + NL +
"#\tPropietats\t\t\t\t\t\t\t\tRequerit\t\tDescripció" + NL +
"#\t-----------------------------------------------------------------------" + NL +
"#\ticcService.webServiceServer \t \t\t\tSi\t \t\tURL del servei de l'Institut Cartogràfic de Catalunya (ICC)" + NL +
"#\ticcService.usuari\t\t\t \t \t\t\tSi\t \t\tusuari servei ICC" + NL +
"#\ticcService.contrasenya\t\t \t \t\t\tSi\t \t\tcontrasenya servei ICC" + NL +
"#\ticcService.proxyHost\t\t \t \t\t\tSi\t \t\thost del proxy de sortida a internet. Buit si no es vol definir un proxy" + NL +
"#\ticcService.proxyPort\t\t \t \t\t\tSi\t \t\tport del proxy amb sortida a internet. Si iccService.proxyHost buit no s'utilitza" + NL +
"#" + NL +
"###########################################################################################################################" + NL +
"*.iccService.webServiceServer=http\\://www.icc.cat/geocodificador/ws/wss_1.0" + NL +
"*.iccService.usuari=usuari" + NL +
"*.iccService.contrasenya=contrasenya" + NL +
"*.iccService.proxyHost=" + NL +
"*.iccService.proxyPort=0";

  public String generate(Object ... arg)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
