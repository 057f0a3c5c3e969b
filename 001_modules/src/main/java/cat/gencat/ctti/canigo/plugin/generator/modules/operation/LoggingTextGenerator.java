/*
 * Generates the fixed text of the files for a log-management web page: a stylesheet, three scripts
 * and the HTML page, each held whole in one constant. A caller gets an instance through create or
 * the plain constructor and calls generate with a selector from 1 to 5, which returns the matching
 * constant followed by TEXT_6. The page these texts form lists loggers and lets the user change
 * their level through /api/logs requests, and streams a chosen log file's lines over a STOMP
 * subscription into a searchable pane. generate reads only final fields, so one instance can serve
 * repeated calls.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Clase encargada de generar el texto de los distintos ficheros del módulo de
 * log.
 */
public class LoggingTextGenerator implements GeneratorInterface {
    /**
     * Hand-off slot read by the NL initializer while an instance is being built; it is non-null
     * only inside create, between being set and being reset.
     */
    protected static String nl;

    /**
     * Passes lineSeparator to the new instance through the static nl, because the implicit
     * constructor takes no argument: NL's initializer runs inside new and copies nl, then nl is
     * reset so a later plain new falls back to the system separator. Synchronization keeps two
     * concurrent create calls from overwriting nl between setting it and constructing. A null
     * lineSeparator behaves like a plain new.
     */
    public static synchronized LoggingTextGenerator create(String lineSeparator) {
        nl = lineSeparator;
        LoggingTextGenerator result = new LoggingTextGenerator();
        nl = null;
        return result;
    }

    /**
     * Fixed at construction to the separator given to create, or else the line.separator system
     * property. generate does not append it, and none of the texts contains a line break of its
     * own.
     */
    public final String NL = nl == null ? (System
            .getProperties().getProperty("line.separator")) : nl;
    /**
     * Stylesheet for the page: the tab strip and its panels (only a .tab marked active is
     * displayed), the logger-name column, the yellow .highlight that marks search hits in
     * #logContent, the framed pre around the log pane, the right-floated search box, and footer
     * and error-alert styles.
     */
    protected final String TEXT_1 = ".logName{width:40%;display:-webkit-inline-box}"
            + ".tabs{width:100%;display:inline-block}.tab-links:after{display:block;clear:both;content:\'\'}"
            + ".tab-links li{margin:0 5px;float:left;list-style:none}"
            + ".tab-links a{padding:9px 15px;display:inline-block;border-radius:3px 3px 0 0;background:#fff;font-size:16px;font-weight:600;"
            + "color:#4c4c4c;transition:all linear .15s}.tab-links a:hover{background:#a7cce5;text-decoration:none}li.active a,li.active a:hover{"
            + "background:#7FB5DA;color:#4c4c4c}.tab-content{padding:15px;border-radius:3px;box-shadow:-1px 1px 1px rgba(0,0,0,.15);background:#fff}"
            + ".tab{display:none}.tab.active{display:block}#logContent .highlight{background:#ff0}pre{outline:#ccc solid 1px;padding:5px;margin:5px"
            + "}.search{float:right}.page-footer{min-height:60px;line-height:1.5;border-top:1px solid #e6e6e6;box-sizing:border-box;color:#595959;"
            + "font-size:14px;text-align:center;min-width:1080px}.alert-danger{border-color:#ebccd1;background-color:#f2dede;color:#a94442}";

