// Compile stand-in for iText's Property (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.properties;

public final class Property {
    private Property() {
    }

    /** Fonts (20), alignment (70) and the other text properties pass down. */
    public static boolean isPropertyInherited(int property) {
        return property == 20 || property == 24 || property == 70 || property == 33;
    }
}
