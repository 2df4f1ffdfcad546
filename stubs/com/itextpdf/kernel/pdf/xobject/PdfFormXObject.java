// Compile stand-in for iText's PdfFormXObject (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.kernel.pdf.xobject;

import com.itextpdf.kernel.geom.Rectangle;

public class PdfFormXObject {
    public final Rectangle bBox;

    public PdfFormXObject(Rectangle bBox) {
        this.bBox = bBox;
    }
}
