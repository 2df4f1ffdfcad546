// Stand-in for iText's PdfFontFactory (iText is AGPL and not used). createFont(program, encoding)
// takes a font file path, or, when empty, a Japanese TrueType font found on this machine
// (-Dstubs.pdf.font or STUBS_PDF_FONT first, then Debian's IPAex/IPA/VL/Takao Gothic), else
// Helvetica.
package com.itextpdf.kernel.font;

import java.io.File;
import java.io.IOException;

public final class PdfFontFactory {
    static final String[] CANDIDATES = {
            "/usr/share/fonts/truetype/fonts-japanese-gothic.ttf",
            "/usr/share/fonts/opentype/ipaexfont-gothic/ipaexg.ttf",
            "/usr/share/fonts/truetype/ipaexfont-gothic/ipaexg.ttf",
            "/usr/share/fonts/opentype/ipafont-gothic/ipag.ttf",
            "/usr/share/fonts/truetype/ipafont-gothic/ipag.ttf",
            "/usr/share/fonts/truetype/vlgothic/VL-Gothic-Regular.ttf",
            "/usr/share/fonts/truetype/takao-gothic/TakaoGothic.ttf",
    };

    private PdfFontFactory() {
    }

    public static PdfFont createFont(String fontProgram, String encoding) throws IOException {
        if (fontProgram != null && !fontProgram.isEmpty()) {
            File file = new File(fontProgram);
            if (!file.isFile()) {
                throw new IOException("Font file not found: " + fontProgram);
            }
            return new PdfFont(file);
        }
        String override = System.getProperty("stubs.pdf.font", System.getenv("STUBS_PDF_FONT"));
        if (override != null && new File(override).isFile()) {
            return new PdfFont(new File(override));
        }
        for (String candidate : CANDIDATES) {
            File file = new File(candidate);
            if (file.isFile() && file.canRead()) {
                return new PdfFont(file);
            }
        }
        return new PdfFont(null);
    }
}
