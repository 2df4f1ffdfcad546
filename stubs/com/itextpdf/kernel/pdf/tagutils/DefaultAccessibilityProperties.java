// Stand-in for iText's DefaultAccessibilityProperties (iText is AGPL and not used): the tagging role
// of an element, kept but not written (the stand-in writes untagged PDFs).
package com.itextpdf.kernel.pdf.tagutils;

public class DefaultAccessibilityProperties {
    public String role;

    public DefaultAccessibilityProperties(String role) {
        this.role = role;
    }
}
