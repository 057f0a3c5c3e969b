/*
 * Produces a fixed properties-file text for an LOPD module: a header comment describing the
 * environment-prefixed key format, then one lopd.secretkey entry under the "*" prefix. `create`
 * lends `NL` its separator through the static `nl`, and `generate` returns the single text block
 * unchanged. Arguments are never read, so each call on one instance gives the same result.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.support;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class LopdPropertiesTextGenerator
implements GeneratorInterface
{

  /**
   * Shared across all instances but read only during construction, which is why `create` sets and
   * clears it under synchronisation.
   */
  protected static String nl;
  // The separator is only set while the instance is built, so that NL picks it up
  public static synchronized LopdPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    LopdPropertiesTextGenerator result = new LopdPropertiesTextGenerator();
    // Clearing it makes later direct constructions fall back to the system line separator.
    nl = null;
    return result;
  }

  /**
   * Declared ahead of TEXT_1 so that its initialiser already sees the resolved separator.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * The key line is the last thing in the text and has no trailing separator.
   */
  protected final String TEXT_1 = "############################################################################################################" + NL + "#" + NL + "# Arxiu de configuraci\ufffd del m\ufffddul de LOPD" + NL + "# ---------------------------------------" + NL + "#" + NL + "#\tPropietats de m\ufffddul multientorn:" + NL + "#\t\t" + NL + "#\t\tFormat de la propietat:  ENTORN.M\ufffdDUL.PROPIETAT" + NL + "#\t\t\tEl concepte ENTORN \ufffds el valor de la propietat d'arranc de la m\ufffdquina virtual Java informada al " + NL + "#\t\t\tservidor d'aplicacions." + NL + "#" + NL + "#\t\t" + NL + "#\t\tExemples de configuraci\ufffd:" + NL + "#" + NL + "#\t\t\t*.lopd.xxx\t\t->  \tPropietat v\ufffdlida per a tots els entorns, sempre que no s'informi una propietat m\ufffds especifica" + NL + "#\t\t\t\t\t\t\t    \tper al entorn en el qual s'executa l'aplicaci\ufffd." + NL + "#\t\t\tdev.lopd.xxx \t->  \tPropietat v\ufffdlida nom\ufffds a desenvolupament" + NL + "#\t\t\ttest.lopd.xxx \t->  \tPropietat v\ufffdlida nom\ufffds a test" + NL + "#\t\t" + NL + "#\t" + NL + "#" + NL + "#\tPropietat\t\t\t\t\tRequerit\t\tDescripci\ufffd" + NL + "#\t--------------------------------------------------------------" + NL + "#\tlopd.secretkey\t \t\t\t  Si\t \t    Clau privada per xifrar i desxifrar les dades sensibles" + NL + "#" + NL + "############################################################################################################" + NL + "*.lopd.secretkey=<SECRET_KEY>";

  @Override
  public String generate(Object... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    // Returns TEXT_1 unchanged whatever `args` holds, including null or an empty array.
    stringBuffer.append(TEXT_1);
    
    return stringBuffer.toString();
  }
}
