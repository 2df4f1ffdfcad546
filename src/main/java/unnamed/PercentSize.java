/*
 * Sizes a rectangle as a fraction of its shorter side. Equality and hashing are on that fraction,
 * and the text form is a whole percentage.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentSize implements SizeProvider {

    public final float percent;

    public PercentSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getSize(RectF rectF) {
        // For example, a 200 by 100 rectangle with percent 0.25 gives min(200, 100) = 100, times
        // 0.25, which is 25.
        return Math.min(rectF.width(), rectF.height()) * this.percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PercentSize)) {
            return false;
        }
        return this.percent == ((PercentSize) obj).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The int cast truncates toward zero, so percent 0.255 scales to about 25.5 and becomes 25
        // before it is joined with "%".
        return LogFormatter.concat((int) (this.percent * 100.0f), "%", builder);
    }
}
