/*
 * Builds a fixed PSIS properties template whose lines are joined by a separator chosen when the
 * object is built; generate ignores its arguments and returns the same text, ending in one
 * separator, on every call.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.integration;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Produces a properties skeleton for the PSIS module, its values left to be filled in by hand.
 */
public class PsisPropertiesTextGenerator
  implements GeneratorInterface
{
  protected static String nl;
  public static synchronized PsisPropertiesTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    PsisPropertiesTextGenerator result = new PsisPropertiesTextGenerator();
    // Cleared so that a later plain constructor call falls back to the system separator;
    // synchronized keeps concurrent create calls from picking up each other's value.
    nl = null;
    return result;
  } 
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "# Arxiu de configuració del mòdul de PSIS" + NL +
"*.psis.url=" + NL +
"*.psis.usuari=" + NL +
"*.psis.password=" + NL +
"*.psis.keystore=" + NL +
"*.psis.keystore.password=" + NL +
"*.psis.nifEmisor=[nifEmisor]";
  protected final String TEXT_2 = NL;

  public String generate(Object ... arg)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
