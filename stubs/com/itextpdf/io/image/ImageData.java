// Compile stand-in for iText's ImageData (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.io.image;

public abstract class ImageData {
    public int dpiX;
    public int dpiY;
}
