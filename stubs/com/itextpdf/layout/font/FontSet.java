// Compile stand-in for iText's FontSet (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.font;

public class FontSet {
}
