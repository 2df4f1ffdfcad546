/*
 * Builds a glyph sequence from a source GlyphLine in one constructor pass over line.a up to
 * line.b, copying only glyphs that pass TextUtil.d and putting a filler glyph before each. Each
 * added glyph's source index goes into starts. getIndex reads it back, clamping negative positions
 * to 0, so positions in the new sequence map to the source.
 */
package unnamed;

import com.itextpdf.io.font.otf.Glyph;
import com.itextpdf.io.font.otf.GlyphLine;
import com.itextpdf.io.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public final class GlyphLineWrapper extends GlyphLine {
    /**
     * Holds one source index per entry added to c, plus a closing line.b, so it is one longer than
     * c.
     */
    public final ArrayList starts;
    public final GlyphLine line;
    public final float lineWidth;
    public final float reserve;

    public GlyphLineWrapper(GlyphLine line, float lineWidth, float reserve) {
        ArrayList ars = new ArrayList();
        this.starts = ars;
        this.line = line;
        this.lineWidth = lineWidth;
        this.reserve = reserve;
        int lb = line.a;
        int codePointCount = line.b;

        while (true) {
            if (lb >= codePointCount) {
                ars.add(Integer.valueOf(codePointCount));
                this.b = this.c.size();
                return;
            }
            ars.add(Integer.valueOf(lb));
            // Filler width is lineWidth minus reserve, but at least 1000: 3000 and 500 give 2500,
            // while 1200 and 500 give 1000.
            FillerGlyph filler = new FillerGlyph(Math.max(1000.0F, lineWidth - reserve));
            this.c.add(filler);
            List list2 = this.d;
            if (list2 != null) {
                list2.add(null);
            }
            while (true) {
                if (lb >= line.b || TextUtil.d(line.b(lb).d)) {
                    break;
                }
                lb++;
            }
            if (lb < line.b) {
                boolean hrv = TextUtil.c(line, lb);
                ars.add(Integer.valueOf(lb));
                int i2 = lb + 1;
                Glyph glyph = line.b(lb);
                this.c.add(glyph);
                List list3 = this.d;
                if (list3 != null) {
                    list3.add(null);
                }
                // When TextUtil.c was true at the copied index, the next glyph is copied as well,
                // and both indexes are recorded.
                if (hrv) {
                    ars.add(Integer.valueOf(i2));
                    lb += 2;
                    Glyph glyph3 = line.b(i2);
                    this.c.add(glyph3);
                    List list4 = this.d;
                    if (list4 != null) {
                        list4.add(null);
                    }
                } else {
                    lb = i2;
                }
            }
        }
    }

    public final int getIndex(int index) {
        return ((Integer) this.starts.get(Math.max(0, index))).intValue();
    }
}
