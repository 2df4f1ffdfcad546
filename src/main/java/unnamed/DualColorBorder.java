/*
 * Draws a border edge in two passes. The first pass draws a solid line in the inherited
 * transparentColor.color at full width. The second pass draws another solid line of the same width
 * on that edge, using ColorConstants.c for bottom and right and ColorConstants.b for top and left.
 * Its coordinates come either from the given ones shifted by one width or from 2*width.
 */
package unnamed;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.borders.SolidBorder;

public final class DualColorBorder extends ColoredBorder {
    @Override
    public final int getType() {
        // Fixed type code returned for this border kind.
        return 1003;
    }

    public DualColorBorder(Color color, float width) {
        super(color, width);
    }

    @Override
    public final void draw(PdfCanvas pdfCanvas, float x1, float y1, float x2, float y2, Border.Side side, float adjacentLinesWidth, float adjacentCornerRadius) {
        new SolidBorder(transparentColor.color, width).draw(pdfCanvas, x1, y1, x2, y2, side, adjacentLinesWidth, adjacentCornerRadius);
        // Used directly as a coordinate in the second pass; for example, width 1.5 gives 3.
        float f = 2 * this.width;
        Border.Side side2 = Border.Side.BOTTOM;
        float f2 = this.width;
        // Only one side is drawn per call; a side matching none of the four leaves just the first
        // pass.
        if (side2.equals(side)) {
            new SolidBorder(ColorConstants.c, f2).draw(pdfCanvas, x1 - f2, f, f, f, side2, f2, f2);
            return;
        }
        Border.Side side3 = Border.Side.TOP;
        if (side3.equals(side)) {
            new SolidBorder(ColorConstants.b, f2).draw(pdfCanvas, f, y1 - f2, x2 - f2, y2 - f2, side3, f2, f2);
            return;
        }
        Border.Side side4 = Border.Side.LEFT;
        if (side4.equals(side)) {
            new SolidBorder(ColorConstants.b, f2).draw(pdfCanvas, f, f, f, y2 - f2, side4, f2, f2);
            return;
        }
        Border.Side side5 = Border.Side.RIGHT;
        if (side5.equals(side)) {
            new SolidBorder(ColorConstants.c, f2).draw(pdfCanvas, x1 - f2, y1 - f2, x2 - f2, f, side5, f2, f2);
        }
    }
}
