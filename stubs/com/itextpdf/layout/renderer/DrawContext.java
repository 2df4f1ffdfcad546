// Compile stand-in for iText's DrawContext (iText is AGPL and not used): a document, a canvas and
// whether tagging is on (a, b, c).
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;

public class DrawContext {
    public final PdfDocument a;
    public final PdfCanvas b;
    public final boolean c;

    public DrawContext(PdfDocument document, PdfCanvas canvas, boolean taggingEnabled) {
        this.a = document;
        this.b = canvas;
        this.c = taggingEnabled;
    }
}
