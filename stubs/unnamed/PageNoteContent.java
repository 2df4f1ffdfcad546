// Compile stand-in for iText's page-notes content (iText is AGPL and not used), under the name the
// project's PageMarginBoxes uses.
package unnamed;

import com.itextpdf.layout.properties.margins.AbstractPageContent;

public class PageNoteContent extends AbstractPageContent {
    public PageNoteContent(AccessibleBlock content) {
        super(content);
    }

    public PageNoteContent(PageNoteContent other) {
        super(other);
    }
}
