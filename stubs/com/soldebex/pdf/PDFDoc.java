// Stand-in for the PDF SDK's PDFDoc (commercial native PDF SDK, not available), over PDFBox.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDPageLabelRange;
import org.apache.pdfbox.pdmodel.common.PDPageLabels;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/** A PDF file opened for reading and changing; pages are numbered from 1. */
public class PDFDoc {
    final PDDocument document;

    public PDFDoc(String path) throws PDFNetException {
        try {
            document = PDDocument.load(new File(path));
        } catch (IOException e) {
            throw new PDFNetException("cannot open " + path, e);
        }
    }

    public Page getPage(int pageNumber) {
        return new Page(this, document.getPage(pageNumber - 1));
    }

    public int getPageCount() {
        return document.getNumberOfPages();
    }

    /** The label of the range that holds the page; not valid when no range does. */
    public PageLabel getPageLabel(int pageNumber) throws PDFNetException {
        PDPageLabels labels = labels();
        Integer first = labels.getPageIndices().floor(pageNumber - 1);
        if (first == null) {
            return new PageLabel();
        }
        PDPageLabelRange range = labels.getPageLabelRange(first);
        return new PageLabel(first + 1, PageLabel.styleOf(range.getStyle()), range.getPrefix(), range.getStart());
    }

    /** Starts a label range at the page; it runs to the next range or the last page. */
    public void setPageLabel(int pageNumber, PageLabel label) throws PDFNetException {
        PDPageLabels labels = labels();
        PDPageLabelRange range = new PDPageLabelRange();
        range.setStyle(PageLabel.styleName(label.getStyle()));
        if (!label.getPrefix().isEmpty()) {
            range.setPrefix(label.getPrefix());
        }
        range.setStart(label.getStart());
        labels.setLabelItem(pageNumber - 1, range);
        document.getDocumentCatalog().setPageLabels(labels);
    }

    public void removePageLabel(int pageNumber) throws PDFNetException {
        PDPageLabels labels = labels();
        PDPageLabels kept = emptyLabels();
        for (int index : labels.getPageIndices()) {
            if (index != pageNumber - 1) {
                kept.setLabelItem(index, labels.getPageLabelRange(index));
            }
        }
        document.getDocumentCatalog().setPageLabels(kept);
    }

    /** The whole document as a PDF file. */
    public byte[] save() throws PDFNetException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new PDFNetException("cannot write the document", e);
        }
    }

    public void close() throws PDFNetException {
        try {
            document.close();
        } catch (IOException e) {
            throw new PDFNetException("cannot close the document", e);
        }
    }

    private PDPageLabels labels() throws PDFNetException {
        try {
            PDPageLabels labels = document.getDocumentCatalog().getPageLabels();
            return labels == null ? emptyLabels() : labels;
        } catch (IOException e) {
            throw new PDFNetException("cannot read the page labels", e);
        }
    }

    private PDPageLabels emptyLabels() throws PDFNetException {
        try {
            return new PDPageLabels(document, new COSDictionary());
        } catch (IOException e) {
            throw new PDFNetException("cannot make page labels", e);
        }
    }
}
