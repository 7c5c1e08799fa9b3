/*
 * Works on parsed mail HTML with jsoup. Top-level blockquotes are treated as the quoted part: the
 * first one's inner HTML can be returned, all of them cut from the body HTML, or all of them
 * dropped while producing plain text. embedInlineImages rewrites image sources to local files from
 * a source-to-File map. The quote helpers all share topLevelBlockquotes, so a nested quote goes
 * with its outer one.
 */
package app.util;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public abstract class HtmlMailKt {
    // Blockquotes whose parent is not itself a blockquote.
    private static final List topLevelBlockquotes(Document document) {
        Iterable blockquotes = document.select("blockquote");
        if (blockquotes != null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = blockquotes.iterator();
            while (it.hasNext()) {
                Element blockquote = (Element) it.next();
                // Only the direct parent is checked: a blockquote inside a div inside a blockquote
                // is still kept.
                if (!blockquote.parent().is("blockquote")) {
                    arrayList.add(blockquote);
                }
            }
            return arrayList;
        }
        return null;
    }

    // Unparseable image sources are removed and http(s) images are left alone;
    // any other source is pointed at its local file, or removed when none is known.
    public static final void embedInlineImages(Document document, Map inlineImages) {
        Iterable images = document.select("img");
        if (images != null) {
            Iterator it = images.iterator();
            while (it.hasNext()) {
                Element image = (Element) it.next();
                String src = image.attr("src");
                URI uri = null;
                try {
                    uri = new URI(src);
                } catch (URISyntaxException e) {
                }
                if (uri == null) {
                    image.remove();
                    continue;
                }
                // A source with no scheme, or any scheme besides http and https, is looked up by
                // its exact src string.
                if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                    if (!inlineImages.containsKey(src)) {
                        image.remove();
                        continue;
                    }
                    // The 100% max-width is added only when the image has no width of its own, so
                    // explicit sizes are kept.
                    image.attr("src", "file:///" + ((File) inlineImages.get(src)).getAbsolutePath());
                    if (!hasWidth(image)) {
                        image.attr("style", "max-width:100%;");
                    }
                }
            }
        }
    }

    public static final String firstQuoteText(Document document) {
        Element element;
        List blockquotes = topLevelBlockquotes(document);
        if (blockquotes == null || (element = (Element) kotlin.collections.CollectionsKt.firstOrNull(blockquotes)) == null) {
            return null;
        }
        return element.html();
    }

    public static final boolean hasWidth(Element element) {
        CharSequence width = element.attr("width");
        // A width counts as set through a non-empty width attribute or a case-sensitive match of
        // width in style, which max-width also satisfies.
        if (width != null && width.length() > 0) {
            return true;
        }
        String style = element.attr("style");
        return style != null && kotlin.text.StringsKt.contains(style, "width", false);
    }

    public static final String removeQuotedText(Document document) {
        List blockquotes = topLevelBlockquotes(document);
        String html = document.body().html();
        if (blockquotes == null) {
            return html;
        }
        Iterator it = blockquotes.iterator();
        while (it.hasNext()) {
            String outerHtml = ((Element) it.next()).outerHtml();
            // Removal works on text: each quote's outerHtml is replaced with nothing in the body
            // HTML string, and the document itself is left unchanged.
            html = kotlin.text.StringsKt.replace(html, outerHtml, "", false);
        }
        return html;
    }

    // Line breaks are swapped for a unique marker so they survive text extraction.
    public static final String toPlainText(Document document) {
        String marker = UUID.randomUUID().toString();
        String html = document.body().html();
        // Reparsing makes a separate document, so the quote removal below leaves the caller's
        // document alone; only the exact text <br> is swapped.
        Document parsed = HtmlParserKt.parseHtml(kotlin.text.StringsKt.replace(html, "<br>", marker, false));
        List blockquotes = parsed != null ? topLevelBlockquotes(parsed) : null;
        if (blockquotes != null) {
            Iterator it = blockquotes.iterator();
            while (it.hasNext()) {
                ((Element) it.next()).remove();
            }
        }
        String text = parsed != null ? parsed.text() : null;
        if (text != null) {
            // For example, a<br>b comes out as a, a newline, then b.
            return kotlin.text.StringsKt.replace(text, marker, "\n", false);
        }
        return null;
    }
}
