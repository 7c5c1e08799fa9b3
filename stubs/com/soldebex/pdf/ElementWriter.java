// Stand-in for the PDF SDK's ElementWriter (commercial native PDF SDK, not available), over PDFBox.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.util.Matrix;

import java.io.IOException;

/** Appends elements to a page's content, over what the page already shows. */
public class ElementWriter {
    private PDPageContentStream content;

    public void begin(Page page) throws PDFNetException {
        try {
            content = new PDPageContentStream(page.doc.document, page.page, PDPageContentStream.AppendMode.APPEND, true, true);
        } catch (IOException e) {
            throw new PDFNetException("cannot open the page content", e);
        }
    }

    public void writePlacedElement(Element element) throws PDFNetException {
        writeElement(element);
    }

    public void writeElement(Element element) throws PDFNetException {
        try {
            switch (element.kind) {
                case IMAGE:
                    content.drawImage(element.image.image, (float) element.x, (float) element.y, (float) element.width, (float) element.height);
                    break;
                case TEXT_BEGIN:
                    content.beginText();
                    content.setFont(element.font.font, (float) element.fontSize);
                    break;
                case TEXT:
                    if (element.textMatrix != null) {
                        double[] m = element.textMatrix;
                        content.setTextMatrix(new Matrix((float) m[0], (float) m[1], (float) m[2], (float) m[3], (float) m[4], (float) m[5]));
                    }
                    content.showText(element.text);
                    break;
                case TEXT_END:
                    content.endText();
                    break;
            }
        } catch (IOException e) {
            throw new PDFNetException("cannot write the element", e);
        }
    }

    public void end() throws PDFNetException {
        try {
            content.close();
        } catch (IOException e) {
            throw new PDFNetException("cannot close the page content", e);
        } finally {
            content = null;
        }
    }
}
