// Compile stand-in for iText's PdfPage (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;

public class PdfPage {
    private final PdfDocument document;
    private final Rectangle size;

    public PdfPage(PdfDocument document, Rectangle size) {
        this.document = document;
        this.size = size;
    }

    public Rectangle getPageSize() {
        return size;
    }

    public PdfDocument getDocument() {
        return document;
    }

    /** Nothing is drawn by the stand-in's pages. */
    public void newContentStreamAfter() {
    }
}
