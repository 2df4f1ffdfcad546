/*
 * Layout element drawn by a FootnoteAnchorRenderer. Although it implements IAccessibleElement, its
 * getAccessibilityProperties returns null, so callers reading those properties must handle null.
 */
package com.itextpdf.layout.properties.margins;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.element.AbstractElement;
import com.itextpdf.layout.renderer.FootnoteAnchorRenderer;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

public class FootnoteAnchor extends AbstractElement<FootnoteAnchor> implements IAccessibleElement {

    @Override
    public final IRenderer makeNewRenderer() {
        return new FootnoteAnchorRenderer(this);
    }

    @Override
    public final DefaultAccessibilityProperties getAccessibilityProperties() {
        return null;
    }
}
