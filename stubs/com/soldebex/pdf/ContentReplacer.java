// Stand-in for the PDF SDK's ContentReplacer (commercial native PDF SDK, not available), over PDFBox.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts text into rectangles of a page: the text is drawn from the rectangle's top, broken into
 * lines as wide as the rectangle, in 8 pt Helvetica. This stand-in erases nothing the page
 * already shows there.
 */
public class ContentReplacer {
    private static final float FONT_SIZE = 8f;

    private final List<Rect> rects = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();

    public void addText(Rect rect, String text) {
        rects.add(rect);
        texts.add(text);
    }

    public void process(Page page) throws PDFNetException {
        PDFont font = PDType1Font.HELVETICA;
        try (PDPageContentStream content = new PDPageContentStream(page.doc.document, page.page, PDPageContentStream.AppendMode.APPEND, true, true)) {
            for (int i = 0; i < rects.size(); i++) {
                Rect rect = rects.get(i);
                float width = (float) (rect.x2 - rect.x1);
                float y = (float) rect.y2 - FONT_SIZE;
                content.beginText();
                content.setFont(font, FONT_SIZE);
                content.newLineAtOffset((float) rect.x1, y);
                String rest = texts.get(i);
                while (!rest.isEmpty() && y >= rect.y1) {
                    int n = 0;
                    float lineWidth = 0;
                    while (n < rest.length()) {
                        float charWidth = font.getStringWidth(rest.substring(n, n + 1)) / 1000 * FONT_SIZE;
                        if (n > 0 && lineWidth + charWidth > width) {
                            break;
                        }
                        lineWidth += charWidth;
                        n++;
                    }
                    content.showText(rest.substring(0, n));
                    content.newLineAtOffset(0, -FONT_SIZE);
                    rest = rest.substring(n);
                    y -= FONT_SIZE;
                }
                content.endText();
            }
        } catch (IOException e) {
            throw new PDFNetException("cannot write the page content", e);
        }
    }
}
