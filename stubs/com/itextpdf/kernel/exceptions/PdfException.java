// Stand-in for iText's PdfException (iText is AGPL and not used).
package com.itextpdf.kernel.exceptions;

public class PdfException extends RuntimeException {
    public PdfException(String message) {
        super(message);
    }
}
