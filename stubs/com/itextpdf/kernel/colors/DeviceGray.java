// Compile stand-in for iText's DeviceGray (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.kernel.colors;

public class DeviceGray {
    public final float value;

    public DeviceGray(float value) {
        this.value = value;
    }
}
