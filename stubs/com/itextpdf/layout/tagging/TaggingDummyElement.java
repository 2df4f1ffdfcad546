// Compile stand-in for iText's TaggingDummyElement (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.tagging;

public class TaggingDummyElement {
    public final String role;

    public TaggingDummyElement(String role) {
        this.role = role;
    }
}
