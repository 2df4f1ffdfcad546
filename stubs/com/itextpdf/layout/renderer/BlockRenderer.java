// Compile stand-in for iText's BlockRenderer (iText is AGPL and not used); see AbstractRenderer.
package com.itextpdf.layout.renderer;

public class BlockRenderer extends AbstractRenderer {
    public BlockRenderer(com.itextpdf.layout.element.IElement modelElement) {
        super(modelElement);
    }
}
