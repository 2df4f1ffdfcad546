/*
 * Keys for the four page-margin sides used by PageMarginBoxes.
 */
package com.itextpdf.layout.properties.margins;

public enum MarginBoxName {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT;
}
