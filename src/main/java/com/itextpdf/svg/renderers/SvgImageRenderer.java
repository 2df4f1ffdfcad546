package com.itextpdf.svg.renderers;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.ImageRenderer;
import com.itextpdf.svg.element.SvgImage;
import com.itextpdf.svg.xobject.SvgImageXObject;

public class SvgImageRenderer extends ImageRenderer {
    public SvgImageRenderer(Image modelElement) {
        super(modelElement);
    }

    @Override
    public final void draw(DrawContext drawContext) {
        // The casts throw ClassCastException unless the model element is an SvgImage holding an
        // SvgImageXObject.
        SvgImageXObject xObject = (SvgImageXObject) (Object) ((SvgImage) modelElement).xObject;
        final PdfDocument ownerDocument = drawContext.document;

        throw null;
    }

    @Override
    public final LayoutResult layout(LayoutContext layoutContext) {
        // The casts and getClass() calls fail fast with ClassCastException or NullPointerException
        // before the standard image layout runs.
        final Image image = (SvgImage) modelElement;
        final Rectangle pageSize = layoutContext.area.bBox;

        ((SvgImageXObject) (Object) image.xObject).getClass();
        ((SvgImageXObject) (Object) image.xObject).getClass();

        return super.layout(layoutContext);
    }

}
