package com.itextpdf.svg.element;

import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.svg.renderers.SvgImageRenderer;

/**
 * Image layout element for SVG content.
 */
public class SvgImage extends Image {

    /**
     * Associates a
     * <code>SvgImageRenderer</code>
     * with this layout object.
     *
     * @return the
     * <code>SvgImageRenderer</code>
     */
    @Override
    public final IRenderer makeNewRenderer() {
        // A new renderer tied to this element is returned on every call.
        return new SvgImageRenderer(this);
    }

}
