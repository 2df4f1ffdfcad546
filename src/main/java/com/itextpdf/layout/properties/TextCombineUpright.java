package com.itextpdf.layout.properties;

/**
 *
 *  A sequence of consecutive characters is laid out horizontally, and then this horizontal composite is fit into a
 *  1-character space.
 *
 */
public enum TextCombineUpright {

    /**
     * No combine-upright.
     */
    NONE,

    /**
     * All horizontal sequences are put into a 1-character space (em-square) horizontally.
     */
    ALL;
}
