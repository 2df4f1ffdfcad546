// Compile stand-in for iText's TaggingHintKey (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.tagging;

public class TaggingHintKey {
    public final Object element;
    public boolean isArtifact;

    public TaggingHintKey(Object element) {
        this.element = element;
    }
}
