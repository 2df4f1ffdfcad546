// Stand-in for iText's IElement (iText is AGPL and not used).
package com.itextpdf.layout.element;

public interface IElement extends IPropertyContainer {
}
