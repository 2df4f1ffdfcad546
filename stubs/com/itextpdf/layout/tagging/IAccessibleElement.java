// Compile stand-in for iText's IAccessibleElement (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.tagging;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;

public interface IAccessibleElement {
    DefaultAccessibilityProperties getAccessibilityProperties();
}
