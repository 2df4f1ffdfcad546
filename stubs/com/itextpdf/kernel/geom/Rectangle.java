// Compile stand-in for iText's Rectangle (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.kernel.geom;

public class Rectangle {
    public float x;
    public float y;
    public float width;
    public float height;

    public Rectangle(float width, float height) {
        this(0, 0, width, height);
    }

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getRight() {
        return x + width;
    }

    public float getTop() {
        return y + height;
    }

    public Rectangle moveUp(float move) {
        y += move;
        return this;
    }
}
