/*
 * Drives a window insets animation frame by frame from a ValueAnimator. Each update feeds the raw
 * fraction into the animation and reads back its interpolated fraction. It then builds an insets
 * snapshot between fromInsets and toInsets for the types in typeMask and dispatches it as progress
 * to the view. The snapshot builder is chosen by SDK level, from API 36 down to a legacy builder.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation animationState;
    public final InsetsSnapshot fromInsets;
    public final InsetsSnapshot toInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationListener(InsetsAnimation animationState, InsetsSnapshot fromInsets, InsetsSnapshot toInsets, int typeMask, View view) {
        this.animationState = animationState;
        this.fromInsets = fromInsets;
        this.toInsets = toInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        InsetsAnimation insetsAnimation = this.animationState;
        InsetsAnimationImpl impl = insetsAnimation.impl;
        impl.setFraction(animatedFraction);
        float fraction = impl.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationSupport.DEFAULT_INTERPOLATOR;
        InsetsSnapshot from = this.fromInsets;
        int i = Build.VERSION.SDK_INT;
        InsetsBuilder builder;
        if (i >= 36) {
            builder = new InsetsBuilderApi36(from);
        } else if (i >= 35) {
            builder = new InsetsBuilderApi35(from);
        } else if (i >= 34) {
            builder = new InsetsBuilderApi34(from);
        } else if (i >= 31) {
            builder = new InsetsBuilderApi31(from);
        } else if (i >= 30) {
            builder = new InsetsBuilderApi30(from);
        } else if (i >= 29) {
            builder = new InsetsBuilderApi29(from);
        } else {
            builder = new InsetsBuilderLegacy(from);
        }
        // Interpolate only the inset types in the mask; the others keep their start value.
        for (int type = 1; type <= 512; type <<= 1) {
            // The type bits run 1, 2, 4 and so on up to 512, ten in all.
            int mask = this.typeMask;
            InsetsSnapshotImpl fromImpl = from.impl;
            if ((mask & type) == 0) {
                builder.setInsets(type, fromImpl.getInsets(type));
            } else {
                // Each edge passes insetBy the start-minus-end difference scaled by 1 - fraction,
                // adding 0.5 before the int cast. Start top 100, end top 0 and fraction 0.25 give
                // 75.5, cast to 75; at fraction 1 all four amounts are 0.
                EdgeInsets start = fromImpl.getInsets(type);
                EdgeInsets end = this.toInsets.impl.getInsets(type);
                float remaining = 1.0f - fraction;
                builder.setInsets(type, InsetsSnapshot.insetBy(start, (int) ((((float) (start.left - end.left)) * remaining) + 0.5d), (int) ((((float) (start.top - end.top)) * remaining) + 0.5d), (int) ((((float) (start.right - end.right)) * remaining) + 0.5d), (int) ((((float) (start.bottom - end.bottom)) * remaining) + 0.5d)));
            }
        }
        InsetsSnapshot current = builder.build();
        List singletonList = Collections.singletonList(insetsAnimation);
        // The animation is passed as a one-element list together with the built snapshot.
        InsetsAnimationSupport.dispatchOnProgress(this.view, current, singletonList);
    }
}
