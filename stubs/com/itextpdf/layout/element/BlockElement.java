// Stand-in for iText's BlockElement (iText is AGPL and not used). z() gives the tagging properties.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;

public abstract class BlockElement<T extends IElement> extends AbstractElement<T> {
    public abstract DefaultAccessibilityProperties z();
}
