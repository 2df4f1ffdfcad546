// Compile stand-in for iText's DocumentRenderer (iText is AGPL and not used); see AbstractRenderer.
package com.itextpdf.layout.renderer;

public class DocumentRenderer extends AbstractRenderer {
    public DocumentRenderer(com.itextpdf.layout.IPropertyContainer modelElement) {
        super(modelElement);
    }
}
