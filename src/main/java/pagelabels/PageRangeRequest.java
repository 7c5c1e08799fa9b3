/*
 * Carries one labelling instruction as final values; the style is turned into its number only when
 * it is read.
 */
package pagelabels;

import androidx.annotation.NonNull;

/**
 * A page label to set over a range of pages: the pages fromPage..toPage are numbered from start,
 * in the style, after the prefix.
 */
public class PageRangeRequest {
    /** In the order of the PDF page label style numbers, 0 to 5. */
    public enum LabelStyle {
        /**
         * getStyle returns the ordinal, so the order here is the numbering; moving a constant
         * changes the number sent.
         */
        DECIMAL, ROMAN_UPPERCASE, ROMAN_LOWERCASE, ALPHABETIC_UPPERCASE, ALPHABETIC_LOWERCASE, NONE
    }

    private final int fromPage;
    private final int toPage;
    private final LabelStyle style;
    private final String prefix;
    private final int start;

    /**
     * Values are stored as given. For example, ROMAN_LOWERCASE with prefix "A-" and start 1 labels
     * the pages A-i, A-ii, A-iii and so on.
     */
    public PageRangeRequest(int fromPage, int toPage, @NonNull LabelStyle style, @NonNull String prefix, int start) {
        this.fromPage = fromPage;
        this.toPage = toPage;
        this.style = style;
        this.prefix = prefix;
        this.start = start;
    }

    public int getFromPage() {
        return fromPage;
    }

    public int getToPage() {
        return toPage;
    }

    /** The style's PDF page label number. */
    public int getStyle() {
        return style.ordinal();
    }

    public String getPrefix() {
        return prefix;
    }

    public int getStart() {
        return start;
    }
}
