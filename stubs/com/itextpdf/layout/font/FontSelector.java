// Compile stand-in for iText's FontSelector (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.font;

import java.util.ArrayList;
import java.util.List;

public class FontSelector {
    /** The fonts, best first. */
    public final List<FontInfo> fonts = new ArrayList<>();
}
