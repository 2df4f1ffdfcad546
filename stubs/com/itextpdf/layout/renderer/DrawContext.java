// Compile stand-in for iText's DrawContext (iText is AGPL and not used): a document, a canvas and
// whether tagging is on.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;

public class DrawContext {
    public final PdfDocument document;
    public final PdfCanvas canvas;
    public final boolean taggingEnabled;

    public DrawContext(PdfDocument document, PdfCanvas canvas, boolean taggingEnabled) {
        this.document = document;
        this.canvas = canvas;
        this.taggingEnabled = taggingEnabled;
    }
}
