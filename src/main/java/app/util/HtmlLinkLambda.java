/*
 * Function1 singleton that linkifyUrls applies to each URL match, returning an anchor whose href
 * and text are both the matched string, inserted without escaping.
 */
package app.util;

final class HtmlLinkLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final HtmlLinkLambda INSTANCE = new HtmlLinkLambda();

    HtmlLinkLambda() {
        super(1);
    }

    public final CharSequence toHtmlLink(kotlin.text.MatchResult it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return "<a href=\"" + it.getValue() + "\">" + it.getValue() + "</a>";
    }

    @Override
    public Object invoke(Object value) {
        return toHtmlLink((kotlin.text.MatchResult) value);
    }
}
