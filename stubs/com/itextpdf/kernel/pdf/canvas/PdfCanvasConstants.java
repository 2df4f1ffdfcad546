// Compile stand-in for iText's PdfCanvasConstants (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.colors.DeviceGray;

public final class PdfCanvasConstants {
    /** Black and white. */
    public static final DeviceGray a = new DeviceGray(0f);
    public static final DeviceGray b = new DeviceGray(1f);

    private PdfCanvasConstants() {
    }
}
