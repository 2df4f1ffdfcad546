/*
 * Stores content for the four margin sides, keyed by MarginBoxName, and note content keyed by page
 * number, then turns it into placed rectangles and drawn output. b measures each side present for
 * a page, gives each content its area, and reserves a band for that page's notes. a takes one
 * content block, runs b first if the block has no area yet, lays the block out there and draws it.
 * Before layout, c strips break renderers from each block's renderer tree.
 */
package com.itextpdf.layout.properties.margins;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.minmaxwidth.MinMaxWidth;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.renderer.AreaBreakRenderer;
import com.itextpdf.layout.renderer.DocumentRenderer;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.SectionBreakRenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import unnamed.AccessibleBlock;
import unnamed.ImageMessageSupplier;
import unnamed.PageNoteContent;

/**
 * Wrapper object used for storing page content designed to be drawn in the page margins.
 */
public class PageMarginBoxes {

    public static final LazyLogger c = new LazyLogger(PageMarginBoxes.class);

    /**
     * Side contents in insertion order; b fills each entry's area field.
     */
    public final LinkedHashMap<MarginBoxName, PageMarginContent> a;

    /**
     * Note content per page number; only the entry for the page being measured is laid out.
     */
    public final LinkedHashMap<Integer, PageNoteContent> b;

    public PageMarginBoxes() {
        this.a = new LinkedHashMap<>();
        this.b = new LinkedHashMap<>();
    }

    /**
     * Builds new maps in the source's key order, with each value rebuilt through its class's copy
     * constructor.
     */
    public PageMarginBoxes(PageMarginBoxes other) {
        this.a = new LinkedHashMap<>();
        this.b = new LinkedHashMap<>();
        for (java.util.Map.Entry<MarginBoxName, PageMarginContent> marginContentEntry : other.a.entrySet()) {
            this.a.put(marginContentEntry.getKey(),
                    new PageMarginContent(marginContentEntry.getValue()));
        }

        for (java.util.Map.Entry<Integer, PageNoteContent> integerPageContentEntry : other.b.entrySet()) {
            this.b.put(integerPageContentEntry.getKey(),
                    new PageNoteContent(integerPageContentEntry.getValue()));
        }
    }

    /**
     * Draws one content block on a page: it lays the block out in its area and draws the part that
     * fits into a new content stream.
     */
    public final void a(DocumentRenderer documentRenderer,
                            PdfDocument pdfDocument, int currentPageNumber,
                            AbstractPageContent pageContent,
                            boolean isTagged) {
        // b gives areas only to the contents held in this object's maps, so pageContent must be
        // one of them to get an area here.
        if (pageContent.b == null) {
            PdfPage currentPage = pdfDocument.getPage(currentPageNumber);
            b(documentRenderer, currentPageNumber, currentPage.getPageSize());
        }
        AccessibleBlock block = pageContent.a;
        if (!isTagged) {
            // This element will be treated as artifact and tags won't be emitted
            block.getAccessibilityProperties().role = "Artifact";
        }
        IRenderer rootRenderer = block.createRendererSubTree();
        c(rootRenderer);
        rootRenderer.setParent(documentRenderer);
        PdfDocument containerDoc = pdfDocument;
        PdfPage currentPage = containerDoc.getPage(currentPageNumber);
        IRenderer renderer = rootRenderer.setParent(documentRenderer);
        LayoutContext layoutContext = new LayoutContext(new LayoutArea(currentPageNumber, pageContent.b));
        LayoutResult layoutResult = renderer.layout(layoutContext);
        // Any status other than 1 draws only the split renderer; status 1 draws the whole root
        // tree.
        IRenderer resultRenderer = (layoutResult.status != 1) ? layoutResult.splitRenderer : rootRenderer;
        // Nothing was laid out, so a warning with the page number is logged and the page gets no
        // drawing.
        if (resultRenderer == null) {
            PageMarginBoxes.c.warn(new ImageMessageSupplier("footnotes", currentPageNumber, (byte) 2));
            return;
        }

        renderer = resultRenderer.setParent(documentRenderer);
        PdfDocument docToDrawIn = currentPage.getDocument();
        currentPage.getDocument().isTagged();
        // The new content stream follows the page's existing ones, so this content is painted over
        // them.
        currentPage.newContentStreamAfter();
        PdfCanvas pdfCanvas = new PdfCanvas(currentPage, false);
        DrawContext drawContext = new DrawContext(docToDrawIn, pdfCanvas, false);
        renderer.draw(drawContext);
    }

