package com.itextpdf.svg.xobject;

import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

/**
 * SVG resource represented as an XObject Form.
 */
public class SvgImageXObject extends PdfFormXObject {

    /**
     * Creates an SVG XObject.
     */
    protected SvgImageXObject() {
        // Protected, so only subclasses and this package create instances; the superclass receives
        // null.
        super(null);
    }
}
