/*
 * Holds numbering scope a, fixed to PER_PAGE for every instance.
 */
package com.itextpdf.layout.properties.margins;

public class FootnotesProperties {
    public final FootnoteNumberingConfig a = FootnoteNumberingConfig.PER_PAGE;

}
