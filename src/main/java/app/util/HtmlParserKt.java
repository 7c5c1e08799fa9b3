package app.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public abstract class HtmlParserKt {
    // Parses the HTML with pretty printing turned off.
    public static final Document parseHtml(String str) {
        Document document = Jsoup.a(str);
        if (document != null) {
            Document.OutputSettings outputSettings = document.J0();
            if (outputSettings != null) {
                outputSettings.k(false);
            }
        }
        return document;
    }
}
