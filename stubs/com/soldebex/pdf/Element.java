// Stand-in for the PDF SDK's Element (commercial native PDF SDK, not available): one piece of page content.
package com.soldebex.pdf;

/** Made by ElementBuilder, written to a page by ElementWriter. */
public class Element {
    enum Kind { IMAGE, TEXT_BEGIN, TEXT, TEXT_END }

    final Kind kind;
    Image image;
    double x, y, width, height;
    Font font;
    double fontSize;
    String text;
    double[] textMatrix;

    Element(Kind kind) {
        this.kind = kind;
    }

    public void setTextMatrix(double a, double b, double c, double d, double h, double v) {
        textMatrix = new double[] {a, b, c, d, h, v};
    }
}
