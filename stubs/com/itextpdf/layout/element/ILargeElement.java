// Stand-in for iText's ILargeElement (iText is AGPL and not used). No element of the stand-in is
// large, so nothing implements it.
package com.itextpdf.layout.element;

public interface ILargeElement {
    void complete();
}