    /**
     * Page controller run on document ready. It loads /api/logs/list and renders one row per
     * logger with five level buttons, the current level's in green; clicking one PUTs {name,
     * level} to /api/logs/change and re-renders on success. Opening the second tab fills the
     * appender select from /api/logs/appenders. Connectar PUTs the chosen appender to
     * /api/logs/startwatch, opens SockJS with STOMP at the page's directory plus /api/watch and
     * subscribes to the destination returned, passing each body to addLogMessage from TEXT_4. The
     * watched appender is kept for Desconnectar and for a keepwatch PUT every 18e5 ms, which is 30
     * minutes.
     */
    protected final String TEXT_2 = "$(document).ready(function(){function a(){$.ajax({url:\"/api/logs/list\"}).then(function(a){var b=\"\";"
            + "$.each(a,function(c){b+=\"DEBUG\"==a[c].level?'<li data-rowid=\"'+a[c].name+'\"><div class=\"logName\">'+a[c].name+"
            + "'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" style=\"background-color:green\"/><input type=\"button\""
            + " value=\"INFO\" /><input type=\"button\" value=\"ERROR\" /><input type=\"button\"value=\"FATAL\" /><input type=\"button\""
            + " value=\"WARN\" /></a></li>':\"INFO\"==a[c].level?'<li data-rowid=\"'+a[c].name+'\"><div class=\"logName\">'+a[c].name+"
            + "'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value=\"INFO\" "
            + "style=\"background-color:green\"/><input type=\"button\" value=\"ERROR\" /><input type=\"button\" value="
            + "\"FATAL\" /><input type=\"button\" value=\"WARN\" /></a></li>':\"ERROR\"==a[c].level?'<li data-rowid=\"'+a[c].name+'\">"
            + "<div class=\"logName\">'+a[c].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value="
            + "\"INFO\" /><input type=\"button\" value=\"ERROR\" style=\"background-color:green\"/><input type=\"button\""
            + " value=\"FATAL\" /><input type=\"button\" value=\"WARN\" /></a></li>':\"FATAL\"==a[c].level?'<li data-rowid=\"'+a[c].name+'\">"
            + "<div class=\"logName\">'+a[c].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value="
            + "\"INFO\" /><input type=\"button\" value=\"ERROR\" /><input type=\"button\" value=\"FATAL\" style=\"background-color:green\"/>"
            + "<input type=\"button\" value=\"WARN\" /></a></li>':\"WARN\"==a[c].level?'<li data-rowid=\"'+a[c].name+'\"><div"
            + " class=\"logName\">'+a[c].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input "
            + "type=\"button\" value=\"INFO\" /><input type=\"button\" value=\"ERROR\" /><input type=\"button\" value=\"FATAL\" />"
            + "<input type=\"button\" value=\"WARN\" style=\"background-color:green\"/></a></li>':'<li data-rowid=\"'+a[c].name+'\">"
            + "<div class=\"logName\">'+a[c].name+'</div><a href=\"#\"><input type=\"button\" value=\"DEBUG\" /><input type=\"button\" value="
            + "\"INFO\" /><input type=\"button\" value=\"ERROR\" /><input type=\"button\" value=\"FATAL\" /><input type=\"button\" value="
            + "\"WARN\" /></a></li>'}),$(\"#thelist\").empty().append(b)})}function b(){"
            + "null!=d&&$.ajax({type:\"PUT\",url:\"/api/logs/keepwatch\",data:d,contentType:\"application/json; "
            + "charset=utf-8\",success:function(a){},error:function(a){}})}var c,d=null;jQuery(\".tabs .tab-links a\").on(\"click\",function(a){"
            + "var b=jQuery(this).attr(\"href\");jQuery(\".tabs \"+b).show().siblings().hide(),"
            + "jQuery(this).parent(\"li\").addClass(\"active\").siblings().removeClass(\"active\"),"
            + "a.preventDefault(),$(\"#selectAppender\").find(\"option\").remove(),\"#tab2\"==b&&$.ajax({url:\"/api/logs/appenders\"}).then(function(a){"
            + "$.each(a,function(b){$(\"#selectAppender\").append($(\"<option>\",{value:b,text:a[b].fileName}))})})}),a(),"
            + "$(\"#thelist\").on(\"click\",\"li input\",function(b){var c=$(this).parents(\"li\").data(\"rowid\"),d=$(this).val(),e={};"
            + "e.name=c,e.level=d,$.ajax({type:\"PUT\",url:\"/api/logs/change\",data:JSON.stringify(e),dataType:\"json\","
            + "contentType:\"application/json; charset=utf-8\",success:function(b){a()},error:function(a){alert(\"Ha fallat el canvi de logs\")}})}),"
            + "$(\"#connectar\").click(function(){var a=$(\"#selectAppender option:selected\").val();$.ajax({type:\"PUT\",url:\"/api/logs/startwatch\","
            + "data:a,contentType:\"application/json; charset=utf-8\",success:function(b){var e=window.location.href,f=e.lastIndexOf(\"/\"),"
            + "g=e.substring(0,f+1);c=new SockJS(g+\"/api/watch\"),stompClient=Stomp.over(c),stompClient.connect({},function(c){$(\"#desconnectar\").prop(\"disabled\",!1),"
            + "$(\"#connectar\").prop(\"disabled\",!0),d=a,$(\"#connectionStatusIcon\").removeClass(),$(\"#connectionStatusIcon\").addClass(\"fa fa-lg fa-check-circle\"),"
            + "stompClient.subscribe(b,function(a){addLogMessage(a.body)})})},error:function(a){}})}),$(\"#desconnectar\").click(function(){"
            + "null!=d&&$.ajax({type:\"PUT\",url:\"/api/logs/stopwatch\",data:d,contentType:\"application/json; "
            + "charset=utf-8\",success:function(a){c.close(),$(\"#connectionStatusIcon\").removeClass(),"
            + "$(\"#connectionStatusIcon\").addClass(\"fa fa-lg fa-exclamation-triangle\"),d=null,$(\"#desconnectar\").prop(\"disabled\",!0),"
            + "$(\"#connectar\").prop(\"disabled\",!1)},error:function(a){}})}),$(\"#downloadLog\").click(function(a){"
            + "var b=$(\"#selectAppender option:selected\").val(),c=document.createElement(\"a\");c.setAttribute(\"href\",\"/api/logs/downloadLog/\"+b),"
            + "window.location.href=c.href}),$(\"#clearButton\").click(function(a){$(\"#logContent\").empty()}),"
            + "$(\"#connectionStatusIcon\").addClass(\"fa fa-lg fa-exclamation-triangle\"),$(\"#desconnectar\").prop(\"disabled\",!0),"
            + "setInterval(b,18e5)});";

