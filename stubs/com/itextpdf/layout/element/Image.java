// Stand-in for iText's Image (iText is AGPL and not used); the notes hold no images, so it is only a
// type that the project's AbstractParagraph tests for.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;

public class Image extends AbstractElement<Image> {
    public DefaultAccessibilityProperties z() {
        return new DefaultAccessibilityProperties("Figure");
    }
}
