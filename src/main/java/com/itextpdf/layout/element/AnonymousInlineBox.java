package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.renderer.AnonymousInlineBoxRenderer;
import com.itextpdf.layout.renderer.IRenderer;

/**
 * A Paragraph tagged "NonStruct" instead of "P" and drawn by an AnonymousInlineBoxRenderer.
 */
public class AnonymousInlineBox extends Paragraph {

    /**
     * Creates a new instance.
     */
    public AnonymousInlineBox() {
        super();
    }

    /**
     * Creates a renderer for {@code AnonymousInlineBox}.
     *
     * @return a new instance of {@link AnonymousInlineBoxRenderer}
     */
    @Override
    public final IRenderer makeNewRenderer() {
        return new AnonymousInlineBoxRenderer(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final DefaultAccessibilityProperties getAccessibilityProperties() {
        // Replaces the "P" default. The object is created on the first call and reused after that.
        if (null == d) {
            d = new DefaultAccessibilityProperties("NonStruct");
        }
        return d;
    }
}