    /**
     * jQuery highlight plugin. Search terms are escaped for regex use, empty ones dropped and the
     * rest joined into one alternation, matched ignoring case unless caseSensitive is set.
     * jQuery.highlight walks the DOM recursively, skipping script and style elements and existing
     * highlight spans; in a matching text node it splits out the first match and wraps it in a
     * span, returning 1 so the caller's loop steps past the node it just inserted. unhighlight
     * replaces each such span with its text child and calls normalize to merge the split text
     * nodes back.
     */
    protected final String TEXT_3 = "jQuery.extend({highlight:function(e,t,n,i){if(3===e.nodeType){var r=e.data.match(t);"
            + "if(r){var a=document.createElement(n||\"span\");a.className=i||\"highlight\";var h=e.splitText(r.index);"
            + "h.splitText(r[0].length);var s=h.cloneNode(!0);return a.appendChild(s),h.parentNode.replaceChild(a,h),1}}"
            + "else if(1===e.nodeType&&e.childNodes&&!/(script|style)/i.test(e.tagName)&&(e.tagName!==n.toUpperCase()||e.className!==i))"
            + "for(var l=0;l<e.childNodes.length;l++)l+=jQuery.highlight(e.childNodes[l],t,n,i);return 0}}),"
            + "jQuery.fn.unhighlight=function(e){var t={className:\"highlight\",element:\"span\"};return jQuery.extend(t,e),this.find(t.element+\".\"+t.className).each(function(){var e=this.parentNode;e.replaceChild(this.firstChild,this),e.normalize()}).end()},"
            + "jQuery.fn.highlight=function(e,t){var n={className:\"highlight\",element:\"span\",caseSensitive:!1,wordsOnly:!1};"
            + "if(jQuery.extend(n,t),e.constructor===String&&(e=[e]),e=jQuery.grep(e,function(e,t){return\"\"!=e}),"
            + "e=jQuery.map(e,function(e,t){return e.replace(/[-[\\]{}()*+?.,\\\\^$|#\\s]/g,\"\\\\$&\")}),0==e.length)return this;"
            + "var i=n.caseSensitive?\"\":\"i\",r=\"(\"+e.join(\"|\")+\")\";n.wordsOnly&&(r=\"\\b\"+r+\"\\b\");"
            + "var a=new RegExp(r,i);return this.each(function(){jQuery.highlight(this,a,n.element,n.className)})};";

    /**
     * Log pane handlers in strict mode. addLogMessage notes whether the pane is scrolled to the
     * bottom before appending, trims the oldest lines once the count passes MAX_LINES of 5000
     * (with 5003 lines it removes 3, then appends, leaving 5001), inserts the message as text so
     * it is not parsed as HTML, highlights it when it contains the search term ignoring case, and
     * follows the bottom only if the reader was already there. updateSearch detaches the pane
     * while it clears and reapplies highlights for the current term, then reattaches it and
     * scrolls to the end.
     */
    protected final String TEXT_4 = "\"use strict\";function addLogMessage(t){var e=$searchText.val(),"
            + "n=$logContent.scrollTop()+$logContent.innerHeight()===$logContent[0].scrollHeight,"
            + "o=$logContent.children();if(o.length>MAX_LINES){var l=o.length-MAX_LINES;"
            + "o.slice(0,l).remove()}var g=$(\"<div></div>\").text(t);e.length>0&&(t.toUpperCase().indexOf(e.toUpperCase())<0||g.highlight(e)),"
            + "$logContent.append(g),n&&$logContent.scrollTop($logContent[0].scrollHeight)}function updateSearch(){"
            + "var t=$searchText.val(),e=$logContent.parent();$logContent.detach(),$logContent.find(\":contains('\"+t.replace(/[\\\\']/g,\"\\\\$&\")+\"')\").show(),"
            + "$logContent.unhighlight(),$logContent.highlight(t),e.append($logContent),$logContent.scrollTop($logContent[0].scrollHeight)"
            + "}var MAX_LINES=5e3,$searchText,$logContent;$(document).ready(function(){$logContent=$(\"#logContent\"),$searchText=$(\"#searchText\"),$searchText.keyup(function(){updateSearch()})});";

