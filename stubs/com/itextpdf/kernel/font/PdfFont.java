// Stand-in for iText's PdfFont (iText is AGPL and not used): the source of a font, a TrueType file,
// or null for PDFBox's built-in Helvetica. Document loads it into its PDFBox document.
package com.itextpdf.kernel.font;

import java.io.File;

public class PdfFont {
    public final File file;

    public PdfFont(File file) {
        this.file = file;
    }
}
