/*
 * Produces the fixed text of a multi-environment properties file for the DNI module: a commented
 * header describing the key format and the dni.* properties, then default entries. A line
 * separator passed to create reaches the instance through the static nl field, is captured in NL
 * during construction, and is used to join the lines of TEXT_1. generate returns TEXT_1 followed
 * by one separator and ignores its arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class DniPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  /**
   * Sets nl before construction and clears it afterwards, so only this instance's NL sees the
   * requested separator. The lock keeps concurrent calls from swapping separators.
   */
  public static synchronized DniPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    DniPropertiesTextGenerator result = new DniPropertiesTextGenerator();
    nl = null;
    return result;
  } 
  /**
   * Declared ahead of TEXT_1 and TEXT_2 so that it is already set when they are initialized; a
   * null nl selects the system line.separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * picaServiceBeanName is written commented out, so the default bean name applies. The four other
   * dni entries are active and carry placeholder values.
   */
  protected final String TEXT_1 = "################################################################" + NL +
"#" + NL +
"# Arxiu de configuració del mòdul de PICA-DNI" + NL +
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
"#\t\t\t*.dni.urlPica\t->  Propietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL +
"#\t\t\t\t\t\t\t    \t\t\t\t\t\tper al entorn en el qual s'executa l'aplicació." + NL +
"#\t\t\tdev.dni.urlPica ->  Propietat vàlida només a desenvolupament" + NL +
"#\t\t\ttest.dni.urlPica -> Propietat vàlida només a test" + NL +
"#\t\t\t" + NL +
"#\t\t\t" + NL +
"#" + NL +
"#\t" + NL +
"#" + NL +
"#\tPropietat\t\t\t\t\t\t\t \t\t\t\tRequerit\t\tDescripció" + NL +
"#\t------------------------------------------------------------------------------------------" + NL +
"#\tdni.urlPica\t\t\t\t\t\t\t\t\t\t\t\tSi\t \t\tURL del servei de la PICA" + NL +
"#\tdni.nifEmisor\t\t\t\t\t\t\t\t\t\t\tSi\t \t\tNIF de l'emisor" + NL +
"#\tdni.nomEmisor\t\t\t\t\t\t\t\t\t\t\tSi\t \t\tNom de l'emisor" + NL +
"#\tdni.finalitat\t\t\t\t\t\t\t\t\t\t\tNo\t \t\tFinalitat de l'execució de les crides a PICA" + NL +
"#\tdni.picaServiceBeanName \t\t\t\t\t\t\t\tNo\t\t\tNom del bean de Spring per a PICA. " + NL +
"#\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tPer defecte: picaService" + NL +
"# " + NL +
"# " + NL +
"###########################################################" + NL +
"#*.dni.picaServiceBeanName=picaService" + NL +
"*.dni.finalitat=PROVES" + NL +
"*.dni.urlPica=http://pica.preproduccio.example/pica_cataleg/AppJava/services/" + NL +
"*.dni.nifEmisor=NIF_EMISOR" + NL +
"*.dni.nomEmisor=NOM_EMISOR";
  /**
   * TEXT_1 ends without a separator, so this field makes the output end with exactly one. For
   * example, with create("\n") the result ends in "NOM_EMISOR\n".
   */
  protected final String TEXT_2 = NL;

  public String generate(Object ... arg)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
