/*
 * Holds the colours and paints used to draw a shadow. setShadowColor derives ambient, spot and
 * penumbra colours from one base colour at alphas 68, 20 and 0. The static colour and position
 * arrays come in matching lengths, 3 and 4.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    /**
     * The colour arrays start zero-filled and are sized to pair with the position arrays below.
     */
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] SPOT_COLORS = new int[4];
    /**
     * The first two spot stops share position 0.
     */
    public static final float[] SPOT_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};
    public int ambientColor;
    public int spotColor;
    public int penumbraColor;
    public final Path shadowPath = new Path();
    public final Paint clearPaint;
    public final Paint ambientPaint;
    public final Paint blurPaint;
    public final Paint spotPaint;

    public ShadowPainter() {
        Paint paint = new Paint();
        this.clearPaint = paint;
        this.ambientPaint = new Paint();
        setShadowColor(-16777216);
        paint.setColor(0);
        Paint paint2 = new Paint(4);
        this.blurPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // Copies blurPaint after its FILL style is set, so spotPaint also fills. Moving this copy
        // earlier would lose the style.
        this.spotPaint = new Paint(paint2);
    }

    public final void setShadowColor(int color) {
        this.ambientColor = ColorTools.withAlpha(color, 68);
        this.spotColor = ColorTools.withAlpha(color, 20);
        this.penumbraColor = ColorTools.withAlpha(color, 0);
        // Only ambientPaint gets its colour here; the spot and penumbra colours are just stored.
        this.ambientPaint.setColor(this.ambientColor);
    }
}
