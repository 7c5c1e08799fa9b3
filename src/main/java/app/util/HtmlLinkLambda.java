package app.util;

final class HtmlLinkLambda extends I6.m_2 implements H6.l_2 {
    public static final HtmlLinkLambda INSTANCE = new HtmlLinkLambda();

    HtmlLinkLambda() {
        super(1);
    }

    public final CharSequence toHtmlLink(b8.h_2 it) {
        I6.k_2.f(it, "it");
        // The URL pattern excludes double quotes and angle brackets, so the match cannot end the
        // href value early.
        return "<a href=\"" + it.getValue() + "\">" + it.getValue() + "</a>";
    }

    @Override
    public Object invoke(Object value) {
        return toHtmlLink((b8.h_2) value);
    }
}
