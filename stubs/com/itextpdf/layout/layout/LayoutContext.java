// Compile stand-in for iText's LayoutContext (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.layout;

public class LayoutContext {
    public final LayoutArea area;

    public LayoutContext(LayoutArea area) {
        this.area = area;
    }
}
