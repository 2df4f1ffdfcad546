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
    public final IRenderer a() {
        return new FootnoteAnchorRenderer((FootnoteAnchor) c);
    }

    @Override
    public final void e(DrawContext drawContext) {
        LayoutTaggingHelper taggingHelper = (LayoutTaggingHelper) F(108);
        TaggingHintKey generatedKey = LayoutTaggingHelper.j(this, true);
        if (taggingHelper != null && generatedKey.f) {
            throw null;
        }
        // Tagging hints are handled here only if the context asks for it and a tagging helper is
        // present.
        boolean directTaggingHintHandling = drawContext.c;
        if (directTaggingHintHandling) {
            taggingHelper = (LayoutTaggingHelper) F(108);
            if (taggingHelper == null) {
                directTaggingHintHandling = false;
            } else {
                taggingHelper.d(this, taggingHelper.v(this));
            }
        }
        if (!directTaggingHintHandling) {
            throw null;
        }

        m.e(drawContext);

        // h is read after m has been drawn, and its value then decides whether f runs. t runs
        // either way.
        if (directTaggingHintHandling) {
            if (h) {
                taggingHelper.f(this);
            }
            taggingHelper.t(this);
        }
        // Set last, after m is drawn and tagging is finished.
        this.d = true;
    }

    @Override
    public final void h(float dxRight, float dyUp) {
        // Only m is moved, because m is the renderer that gets drawn.
        m.h(dxRight, dyUp);
    }

    @Override
    public final Float n0() {
        // The list a holds only m during the inherited computation and is emptied afterwards, so
        // its earlier contents are discarded.
        a.clear();
        a.add(m);
        Float minWidth = super.n0();
        a.clear();
        return minWidth;
    }

    @Override
    public final Float p0() {
        a.clear();
        a.add(m);
        Float maxWidth = super.p0();
        a.clear();
        return maxWidth;
    }

    @Override
    public final LayoutResult r(LayoutContext layoutContext) {
        throw null;
    }

    @Override
    public final MinMaxWidth r0() {
        // Uses null as the available height.
        return s0(null);
    }

    @Override
    public final MinMaxWidth s0(Float availableHeight) {
        a.clear();
        a.add(m);
        MinMaxWidth minMaxWidth = super.s0(availableHeight);
        a.clear();
        return minMaxWidth;
    }
}
