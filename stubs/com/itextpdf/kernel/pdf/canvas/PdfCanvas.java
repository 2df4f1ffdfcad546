// Compile stand-in for iText's PdfCanvas (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.pdf.PdfPage;

public class PdfCanvas {
    public final PdfPage page;

    public PdfCanvas(PdfPage page, boolean wrapOldContent) {
        this.page = page;
    }
}
