// Stand-in for the PDF SDK's Font (commercial native PDF SDK, not available): the standard Type 1 fonts.
package com.soldebex.pdf;

import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class Font {
    /** By standard font number: 0 Times-Roman ... 13 ZapfDingbats. */
    private static final PDType1Font[] STANDARD = {
            PDType1Font.TIMES_ROMAN, PDType1Font.TIMES_BOLD, PDType1Font.TIMES_ITALIC, PDType1Font.TIMES_BOLD_ITALIC,
            PDType1Font.HELVETICA, PDType1Font.HELVETICA_BOLD, PDType1Font.HELVETICA_OBLIQUE, PDType1Font.HELVETICA_BOLD_OBLIQUE,
            PDType1Font.COURIER, PDType1Font.COURIER_BOLD, PDType1Font.COURIER_OBLIQUE, PDType1Font.COURIER_BOLD_OBLIQUE,
            PDType1Font.SYMBOL, PDType1Font.ZAPF_DINGBATS};

    final PDFont font;

    private Font(PDFont font) {
        this.font = font;
    }

    public static Font create(PDFDoc doc, int type) {
        // The doc argument is ignored here, while the PDF SDK's Font.Create adds the font to that
        // document.
        return new Font(STANDARD[type]);
    }
}
