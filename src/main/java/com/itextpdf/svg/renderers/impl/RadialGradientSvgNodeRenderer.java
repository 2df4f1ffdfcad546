package com.itextpdf.svg.renderers.impl;

/**
 * Inherits all gradient behaviour and adds no fields or overrides.
 */
public class RadialGradientSvgNodeRenderer extends AbstractGradientSvgNodeRenderer {

}
