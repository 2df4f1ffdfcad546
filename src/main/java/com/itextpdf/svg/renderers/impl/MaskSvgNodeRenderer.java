package com.itextpdf.svg.renderers.impl;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.svg.renderers.INoDrawSvgNodeRenderer;

/**
 * Renderer for SVG mask elements; it draws nothing by itself.
 */
public class MaskSvgNodeRenderer extends AbstractBranchSvgNodeRenderer implements INoDrawSvgNodeRenderer {
    /**
     * One class-level logger shared by all mask renderers.
     */
    private static final LazyLogger logger = new LazyLogger(MaskSvgNodeRenderer.class);
}
