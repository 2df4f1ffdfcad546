/*
 * Layout element with one public boolean flag d, drawn by a SectionBreakRenderer; PageMarginBoxes
 * strips that renderer from margin content.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.SectionBreakRenderer;

public class SectionBreak extends AbstractElement<SectionBreak> {

    public boolean d;

    public SectionBreak() {

    }

    @Override
    public final IRenderer makeNewRenderer() {
        return new SectionBreakRenderer(this);
    }
}
