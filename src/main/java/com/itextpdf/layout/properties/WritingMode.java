package com.itextpdf.layout.properties;

/**
 * Specifies how text is laid out
 */
public enum WritingMode {

    /**
     * Lines of text will be laid out horizontally.
     * The block progression (direction in which lines of text will be added) is top-to-bottom.
     */
    HORIZONTAL_TB,

    /**
     * Lines of text will be laid out vertically. Block progression is left-to-right.
     */
    VERTICAL_LR,

    /**
     * Lines of text will be laid out vertically. Block progression is right-to-left.
     */
    VERTICAL_RL;
}
