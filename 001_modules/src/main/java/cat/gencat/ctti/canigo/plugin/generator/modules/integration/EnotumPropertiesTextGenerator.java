/*
 * Produces the fixed text of a multi-environment properties file for the electronic notifications
 * module: a commented header describing the key format and properties, then default entries under
 * the notificacions.electroniques prefix. create stores the caller's line separator in the static
 * nl only while it builds the instance. NL captures that separator during construction, and TEXT_1
 * is joined with it. generate returns TEXT_1 unchanged, whatever arguments it receives.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class EnotumPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  /**
   * Resetting nl to null afterwards means that instances made with new use the system separator.
   * Synchronizing keeps two concurrent calls from reading each other's value.
   */
  public static synchronized EnotumPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    EnotumPropertiesTextGenerator result = new EnotumPropertiesTextGenerator();
    nl = null;
    return result;
  } 
  /**
   * Has to be initialized before TEXT_1, which it is because it is declared first; a null
   * separator falls back to line.separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Only urlPica and the three bracketed placeholder entries are active; the bean name line is
   * commented out. No separator follows the last entry.
   */
  protected final String TEXT_1 = "################################################################" + NL +
"#" + NL +
"# Arxiu de configuració del mòdul de notificacions electròniques" + NL +
"# --------------------------------------------------------------" + NL +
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
"#\t\t\t*.notificacions.electroniques.urlPica\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL +
"#\t\t\t\t\t\t\t    \t\t\t\t\t\tper al entorn en el qual s'executa l'aplicació." + NL +
"#\t\t\tdev.notificacions.electroniques.urlPica ->  Propietat vàlida només a desenvolupament" + NL +
"#\t\t\ttest.notificacions.electroniques.urlPica -> Propietat vàlida només a test" + NL +
"#\t\t\t" + NL +
"#\t\t\t" + NL +
"#" + NL +
"#\t" + NL +
"#" + NL +
"#\tPropietat\t\t\t\t\t\t\t \t\t\t\tRequerit\t\tDescripció" + NL +
"#\t------------------------------------------------------------------------------------------" + NL +
"#\tnotificacions.electroniques.urlPica\t\t\t\t\tSi\t \t\tURL del servei de la PICA" + NL +
"#\tnotificacions.electroniques.picaServiceBeanName \tNo\t\t\tNom del bean de Spring per a PICA. " + NL +
"#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tPer defecte: picaService" + NL +
"# " + NL +
"# " + NL +
"###########################################################" + NL +
"#*.notificacions.electroniques.picaServiceBeanName=picaService" + NL +
"*.notificacions.electroniques.urlPica=http://pica.preproduccio.example/pica_cataleg/AppJava/services/" + NL +
"*.notificacions.electroniques.nifEmisor=[nifEmissor]" + NL +
"*.notificacions.electroniques.nomEmisor=[nomEmissor]" + NL +
"*.notificacions.electroniques.finalitat=[finalitat]";

  public String generate(Object ... arg)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
