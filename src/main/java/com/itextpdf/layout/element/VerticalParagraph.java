package com.itextpdf.layout.element;

import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ParagraphRenderer;

/**
 * Defaults and the "P" role come from AbstractParagraph. Each Q call creates a new
 * ParagraphRenderer.
 */
public class VerticalParagraph extends AbstractParagraph<VerticalParagraph> {

    /**
     * Creates a renderer for {@code VerticalParagraph}.
     * @return a new instance of {@link ParagraphRenderer}
     */
    @Override
    public final IRenderer makeNewRenderer() {
        return new ParagraphRenderer(this);
    }
}
