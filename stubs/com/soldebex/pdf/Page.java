// Stand-in for the PDF SDK's Page (commercial native PDF SDK, not available), over PDFBox.
package com.soldebex.pdf;

import org.apache.pdfbox.pdmodel.PDPage;

public class Page {
    final PDFDoc doc;
    final PDPage page;

    Page(PDFDoc doc, PDPage page) {
        this.doc = doc;
        this.page = page;
    }

    /** The width of the page's crop box, in points. */
    public double getPageWidth() {
        return page.getCropBox().getWidth();
    }
}
