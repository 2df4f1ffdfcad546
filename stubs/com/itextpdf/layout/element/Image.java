// Stand-in for iText's Image (iText is AGPL and not used); the notes hold no images, so it is only
// the type that the project's AbstractParagraph and SVG fragments use.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ImageRenderer;

public class Image extends AbstractElement<Image> {
    public Object xObject;

    public DefaultAccessibilityProperties getAccessibilityProperties() {
        return new DefaultAccessibilityProperties("Figure");
    }

    @Override
    public IRenderer makeNewRenderer() {
        return new ImageRenderer(this);
    }
}
