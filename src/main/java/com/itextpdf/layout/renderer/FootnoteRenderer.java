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
    public final IRenderer a() {
        AbstractRenderer.P0(FootnoteRenderer.class, this.getClass());
        // The constructor accepts any IElement, but copying throws ClassCastException unless c is
        // a Footnote.
        return new FootnoteRenderer((Footnote) c);
    }


    @Override
    public final void e(DrawContext drawContext) {
        LayoutTaggingHelper taggingHelper = (LayoutTaggingHelper) F(108);
        TaggingHintKey hintKey = LayoutTaggingHelper.j(this, true);
        if (taggingHelper != null && hintKey.f) {
            throw null;
        }

        // Both the child list and the first child's children are checked before get(0), so an
        // empty level skips tagging instead of throwing IndexOutOfBoundsException.
        if (!a.isEmpty()) {
            if (!((IRenderer) a.get(0)).B().isEmpty()) {
                IPropertyContainer lineOrImageRenderer = (IRenderer) ((IRenderer) a.get(0)).B().get(0);

                if (taggingHelper != null) {
                    if (LayoutTaggingHelper.l(this)) {
                        lineOrImageRenderer.i(88, null);
                        lineOrImageRenderer.i(17, null);
                    }

                }

                if (taggingHelper != null) {
                    // Link the footnote and its "Lbl" dummy element to each other
                    TaggingHintKey footnoteKey = (TaggingHintKey) lineOrImageRenderer.F(109);
                    // A new "Lbl" dummy element is created on every draw call, so each call links
                    // a new label key.
                    final TaggingDummyElement labelDummyElementOwner = new TaggingDummyElement("Lbl");
                    TaggingHintKey footnoteLabelKey = LayoutTaggingHelper.j(labelDummyElementOwner, true);
                    taggingHelper.s(footnoteKey, Collections.singletonList(footnoteLabelKey));
                    taggingHelper.b(footnoteLabelKey, Collections.singletonList(footnoteKey), -1, false);

                }

            }
        }
        // Runs after the tagging links are set up, and also when there are no children.
        super.e(drawContext);
    }


    @Override
    public final LayoutResult r(LayoutContext layoutContext) {
        Footnote footnoteModel = (Footnote) c;
        throw null;
    }

}
