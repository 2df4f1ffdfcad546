/*
 * Eases out with the curve (t - 1)^5 + 1, so 0 maps to 0 and 1 to 1, and 0.5 gives -0.03125 + 1 =
 * 0.96875: fast at the start and slow at the end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public final byte kind;

    public QuinticEaseOutInterpolator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float input) {
        float t = input - 1;
        return (t * t * t * t * t + 1);
    }
}
