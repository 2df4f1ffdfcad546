// Compile stand-in for iText's SectionBreakRenderer (iText is AGPL and not used); see AbstractRenderer.
package com.itextpdf.layout.renderer;

public class SectionBreakRenderer extends AbstractRenderer {
    public SectionBreakRenderer(com.itextpdf.layout.element.SectionBreak modelElement) {
        super(modelElement);
    }
}
