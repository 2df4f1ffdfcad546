// Stand-in for iText's PdfFont (iText is AGPL and not used): the source of a font, a TrueType file,
// or null for PDFBox's built-in Helvetica. Document loads it into its PDFBox document. containsGlyph,
// appendGlyphs and appendAnyGlyph serve the project's font selector fragment; glyphs
// are code points here.
package com.itextpdf.kernel.font;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;

public class PdfFont {
    public final File file;
    private TrueTypeFont program;

    public PdfFont(File file) {
        this.file = file;
    }

    /** The font draws the code point (Helvetica: Latin-1 only). */
    public boolean containsGlyph(int codePoint) {
        if (file == null) {
            return codePoint < 256;
        }
        try {
            if (program == null) {
                program = new TTFParser().parse(new RandomAccessReadBufferedFile(file));
            }
            return program.getUnicodeCmapLookup().getGlyphId(codePoint) > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /** The code points from..to that the font has; returns how many chars were taken. */
    public int appendGlyphs(int from, int to, String text, List<Object> glyphs) {
        int i = from;
        while (i <= to && i < text.length()) {
            int cp = text.codePointAt(i);
            if (!containsGlyph(cp)) {
                break;
            }
            glyphs.add(cp);
            i += Character.charCount(cp);
        }
        return i - from;
    }

    /** The code point at from, whatever the font has; returns its char count. */
    public int appendAnyGlyph(String text, int from, List<Object> glyphs) {
        int cp = text.codePointAt(from);
        glyphs.add(cp);
        return Character.charCount(cp);
    }
}
