/*
 * Checks the five files LoggingTextGenerator produces, chosen by the number passed to generate. It
 * tests how each one ends, how the search scripts escape the typed term, and that every script tag
 * of the page names its source as a src attribute.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class LoggingTextGeneratorTest {

    private final LoggingTextGenerator generator = new LoggingTextGenerator();

    @Test
    public void eachFileEndsAsItsCssScriptOrPageEnds() {
        assertTrue(generator.generate(1).endsWith("color:#a94442}"));
        assertTrue(generator.generate(2).endsWith("setInterval(b,18e5)});"));
        assertTrue(generator.generate(3).endsWith("jQuery.highlight(this,a,n.element,n.className)})};"));
        assertTrue(generator.generate(4).endsWith("$searchText.keyup(function(){updateSearch()})});"));
        assertTrue(generator.generate(5).endsWith("</body></html>"));
    }

    @Test
    public void theSearchTermIsEscapedForTheHighlightRegexAndQuotedInTheContainsSelector() {
        // the scripts' "\\$&" is the replacement \$&; "\$&" would be $& alone and escape nothing
        assertTrue(generator.generate(3).contains(".replace(/[-[\\]{}()*+?.,\\\\^$|#\\s]/g,\"\\\\$&\")"));
        assertTrue(generator.generate(4).contains("find(\":contains('\"+t.replace(/[\\\\']/g,\"\\\\$&\")+\"')\")"));
    }

    @Test
    public void thePageScriptTagsNameSrcAsAnAttribute() {
        // The lazy group captures everything between <script and the first >, that is, the tag's
        // attributes.
        final Matcher scripts = Pattern.compile("<script(.*?)>").matcher(generator.generate(5));
        final List<String> sources = new ArrayList<String>();
        while (scripts.find()) {
            // Each tag's attributes must be whitespace followed by a single double-quoted src; any
            // other attribute fails the match, and the quoted value is kept.
            final Matcher src = Pattern.compile("^\\s+src=\"([^\"]+)\"$").matcher(scripts.group(1));
            assertTrue(scripts.group(), src.matches());
            sources.add(src.group(1));
        }
        // There must be exactly six script tags, among them the three local scripts listed.
        assertEquals(6, sources.size());
        assertTrue(sources.containsAll(Arrays.asList("js/main.js", "js/messageHandler.js", "js/jquery.highlight.js")));
    }
}
