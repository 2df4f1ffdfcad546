/*
 * Three footnote numbering scopes: page, section and whole document.
 */
package com.itextpdf.layout.properties.margins;

public enum FootnoteNumberingConfig {
    PER_PAGE,
    PER_SECTION,
    PER_DOCUMENT
}
