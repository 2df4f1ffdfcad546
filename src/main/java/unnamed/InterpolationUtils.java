/*
 * Shares interpolators built once in the static initializer and offers linear interpolation
 * helpers for floats and ints, plus a clamped mapping from one range onto another.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolationUtils {

    public static final LinearInterpolator linearInterpolator;
    public static final CubicBezierInterpolator fastOutSlowInInterpolator;
    public static final CubicBezierInterpolator linearOutSlowInInterpolator;
    public static final CubicBezierInterpolator fastOutLinearInInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;
    
    static {
        linearInterpolator = new LinearInterpolator();
        fastOutSlowInInterpolator = new CubicBezierInterpolator(CubicBezierInterpolator.FAST_OUT_SLOW_IN);
        linearOutSlowInInterpolator = new CubicBezierInterpolator(CubicBezierInterpolator.LINEAR_OUT_SLOW_IN);
        fastOutLinearInInterpolator = new CubicBezierInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }

    public static float lerp(float start, float stop, float amount) {
        // An amount outside 0..1 extrapolates; for example lerp(10, 20, 0.25) gives 10 + 0.25 * 10
        // = 12.5.
        return start + amount * (stop - start);
    }

    public static int lerpInt(int start, float fraction, int end) {
        int range = end - start;
        float n = range * fraction;
        // Math.round rounds halves up, so lerpInt(10, 0.5f, 15) gives 10 + round(2.5) = 13.
        return start + Math.round(n);
    }

    /**
     * Locates input within [outputStart, outputEnd] and returns the matching point in [inputStart,
     * inputEnd], clamped at both ends; (0, 100, 10, 20, 15) gives progress 0.5 and 50, input 5
     * gives 0 and input 25 gives 100. Equal outputStart and outputEnd never reach the division,
     * since the first two branches catch every input.
     */
    public static float mapRangeClamped(float inputStart, float inputEnd, float outputStart, float outputEnd, float input) {
        float output;
        if(input <= outputStart) {
            output = inputStart;
        } else if(input >= outputEnd) {
            output = inputEnd;
        } else {
            float intervalProgress = (input-outputStart)/(outputEnd-outputStart);
            output = lerp(inputStart, inputEnd, intervalProgress);
        }
        return output;
    }
}
