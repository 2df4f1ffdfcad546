// Compile stand-in for iText's AreaBreakRenderer (iText is AGPL and not used); see AbstractRenderer.
package com.itextpdf.layout.renderer;

public class AreaBreakRenderer extends AbstractRenderer {
    public AreaBreakRenderer(com.itextpdf.layout.IPropertyContainer modelElement) {
        super(modelElement);
    }
}
