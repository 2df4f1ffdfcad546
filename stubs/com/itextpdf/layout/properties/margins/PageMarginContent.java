// Compile stand-in for iText's PageMarginContent (iText is AGPL and not used): a margin box's
// content, as the project's PageMarginBoxes copies it.
package com.itextpdf.layout.properties.margins;

import unnamed.AccessibleBlock;

public class PageMarginContent extends AbstractPageContent {
    public PageMarginContent(AccessibleBlock content) {
        super(content);
    }

    public PageMarginContent(PageMarginContent other) {
        super(other);
    }
}
