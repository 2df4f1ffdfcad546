// Compile stand-in for iText's FontProvider (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.font;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;

import java.io.IOException;

public class FontProvider {
    /** The named font file, or the machine's default (see PdfFontFactory). */
    public PdfFont getPdfFont(FontInfo info, FontSet set) {
        try {
            return PdfFontFactory.createFont(info.fontName, "");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
