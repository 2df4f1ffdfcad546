package com.itextpdf.svg.utils;

import com.itextpdf.kernel.colors.DeviceGray;
import com.itextpdf.kernel.pdf.canvas.PdfCanvasConstants;

/**
 * Holds text properties for 'svg' elements.
 */
public class SvgTextProperties {

    /**
     * Stores no fields; both colors are constants taken from PdfCanvasConstants.
     */
    public SvgTextProperties() {
        // Stroke and fill colors for text
        DeviceGray strokeColor = PdfCanvasConstants.b;
        DeviceGray fillColor = PdfCanvasConstants.a;
    }
}
