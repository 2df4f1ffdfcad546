// Compile stand-in for iText's IRenderer (iText is AGPL and not used), under the obfuscated names
// the project's renderers use: B children, N property with default, j isFlushed, y setParent,
// r layout, e draw, h move, a nextRenderer, o addChild.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;

import java.util.List;

public interface IRenderer extends IPropertyContainer {
    List B();

    Object N(int property, Object defaultValue);

    boolean j();

    IRenderer getParent();

    IRenderer y(IRenderer parent);

    LayoutResult r(LayoutContext layoutContext);

    void e(DrawContext drawContext);

    void h(float dxRight, float dyUp);

    IRenderer a();

    void o(IRenderer child);
}