    /**
     * Recursively removes AreaBreakRenderer and SectionBreakRenderer children. Removed children
     * are not searched further. The removal list is made only when something matches, and it is
     * applied after the loop so the child list is not changed while being iterated.
     */
    public static void c(IRenderer renderer) {
        List<IRenderer> toBeRemoved = null;
        for (IRenderer child : (List<IRenderer>) renderer.getChildRenderers()) {
            if (child instanceof AreaBreakRenderer || child instanceof SectionBreakRenderer) {
                if (toBeRemoved == null) {
                    toBeRemoved = new ArrayList<>();
                }
                toBeRemoved.add(child);
            } else {
                c(child);
            }
        }
        if (toBeRemoved != null) {
            renderer.getChildRenderers().removeAll(toBeRemoved);
        }
    }

    /**
     * Top and bottom are laid out over the whole page and their occupied boxes are used; left and
     * right use their max widths. A missing side falls back to the document's own or default value
     * for key 44 (left), 45 (right), 46 (top) and 43 (bottom). Returns the top height, right
     * width, bottom height and left width, in that order.
     */
    public final float[] b(DocumentRenderer documentRenderer, int pageNumber, Rectangle pageArea) {
        PageMarginContent topContent = this.a.get(MarginBoxName.TOP);
        PageMarginContent rightContent = this.a.get(MarginBoxName.RIGHT);
        PageMarginContent bottomContent = this.a.get(MarginBoxName.BOTTOM);
        PageMarginContent leftContent = this.a.get(MarginBoxName.LEFT);
        LayoutResult topLayoutResult = null;
        LayoutResult bottomLayoutResult = null;

        MinMaxWidth rightMinMaxWidth = null;
        MinMaxWidth leftMinMaxWidth = null;

        if (topContent != null) {
            topLayoutResult = topContent.a.createRendererSubTree().setParent(documentRenderer).layout(
                    new LayoutContext(new LayoutArea(pageNumber, pageArea)));
        }
        if (rightContent != null) {
            rightMinMaxWidth = ((AbstractRenderer) rightContent.a.createRendererSubTree().setParent(documentRenderer)).
                    getMinMaxWidth();
        }
        if (bottomContent != null) {
            bottomLayoutResult = bottomContent.a.createRendererSubTree().setParent(documentRenderer).layout(
                    new LayoutContext(new LayoutArea(pageNumber, pageArea)));
        }
        if (leftContent != null) {
            leftMinMaxWidth = ((AbstractRenderer) leftContent.a.createRendererSubTree().setParent(documentRenderer)).
                    getMinMaxWidth();
        }

        Document doc = (Document) documentRenderer.modelElement;
        float leftWidth;
        if (leftMinMaxWidth == null) {
            Float leftMargin = (Float) doc.getOwnProperty(44);
            leftWidth = leftMargin == null ? (Float) doc.getDefaultProperty(44) : leftMargin;
        } else {
            leftWidth = leftMinMaxWidth.getMaxWidth();
        }
        float rightWidth;
        if (rightMinMaxWidth == null) {
            Float rightMargin = (Float) doc.getOwnProperty(45);
            rightWidth = rightMargin == null ? (Float) doc.getDefaultProperty(45) : rightMargin;
        } else {
            rightWidth = rightMinMaxWidth.getMaxWidth();
        }
        Rectangle topArea;
        if (topLayoutResult == null) {
            Float topMargin = (Float) doc.getOwnProperty(46);
            Float topHeight = (Float) doc.getOwnProperty(46);
            // Without top content, the top band is a full-width strip whose height is the key 46
            // value, placed that far below the page top.
            topArea = new Rectangle(0, pageArea.getTop() - (topMargin == null ? (Float) doc.getDefaultProperty(46) : topMargin),
                    pageArea.width, topHeight == null ? (Float) doc.getDefaultProperty(46) : topHeight);
        } else {
            // Content that occupied nothing yields an empty rectangle, so that side takes no
            // height.
            topArea = topLayoutResult.occupiedArea != null ? topLayoutResult.occupiedArea.bBox : new Rectangle(0, 0);
        }
        Rectangle bottomArea;
        if (bottomLayoutResult == null) {
            Float bottomHeight = (Float) doc.getOwnProperty(43);
            bottomArea = new Rectangle(0, 0, pageArea.width,
                    bottomHeight == null ? (Float) doc.getDefaultProperty(43) : bottomHeight);
        } else {
            bottomArea = bottomLayoutResult.occupiedArea != null ? bottomLayoutResult.occupiedArea.bBox : new Rectangle(0, 0);
        }
        // Example on a 0,0,600,800 page with sides 36 wide, top height 50 and bottom height 40:
        // top gets x 36 and width 528, bottom gets 36,0,528,40, left gets 0,40,36,710 and right
        // gets 564,40,36,710.
        if (topContent != null) {
            topContent.b = new Rectangle(leftWidth, topArea.y,
                    pageArea.width - rightWidth - leftWidth, topArea.height);
        }
        if (rightContent != null) {
            rightContent.b = new Rectangle(pageArea.getRight() - rightWidth, bottomArea.height, rightWidth,
                    pageArea.height - topArea.height - bottomArea.height);
        }
        if (bottomContent != null) {
            bottomContent.b = new Rectangle(leftWidth, 0, pageArea.width - rightWidth - leftWidth, bottomArea.height);
        }
        if (leftContent != null) {
            leftContent.b = new Rectangle(0, bottomArea.height, leftWidth, pageArea.height - topArea.height - bottomArea.height);
        }
        PageNoteContent pageNoteContent = this.b.get(pageNumber);
        if (pageNoteContent != null) {
            // Notes are laid out in the middle band between the four sides. Their area then
            // shrinks to the height they occupied, with its bottom kept at the top of the bottom
            // band.
            Rectangle area = new Rectangle(leftWidth, bottomArea.height, pageArea.width - rightWidth - leftWidth,
                    pageArea.height - topArea.height - bottomArea.height);
            LayoutResult layoutResult = pageNoteContent.a.createRendererSubTree().setParent(documentRenderer).layout(
                    new LayoutContext(new LayoutArea(pageNumber, area)));
            // Notes that fit nowhere have no occupied area and take no height.
            float notesHeight = layoutResult.occupiedArea != null ? layoutResult.occupiedArea.bBox.height : 0;
            area.height = notesHeight;
            pageNoteContent.b = area;
            bottomArea.moveUp(notesHeight);
        }
        return new float[]{topArea.height, rightWidth, bottomArea.height, leftWidth};
    }

    /**
     * Equal when both objects are the same class and hold the same sides with equal contents. The
     * note map b is not compared, and hashCode likewise uses only a, which keeps the two
     * consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        boolean result = true;

        PageMarginBoxes that = (PageMarginBoxes) o;
        if (this.a.size() != that.a.size()) {
            return false;
        }

        for (java.util.Map.Entry<MarginBoxName, PageMarginContent> entry : this.a.entrySet()) {
            MarginBoxName key = entry.getKey();
            if (that.a.containsKey(key)) {
                result &= Objects.equals(entry.getValue(), that.a.get(key));
            } else {
                return false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(a);
    }
}
