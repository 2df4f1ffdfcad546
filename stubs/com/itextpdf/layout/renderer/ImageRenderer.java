// Compile stand-in for iText's ImageRenderer (iText is AGPL and not used); see AbstractRenderer.
package com.itextpdf.layout.renderer;

public class ImageRenderer extends AbstractRenderer {
    public ImageRenderer(com.itextpdf.layout.element.Image modelElement) {
        super(modelElement);
    }
}
