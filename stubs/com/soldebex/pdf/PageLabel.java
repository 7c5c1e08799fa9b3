// Stand-in for the PDF SDK's PageLabel (commercial native PDF SDK, not available): one page label range.
package com.soldebex.pdf;

/** Styles: 0 decimal, 1 upper roman, 2 lower roman, 3 upper letters, 4 lower letters, 5 prefix only. */
public class PageLabel {
    private static final String[] STYLES = {"D", "R", "r", "A", "a", null};

    private final boolean valid;
    private final int firstPage;
    private final int style;
    private final String prefix;
    private final int start;

    PageLabel() {
        this.valid = false;
        this.firstPage = -1;
        this.style = 5;
        this.prefix = "";
        this.start = 1;
    }

    PageLabel(int firstPage, int style, String prefix, int start) {
        this.valid = true;
        this.firstPage = firstPage;
        this.style = style;
        this.prefix = prefix == null ? "" : prefix;
        this.start = start;
    }

    /** A label not yet placed in the document: PDFDoc.setPageLabel places it. */
    public static PageLabel create(PDFDoc doc, int style, String prefix, int start) {
        return new PageLabel(-1, style, prefix, start);
    }

    public boolean isValid() {
        return valid;
    }

    public int getFirstPageNum() {
        return firstPage;
    }

    public int getStyle() {
        return style;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getStart() {
        return start;
    }

    /** The label the page shows: the prefix, then the page's number in this range in the range's style. */
    public String getLabelTitle(int pageNumber) {
        int number = start + pageNumber - firstPage;
        switch (style) {
            case 0:
                return prefix + number;
            case 1:
                return prefix + roman(number);
            case 2:
                return prefix + roman(number).toLowerCase();
            case 3:
                return prefix + letters(number);
            case 4:
                return prefix + letters(number).toLowerCase();
            default:
                return prefix;
        }
    }

    static int styleOf(String name) {
        for (int i = 0; i < STYLES.length - 1; i++) {
            if (STYLES[i].equals(name)) {
                return i;
            }
        }
        return 5;
    }

    static String styleName(int style) {
        return STYLES[style];
    }

    private static String roman(int number) {
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] digits = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            for (; number >= values[i]; number -= values[i]) {
                out.append(digits[i]);
            }
        }
        return out.toString();
    }

    /** A..Z, then AA..ZZ, AAA..., as PDF page labels count in letters. */
    private static String letters(int number) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i <= (number - 1) / 26; i++) {
            out.append((char) ('A' + (number - 1) % 26));
        }
        return out.toString();
    }
}
