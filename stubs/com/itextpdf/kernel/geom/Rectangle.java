// Compile stand-in for iText's Rectangle (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.kernel.geom;

public class Rectangle {
    /** x, y, width, height. */
    public float a;
    public float b;
    public float c;
    public float d;

    public Rectangle(float width, float height) {
        this(0, 0, width, height);
    }

    public Rectangle(float x, float y, float width, float height) {
        this.a = x;
        this.b = y;
        this.c = width;
        this.d = height;
    }

    /** getRight. */
    public float k() {
        return a + c;
    }

    /** getTop. */
    public float l() {
        return b + d;
    }

    /** moveUp. */
    public Rectangle m(float move) {
        b += move;
        return this;
    }
}
