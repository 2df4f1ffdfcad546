// Compile stand-in for iText's TextPreprocessingUtil (iText is AGPL and not used).
package com.itextpdf.layout.renderer;

import com.itextpdf.io.font.otf.GlyphLine;
import com.itextpdf.kernel.font.PdfFont;

public final class TextPreprocessingUtil {
    private TextPreprocessingUtil() {
    }

    /** The stand-in's glyphs are code points, which need none. */
    public static GlyphLine replaceSpecialWhitespaceGlyphs(GlyphLine line, PdfFont font) {
        return line;
    }
}
