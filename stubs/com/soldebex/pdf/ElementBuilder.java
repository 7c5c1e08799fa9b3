// Stand-in for the PDF SDK's ElementBuilder (commercial native PDF SDK, not available).
package com.soldebex.pdf;

/** Text runs take the font of the last createTextBegin. */
public class ElementBuilder {
    private Font font;
    private double fontSize;

    public Element createImage(Image image, double x, double y, double width, double height) {
        Element element = new Element(Element.Kind.IMAGE);
        element.image = image;
        element.x = x;
        element.y = y;
        element.width = width;
        element.height = height;
        return element;
    }

    public Element createTextBegin(Font font, double fontSize) {
        this.font = font;
        this.fontSize = fontSize;
        Element element = new Element(Element.Kind.TEXT_BEGIN);
        element.font = font;
        element.fontSize = fontSize;
        return element;
    }

    public Element createTextRun(String text) {
        Element element = new Element(Element.Kind.TEXT);
        element.text = text;
        element.font = font;
        element.fontSize = fontSize;
        return element;
    }

    public Element createTextEnd() {
        return new Element(Element.Kind.TEXT_END);
    }
}
