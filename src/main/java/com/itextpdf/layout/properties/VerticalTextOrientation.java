package com.itextpdf.layout.properties;

/**
 * Orientation of text in vertical writing mode (<code>WritingMode#VERTICAL_RL</code> or <code>WritingMode#VERTICAL_LR</code>).
 */
public enum VerticalTextOrientation {

    /**
     * Glyphs are displayed upright.
     */
    UPRIGHT;
}
