/*
 * Produces the fixed text of a multi-environment properties file for the tributs.pica module: a
 * commented header describing the key format and the main properties, then default entries. create
 * sets the static nl, constructs the instance so that NL captures it, and then clears nl. TEXT_1
 * is built from NL, and generate returns TEXT_1 followed by TEXT_2, ignoring its arguments.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class PicaTributsPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  /**
   * Synchronized so that concurrent callers do not overwrite the shared nl before their own
   * instance's NL has read it. nl returns to null afterwards.
   */
  public static synchronized PicaTributsPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    PicaTributsPropertiesTextGenerator result = new PicaTributsPropertiesTextGenerator();
    nl = null;
    return result;
  } 
  /**
   * Initializes before TEXT_1 because of declaration order; with no separator supplied it takes
   * the system line.separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Unlike the sibling generators, this text already ends with a separator after the last entry.
   * The three funcionari entries and nifEmisor carry bracketed placeholder values.
   */
  protected final String TEXT_1 = "###########################################################" + NL +
"#" + NL +
"# Arxiu de configuració del mòdul de S@ARCAT" + NL +
"# ---------------------------------------" + NL +
"#" + NL +
"#\tPropietats de mòdul multientorn:" + NL +
"#\t\t" + NL +
"#\t\tFormat de la propietat:  ENTORN.MÒDUL.PROPIETAT" + NL +
"#\t\t\tEl concepte ENTORN és el valor de la propietat d'arranc de la màquina virtual Java informada al " + NL +
"#\t\t\tservidor d'aplicacions." + NL +
"#" + NL +
"#\t\tExemples de configuració:" + NL +
"#" + NL +
"#\t\t\t*.tributs.pica.xxx\t\t->  \tPropietat vàlida per a tots els entorns, sempre que no s'informi una propietat més especifica" + NL +
"#\t\t\t\t\t\t\t    \t\t\tper al entorn en el qual s'executa l'aplicació." + NL +
"#\t\t\tdev.tributs.pica.xxx \t->  \tPropietat vàlida només a desenvolupament" + NL +
"#\t\t\ttest.tributs.pica.xxx \t->  \tPropietat vàlida només a test" + NL +
"#" + NL +
"#" + NL +
"#\tPropietat\t\t\t\t\t\t\t \t\t\t\tRequerit\t\tDescripció" + NL +
"#\t------------------------------------------------------------------------------------------" + NL +
"#\ttributs.pica.nifEmisor\t\t\t\t\t\t\t\tSi\t \t\t\tNIF de l'emissor\t" + NL +
"#\ttributs.pica.nomEmisor \t\t\t\t\t\t\t\tSi\t\t\t\tNom de l'emissor" + NL +
"#\ttributs.pica.nomEmisorCAT365\t\t\t\t\t\tSi\t\t\t\tNom de l'emissor pel servei CAT365" + NL +
"#   tributs.pica.finalitat\t\t\t\t\t\t\t\tSi\t\t\t\tFinalitat del Servei" + NL +
"#   tributs.pica.url\t\t\t\t\t\t\t\t\tSi\t\t\t\tURL del servei de la PICA" + NL +
"#" + NL +
"################################################################################################################" + NL +
"*.tributs.pica.nifEmisor=[Consultar amb la PICA]" + NL +
"*.tributs.pica.nomEmisor=CONSORCI AOC" + NL +
"*.tributs.pica.nomEmisorCAT365=CONSORCI AOC" + NL +
"*.tributs.pica.finalitat=PROVES" + NL +
"*.tributs.pica.url=http://pica.preproduccio.example/pica_cataleg/AppJava/services/" + NL +
"*.tributs.pica.nomFuncionari=[nomFuncionari]" + NL +
"*.tributs.pica.nifFuncionari=[nifFuncionari]" + NL +
"*.tributs.pica.emailFuncionari=[emailFuncionari]" + NL;
  /**
   * Because TEXT_1 already ends in NL, this adds a second separator, leaving a blank line at the
   * end. For example, with create("\n") the output ends in "[emailFuncionari]\n\n".
   */
  protected final String TEXT_2 = NL;

  /**
   * Each call builds the same string regardless of the arguments it receives.
   */
  public String generate(Object ... arg)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
