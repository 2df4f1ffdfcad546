// Stand-in for iText's BlockElement (iText is AGPL and not used).
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.tagging.IAccessibleElement;

public abstract class BlockElement<T extends IElement> extends AbstractElement<T> implements IAccessibleElement {
    @Override
    public abstract DefaultAccessibilityProperties getAccessibilityProperties();
}
