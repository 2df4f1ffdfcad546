// Compile stand-in for iText's GlyphLine (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.io.font.otf;

import java.util.ArrayList;
import java.util.List;

public class GlyphLine {
    public final List<Object> glyphs;

    public GlyphLine(List<?> glyphs) {
        this.glyphs = new ArrayList<>(glyphs);
    }
}
