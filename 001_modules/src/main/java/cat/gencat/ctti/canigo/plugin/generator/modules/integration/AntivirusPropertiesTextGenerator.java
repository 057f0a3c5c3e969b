/*
 * Produces the fixed text of a multi-environment properties file for the antivirus module: a
 * commented header explaining the ENTORN.MÒDUL.PROPIETAT key format and the module's properties,
 * followed by default entries. The create factory hands a line separator to the new instance
 * through the static nl field. The instance's NL field reads nl during construction, and TEXT_1 is
 * then built from NL. generate returns that text unchanged.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class AntivirusPropertiesTextGenerator
  implements GeneratorInterface
{
  /**
   * Holds a separator only while a create call is running and is null at all other times, so an
   * instance built directly with new falls back to the system line separator.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state; without the lock, two concurrent calls could
   * each build an instance with the other's separator. Clearing nl right after construction works
   * because field initializers, NL included, run inside the constructor.
   */
  public static synchronized AntivirusPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    AntivirusPropertiesTextGenerator result = new AntivirusPropertiesTextGenerator();
    nl = null;
    return result;
  } 
  /**
   * Must stay declared before TEXT_1, because instance fields initialize in textual order;
   * otherwise NL would still be null and the text would contain "null" instead of separators.
   * Passing null to create also selects line.separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The last two entries start with "#", so the generated file leaves remote and
   * numDayDBExpirationWarning commented out and only serverIp and serverPort are active. The text
   * has no trailing separator.
   */
  protected final String TEXT_1 = "###########################################################" + NL +
"#" + NL +
"# Arxiu de configuració del mòdul d'Antivirus" + NL +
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
"#\t\t\t*.antivirus.serverIp\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL +
"#\t\t\t\t\t\t\t    per al entorn en el qual s'executa l'aplicació." + NL +
"#\t\t\tdev.antivirus.serverIp ->  Propietat vàlida només a desenvolupament" + NL +
"#\t\t\ttest.antivirus.serverIp -> Propietat vàlida només a test" + NL +
"#\t\t\t" + NL +
"#\t\t\t" + NL +
"#" + NL +
"#\t" + NL +
"#" + NL +
"#\tPropietat\t\t\t\t\t\t\t Requerit\t\tDescripció" + NL +
"#\t--------------------------------------------------------------" + NL +
"#\tantivirus.serverIp\t \t\t\t\t\tSi\t \t\tDirecció IP del servidor Engine Scan del CTTI, responsable dels escaneigs." + NL +
"#\tantivirus.serverPort\t \t\t\t\tSi\t \t\tPort pel qual es comunica l'aplicació amb el servidor Antivirus Central." + NL +
"#\tantivirus.remote\t \t\t\t\t\tNo\t \t\tIndica si l'arxiu es troba en remot o en local. Per defecte, false. " + NL +
"#\tantivirus.numDayDBExpirationWarning\t \tNo\t \t\tNúmero de dies a partir del qual es considera que la definició de la " + NL +
"#\t\t\t\t\t\t\t\t\t\t\t\t\t\tbase de dades de l'antivirus és obsoleta. Si es retornés que la base " + NL +
"#\t\t\t\t\t\t\t\t\t\t\t\t\t\tde dades de la definició de virus es troba obsoleta el connector retornarà " + NL +
"#\t\t\t\t\t\t\t\t\t\t\t\t\t\tun estat de Warning (veure detall)" + NL +
"#" + NL +
"# " + NL +
"# " + NL +
"###########################################################" + NL +
"*.antivirus.serverIp=antivirus.preproduccio.example" + NL +
"*.antivirus.serverPort=1344" + NL +
"#*.antivirus.remote=true" + NL +
"#*.antivirus.numDayDBExpirationWarning=15";

  /**
   * Ignores its arguments and builds the same string on every call.
   */
  public String generate(Object ... arg)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