    /**
     * HTML page that ties the other texts together: it loads jQuery, SockJS and STOMP from public
     * CDNs plus the local scripts and stylesheet, and lays out two tabs, the logger list #thelist
     * and a log-file toolbar with appender select, status icon, connect, disconnect, download,
     * search and clear controls above #logContent. These ids are the ones TEXT_2 and TEXT_4 look
     * up, so renaming one means renaming it in both places.
     */
    protected final String TEXT_5 = "<!DOCTYPE html><html xmlns:ng=\"http://angularjs.org\" lang=\"en\"><head>"
            + "<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">"
            + " <script\tsrc=\"https://ajax.googleapis.com/ajax/libs/jquery/2.2.2/jquery.min.js\"></script>"
            + " <script\tsrc=\"https://cdnjs.cloudflare.com/ajax/libs/sockjs-client/1.0.3/sockjs.js\"></script>"
            + " <script\tsrc=\"https://cdnjs.cloudflare.com/ajax/libs/stomp.js/2.3.3/stomp.js\"></script> "
            + "<script\tsrc=\"js/main.js\"></script> <script\tsrc=\"js/messageHandler.js\"></script> <script\tsrc=\"js/jquery.highlight.js\"></script> "
            + "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.5.0/css/font-awesome.min.css\" />"
            + "<link rel=\"stylesheet\" href=\"css/logging.css\"></head><body id=\"ng-app\"><div class=\"container\"><div class=\"navbar\"><div "
            + "class=\"navbar-inner\"><div class=\"container\"> <a class=\"brand\" href=\"index.html\"> <img src=\"http://www.brand-assets.example/img2/"
            + "temp/escudo_tcm32-28377.gif\"></a></div></div></div></div><div class=\"tabs\"><ul class=\"tab-links\"><li class=\"active\">"
            + "<a href=\"#tab1\">Registres</a></li><li><a href=\"#tab2\">Fitxers de Log</a></li></ul><div class=\"tab-content\"><div id=\"tab1\" "
            + "class=\"tab active\"><ul data-role=\"listview\" id=\"thelist\"></ul></div><div id=\"tab2\" class=\"tab\"><div id=\"toolbar\"> "
            + "<select id=\"selectAppender\"></select> <i id=\"connectionStatusIcon\" class=\"fa fa-exclamation-triangle\"></i> "
            + "<input type=\"button\" id=\"connectar\" value=\"Connectar\"> <input type=\"button\" id=\"desconnectar\" value=\"Desconnectar\"> "
            + "<input type=\"button\" id=\"downloadLog\" value=\"Descarregar\"> <span class=\"search\"> <i class=\"fa fa-search\"></i> "
            + "<input id=\"searchText\" placeholder=\"Search content\" type=\"search\" size=\"30\" accesskey=\"s\" /> </span> <a href=\"#\" accesskey=\"C\" "
            + "id=\"clearButton\"><i class=\"fa fa-ban\"></i></a></div><pre> \t\t\t\t<div id=\"logContent\"></div> \t\t\t</pre></div></div></div></body></html>";
    /**
     * Appended after every selection; it is empty, so each file ends where its own text ends.
     */
    protected final String TEXT_6 = "";

    /**
     * Selects one text by the number in args[0]: 1 to 5 give TEXT_1 to TEXT_5, so generate(4)
     * returns TEXT_4 followed by the empty TEXT_6, while any other number matches no branch and
     * yields an empty string. Arguments after the first are ignored.
     */
    @Override
    public String generate(Object... args) {
        final StringBuffer stringBuffer = new StringBuffer();
        // The cast and the unboxing in the comparisons below mean a non-Integer first argument
        // throws ClassCastException, a null one throws NullPointerException, and an empty array
        // throws ArrayIndexOutOfBoundsException.
        Integer loggingFiles = (Integer) args[0];
        if (loggingFiles == 1) {
            stringBuffer.append(TEXT_1);
        } else if (loggingFiles == 2) {
            stringBuffer.append(TEXT_2);
        } else if (loggingFiles == 3) {
            stringBuffer.append(TEXT_3);
        } else if (loggingFiles == 4) {
            stringBuffer.append(TEXT_4);
        } else if (loggingFiles == 5) {
            stringBuffer.append(TEXT_5);
        }
        stringBuffer.append(TEXT_6);
        return stringBuffer.toString();
    }
}
