// Stand-in for the PDF SDK's PDFNetException (commercial native PDF SDK, not available): a PDF operation failed.
package com.soldebex.common;

public class PDFNetException extends Exception {
    public PDFNetException(String message, Throwable cause) {
        super(message, cause);
    }
}
