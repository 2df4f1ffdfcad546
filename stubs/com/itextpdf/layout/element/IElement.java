// Stand-in for iText's IElement (iText is AGPL and not used).
package com.itextpdf.layout.element;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.renderer.IRenderer;

public interface IElement extends IPropertyContainer {
    IRenderer createRendererSubTree();
}
