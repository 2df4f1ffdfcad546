// Compile stand-in for iText's ParagraphRenderer (iText is AGPL and not used); see AbstractRenderer.
package com.itextpdf.layout.renderer;

public class ParagraphRenderer extends BlockRenderer {
    public ParagraphRenderer(com.itextpdf.layout.element.AbstractParagraph<?> modelElement) {
        super(modelElement);
    }
}
