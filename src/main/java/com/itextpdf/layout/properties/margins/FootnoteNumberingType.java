/*
 * Seven footnote numbering styles: decimal, Roman, English and Greek letters.
 */
package com.itextpdf.layout.properties.margins;

public enum FootnoteNumberingType {
    DECIMAL,
    ROMAN_LOWER,
    ROMAN_UPPER,
    ENGLISH_LOWER,
    ENGLISH_UPPER,
    GREEK_LOWER,
    GREEK_UPPER,
}
