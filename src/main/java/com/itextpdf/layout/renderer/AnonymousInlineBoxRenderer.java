/*
 * A paragraph renderer whose getDefaultProperty gives a zero-point value for four specific keys
 * and whose b1 value comes from its parent renderer. getNextRenderer logs a warning when a
 * subclass does not override it, then builds a new renderer for the same model element.
 */
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.element.AnonymousInlineBox;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.UnitValue;

public class AnonymousInlineBoxRenderer extends ParagraphRenderer {

    /**
     * Create a renderer for paragraph layout.
     *
     * @param modelElement the {@link Paragraph} that needs to be laid out.
     */
    public AnonymousInlineBoxRenderer(Paragraph modelElement) {
        super(modelElement);
    }

    @Override
    public final IRenderer getNextRenderer() {
        AbstractRenderer.logWarningIfGetNextRendererNotOverridden(AnonymousInlineBoxRenderer.class, this.getClass());
        // The cast needs the model element to be an AnonymousInlineBox, and any other Paragraph
        // throws ClassCastException here.
        return new AnonymousInlineBoxRenderer((AnonymousInlineBox) modelElement);
    }

    @Override
    public final Float b1() {
        // The parent must be a non-null AbstractRenderer, or the cast or the call fails.
        return ((AbstractRenderer) parent).b1();
    }

    @Override
    public final Object getDefaultProperty(int property) {
        if (property == 46 || property == 43 || property == 44 || property == 45) {
            return UnitValue.createPointValue(0.0F);
        } else {
            // Every other key keeps the paragraph's own default.
            return super.getDefaultProperty(property);
        }
    }

}
