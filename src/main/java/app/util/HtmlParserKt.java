/*
 * With pretty printing off, html() on the returned document writes nodes without added indentation
 * or newlines, which keeps the string replacements in HtmlMailKt working on the markup as parsed.
 */
package app.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public abstract class HtmlParserKt {
    // Parses the HTML with pretty printing turned off.
    public static final Document parseHtml(String str) {
        Document document = Jsoup.parse(str);
        if (document != null) {
            Document.OutputSettings outputSettings = document.outputSettings();
            if (outputSettings != null) {
                outputSettings.prettyPrint(false);
            }
        }
        return document;
    }
}
