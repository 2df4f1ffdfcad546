/*
 * A block renderer for footnotes whose draw adjusts tagging on the first grandchild renderer, the
 * first child of the first child, before passing drawing to BlockRenderer. With a tagging helper
 * present, it clears two property keys on that grandchild when this renderer is a non-accessible
 * hint. It then links the grandchild's hint key with the key of a new "Lbl" dummy element through
 * two helper calls. getNextRenderer logs a warning when a subclass does not override it and
 * expects the model element to be a Footnote.
 */
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.margins.Footnote;
import com.itextpdf.layout.tagging.LayoutTaggingHelper;
import com.itextpdf.layout.tagging.TaggingDummyElement;
import com.itextpdf.layout.tagging.TaggingHintKey;

import java.util.Collections;

public class FootnoteRenderer extends BlockRenderer {
    public FootnoteRenderer(IElement modelElement) {
        super(modelElement);
    }


    @Override
    public final IRenderer getNextRenderer() {
        AbstractRenderer.logWarningIfGetNextRendererNotOverridden(FootnoteRenderer.class, this.getClass());
        // The constructor accepts any IElement, but this cast throws ClassCastException unless the
        // model element is a Footnote.
        return new FootnoteRenderer((Footnote) modelElement);
    }


    @Override
    public final void draw(DrawContext drawContext) {
        LayoutTaggingHelper taggingHelper = (LayoutTaggingHelper) getProperty(108);
        TaggingHintKey hintKey = LayoutTaggingHelper.getOrCreateHintKey(this, true);
        if (taggingHelper != null && hintKey.isArtifact) {
            throw null;
        }

        // Both emptiness checks guard the get(0) calls; with no children, or an empty first child,
        // only super.draw runs.
        if (!childRenderers.isEmpty()) {
            if (!((IRenderer) childRenderers.get(0)).getChildRenderers().isEmpty()) {
                IPropertyContainer lineOrImageRenderer = (IRenderer) ((IRenderer) childRenderers.get(0)).getChildRenderers().get(0);

                if (taggingHelper != null) {
                    if (LayoutTaggingHelper.isNonAccessibleHint(this)) {
                        lineOrImageRenderer.setProperty(88, null);
                        lineOrImageRenderer.setProperty(17, null);
                    }

                }

                if (taggingHelper != null) {
                    // Link the footnote and its "Lbl" dummy element to each other
                    TaggingHintKey footnoteKey = (TaggingHintKey) lineOrImageRenderer.getProperty(109);
                    // A new dummy element is made on each draw call, so each call also creates a
                    // new label hint key.
                    final TaggingDummyElement labelDummyElementOwner = new TaggingDummyElement("Lbl");
                    TaggingHintKey footnoteLabelKey = LayoutTaggingHelper.getOrCreateHintKey(labelDummyElementOwner, true);
                    taggingHelper.s(footnoteKey, Collections.singletonList(footnoteLabelKey));
                    taggingHelper.b(footnoteLabelKey, Collections.singletonList(footnoteKey), -1, false);

                }

            }
        }
        // This runs in every case after the adjustments, so the block's own drawing sees the
        // cleared properties.
        super.draw(drawContext);
    }


    @Override
    public final LayoutResult layout(LayoutContext layoutContext) {
        Footnote footnoteModel = (Footnote) modelElement;
        throw null;
    }

}
