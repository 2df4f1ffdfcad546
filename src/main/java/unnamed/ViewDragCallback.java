/*
 * Callback base for a view drag helper: subclasses decide which views can be captured, clamp
 * horizontal movement and react to position changes and release, while the optional hooks default
 * to no-ops, zero drag ranges and keeping the view's current top. playTogetherAfterDelays is a
 * static helper for AnimatorSet.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public abstract class ViewDragCallback {

    public void onViewDragStateChanged(int n) {
    }

    public abstract void onViewPositionChanged(View view, int n, int n2);

    public abstract void onViewReleased(View view, float f, float f2);

    public void onViewCaptured(View view, int n) {
    }

    public abstract boolean tryCaptureView(View view, int n);

    public int getVerticalDragRange() {
        return 0;
    }

    public int getHorizontalDragRange(View view) {
        return 0;
    }

    public int clampVerticalPosition(View view, int n) {
        // Returning the current top keeps the view where it is, so by default there is no vertical
        // movement.
        return view.getTop();
    }

    public abstract int clampHorizontalPosition(View view, int n);

    // Adds an empty animator lasting as long as the longest one, so the set runs for that long.
    public static void playTogetherAfterDelays(AnimatorSet animatorSet, ArrayList arrayList) {
        // Animators with delay 100 and duration 200, and with delay 0 and duration 250, give total
        // 300.
        long total = 0L;
        int size = arrayList.size();
        for (int i = 0; i < size; i += 1) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            long end = startDelay + animator.getDuration();
            long longest = Math.max(total, end);
            total = longest;
        }
        Object object = ValueAnimator.ofInt(0, 0);
        ((Animator)object).setDuration(total);
        // The spacer goes in at index 0, and arrayList is modified in place, so the caller's list
        // gains it too.
        arrayList.add(0, object);
        animatorSet.playTogether(arrayList);
    }
}
