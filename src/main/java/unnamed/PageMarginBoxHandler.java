/*
 * Draws each page's margin boxes when the PDF document raises a page event. It finds the page's
 * 1-based position in the document's page list and asks the renderer for that page's boxes.
 * Content stored for that page number is drawn first with the flag true, then every shared margin
 * entry is drawn with the flag false. The renderer field must be set before any event arrives.
 */
package unnamed;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.event.AbstractPdfDocumentEvent;
import com.itextpdf.kernel.pdf.event.AbstractPdfDocumentEventHandler;
import com.itextpdf.kernel.pdf.event.PdfDocumentEvent;
import com.itextpdf.layout.properties.margins.PageMarginBoxes;
import com.itextpdf.layout.properties.margins.PageMarginContent;
import com.itextpdf.layout.renderer.DocumentRenderer;

import java.util.Collection;

public final class PageMarginBoxHandler
        extends AbstractPdfDocumentEventHandler
        {
	

    /** The DocumentRenderer instance. This variable is used to get access to
     * the `PageMarginBoxes`. */
    public DocumentRenderer renderer;


    @Override
    public final void b(AbstractPdfDocumentEvent currentEvent) {
        // Other event types carry no page, so they are ignored.
        if (!(currentEvent instanceof PdfDocumentEvent)) return;
        
        // The page's list index plus one gives its number, so index 0 becomes page 1, and a page
        // not in the list becomes 0.
        PdfPage page = ((PdfDocumentEvent) currentEvent).c;
        PdfDocument pdfDocument = currentEvent.b;
        pdfDocument.d();
        // 1-based number of the page within the document
        int pageNumber = pdfDocument.c.d.c.indexOf(page) + 1;

        // Draw the boxes on this page
        drawMarginBoxes(pdfDocument, pageNumber);
    }

    public final void drawMarginBoxes(PdfDocument pdfDocument, int pageNumber) {
        PageMarginBoxes pageBoxes = renderer.z.S(pageNumber);
        // Nothing is drawn on pages that have no margin boxes.
        if (pageBoxes == null) return;

        DocumentRenderer documentRenderer = renderer;

        PageNoteContent pageSpecificContent = (PageNoteContent) pageBoxes.b.get(pageNumber);
        if (pageSpecificContent != null) {
            pageBoxes.a(documentRenderer,
                    pdfDocument, pageNumber, pageSpecificContent,
                    true);
        }

        for (PageMarginContent content : (Collection<PageMarginContent>) pageBoxes.a.values()) {
            pageBoxes.a(documentRenderer,
                    pdfDocument, pageNumber, content,
                    false);
        }
    }
}
