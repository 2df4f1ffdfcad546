// Compile stand-in for iText's LayoutResult (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.layout;

import com.itextpdf.layout.renderer.IRenderer;

public class LayoutResult {
    /** status 1 is full. */
    public int status;
    public LayoutArea occupiedArea;
    public IRenderer splitRenderer;

    public LayoutResult(int status, LayoutArea occupiedArea, IRenderer splitRenderer) {
        this.status = status;
        this.occupiedArea = occupiedArea;
        this.splitRenderer = splitRenderer;
    }
}
