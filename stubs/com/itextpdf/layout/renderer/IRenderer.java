// Compile stand-in for iText's IRenderer (iText is AGPL and not used): the members the project's
// renderers use.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;

import java.util.List;

public interface IRenderer extends IPropertyContainer {
    List getChildRenderers();

    Object getProperty(int property, Object defaultValue);

    boolean isFlushed();

    IRenderer getParent();

    IRenderer setParent(IRenderer parent);

    LayoutResult layout(LayoutContext layoutContext);

    void draw(DrawContext drawContext);

    void move(float dxRight, float dyUp);

    IRenderer getNextRenderer();

    void addChild(IRenderer child);
}
