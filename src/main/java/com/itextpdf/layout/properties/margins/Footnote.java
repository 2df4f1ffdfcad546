/*
 * Layout element drawn by a FootnoteRenderer. It implements IAccessibleElement, yet
 * getAccessibilityProperties returns null, so any caller reading its properties must cope with
 * null.
 */
package com.itextpdf.layout.properties.margins;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.element.AbstractElement;
import com.itextpdf.layout.renderer.FootnoteRenderer;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

public class Footnote extends AbstractElement<Footnote> implements IAccessibleElement {

    @Override
    public final IRenderer makeNewRenderer() {
        return new FootnoteRenderer(this);
    }

    @Override
    public final DefaultAccessibilityProperties getAccessibilityProperties() {
        return null;
    }
}
