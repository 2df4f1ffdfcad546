/*
 * A renderer that wraps one other renderer, held in m, and passes drawing, moving and width
 * measurement on to it. The width methods briefly make m the only child so that the inherited
 * AbstractRenderer measurement covers it, then empty the child list again. The constructor throws
 * after super runs, so no instance can be created through it. When tagging is handled, draw places
 * tagging helper calls around m's drawing and then marks itself flushed.
 */
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.minmaxwidth.MinMaxWidth;
import com.itextpdf.layout.properties.margins.FootnoteAnchor;
import com.itextpdf.layout.tagging.LayoutTaggingHelper;
import com.itextpdf.layout.tagging.TaggingHintKey;

public class FootnoteAnchorRenderer extends AbstractRenderer {

    public IRenderer m;

    public FootnoteAnchorRenderer(FootnoteAnchor modelElement) {
        super(modelElement);
        // Construction always fails
        throw new IllegalStateException();
    }

    @Override
    public final IRenderer getNextRenderer() {
        // This calls the throwing constructor, so it raises IllegalStateException.
        return new FootnoteAnchorRenderer((FootnoteAnchor) modelElement);
    }

    @Override
    public final void draw(DrawContext drawContext) {
        // The value stored under key 108 is cast to the tagging helper; null means there is no
        // helper.
        LayoutTaggingHelper taggingHelper = (LayoutTaggingHelper) getProperty(108);
        TaggingHintKey generatedKey = LayoutTaggingHelper.getOrCreateHintKey(this, true);
        if (taggingHelper != null && generatedKey.isArtifact) {
            throw null;
        }
        // Tagging is handled only when the draw context enables it and a helper is present.
        boolean directTaggingHintHandling = drawContext.taggingEnabled;
        if (directTaggingHintHandling) {
            taggingHelper = (LayoutTaggingHelper) getProperty(108);
            if (taggingHelper == null) {
                directTaggingHintHandling = false;
            } else {
                taggingHelper.d(this, taggingHelper.getAccessibleKidsHint(this));
            }
        }
        if (!directTaggingHintHandling) {
            throw null;
        }

        // m must be set before draw, because all painting is passed to it.
        m.draw(drawContext);

        if (directTaggingHintHandling) {
            if (h) {
                taggingHelper.f(this);
            }
            taggingHelper.t(this);
        }
        // Set after the tagging calls, so the renderer reports flushed only once drawing and
        // tagging have finished.
        this.flushed = true;
    }

    @Override
    public final void move(float dxRight, float dyUp) {
        m.move(dxRight, dyUp);
    }

    @Override
    public final Float getMinWidth() {
        // Clearing first makes m the only renderer measured, whatever children were there before;
        // clearing afterwards leaves the list empty again.
        childRenderers.clear();
        childRenderers.add(m);
        Float minWidth = super.getMinWidth();
        childRenderers.clear();
        return minWidth;
    }

    @Override
    public final Float getMaxWidth() {
        childRenderers.clear();
        childRenderers.add(m);
        Float maxWidth = super.getMaxWidth();
        childRenderers.clear();
        return maxWidth;
    }

    @Override
    public final LayoutResult layout(LayoutContext layoutContext) {
        throw null;
    }

    @Override
    public final MinMaxWidth getMinMaxWidth() {
        return getMinMaxWidth(null);
    }

    @Override
    public final MinMaxWidth getMinMaxWidth(Float availableHeight) {
        // The same clear, add and clear pattern as the width getters, with availableHeight passed
        // through unchanged.
        childRenderers.clear();
        childRenderers.add(m);
        MinMaxWidth minMaxWidth = super.getMinMaxWidth(availableHeight);
        childRenderers.clear();
        return minMaxWidth;
    }
}
