// Compile stand-in for iText's MinMaxWidth (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.minmaxwidth;

public class MinMaxWidth {
    public final float min;
    public final float max;

    public MinMaxWidth(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public float getMaxWidth() {
        return max;
    }
}
