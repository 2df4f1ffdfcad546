/*
 * Drives one animated scroll of a RecyclerView, one step per animation frame. startScroll sets up
 * an OverScroller from (0,0), and schedule posts this runnable for the next frame. Each run()
 * turns the scroller's movement since the last frame into dx and dy and passes them through the
 * view's calls, taking off what each one reports in s0. It also advances any SmoothScroller, then
 * either reposts itself or, once finished, hands leftover speed to the edge objects and sets the
 * state to idle. The running and pendingRestart flags make a schedule() call made during run()
 * wait until run() ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class ScrollerRunnable implements Runnable {
  public final RecyclerView recyclerView;
  /**
   * Kept so that startScroll can tell when a different interpolator is asked for and the scroller
   * must be rebuilt.
   */
  public Interpolator interpolator = RecyclerView.B0;
  /**
   * Set for the length of run(). While it is true, schedule() only records pendingRestart instead
   * of posting.
   */
  public boolean running = false;
  public boolean pendingRestart = false;
  public OverScroller scroller;
  /**
   * Scroller positions seen at the previous frame. Each frame scrolls by the difference from
   * these.
   */
  public int lastY;
  public int lastX;

  public ScrollerRunnable(@NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.scroller = new OverScroller(recyclerView.getContext(), interpolator);
  }

  public void schedule() {
    if (running) {
      pendingRestart = true;
      return;
    }
    // Removing before posting keeps at most one pending frame for this runnable.
    recyclerView.removeCallbacks(this);
    recyclerView.postOnAnimation(this);
  }

  public void startScroll(int dx, int dy, int duration, @Nullable BaseInterpolator interpolator) {
    Interpolator resolvedInterpolator = interpolator;
    // Integer.MIN_VALUE: derive the duration from the scroll distance
    if (duration == Integer.MIN_VALUE) {
      int absDx = Math.abs(dx);
      int absDy = Math.abs(dy);
      // The axis with the larger move decides which view size scales the duration, and ties go to
      // the vertical axis.
      boolean horizontal = absDx > absDy;
      int containerSize =  horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
      int delta = horizontal ? absDx : absDy;
      // For example, 600 px over a height of 1200 gives (0.5 + 1) * 300 = 450 ms. Any move over
      // about 5.67 view sizes is capped at 2000 ms, and a nonzero move in a view of size 0 also
      // yields 2000.
      duration = Math.min((int) ((((float) delta / containerSize) + 1) * 300), 2000);
    }
    if (interpolator == null) {
      resolvedInterpolator = RecyclerView.B0;
    }
    // OverScroller takes its interpolator only when it is constructed, so a different interpolator
    // needs a new scroller. Passing the same instance reuses the current one.
    if (this.interpolator != resolvedInterpolator) {
      this.interpolator = resolvedInterpolator;
      scroller = new OverScroller(recyclerView.getContext(), resolvedInterpolator);
    }
    // The scroll always starts at (0,0), so the scroller's current position is the distance
    // travelled so far.
    lastX = lastY = 0;
    recyclerView.setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
    scroller.startScroll(0, 0, dx, dy, duration);
    schedule();
  }

  @Override
  public void run() {
    // When recyclerView.m is null, the frame is dropped. Pending posts are removed and the
    // animation is aborted without changing the scroll state.
    if (recyclerView.m == null) {
      recyclerView.removeCallbacks(this);
      scroller.abortAnimation();
      return;
    }
    // A restart requested before this frame is now being served, so the flag is cleared before
    // running is set.
    pendingRestart = false;
    running = true;
    recyclerView.l();
    final OverScroller scroller = this.scroller;
    // False once the animation is over. The body is then skipped, and the end of run() sets the
    // idle state unless a restart is pending.
    if (scroller.computeScrollOffset()) {
      final int x = scroller.getCurrX();
      final int y = scroller.getCurrY();
      // These are per-frame deltas: with lastY at 100 and getCurrY() at 140, dy is 40.
      int dx = x - lastX;
      int dy = y - lastY;
      lastX = x;
      lastY = y;
      int hresult = 0;
      int vresult = 0;
      recyclerView.s0[0] = 0;
      recyclerView.s0[1] = 0;
      if (recyclerView.r(dx, dy, 1, recyclerView.s0, null)) {
        // Drop what the nested scrolling parent consumed
        dx -= recyclerView.s0[0];
        dy -= recyclerView.s0[1];
      }
      if (recyclerView.getOverScrollMode() != View.OVER_SCROLL_NEVER) {
        recyclerView.k(dx, dy);
      }
      if (recyclerView.l != null) {
        recyclerView.s0[0] = 0;
        recyclerView.s0[1] = 0;
        recyclerView.Z(dx, dy, recyclerView.s0);
        // hresult and vresult are the amounts Z reported in s0. dx and dy keep what was left over.
        hresult = recyclerView.s0[0];
        vresult = recyclerView.s0[1];

        dx -= hresult;
        dy -= vresult;
        SmoothScroller smoothScroller = recyclerView.m.e;
        if (smoothScroller != null && !smoothScroller.pendingInitialRun
            && smoothScroller.running) {
          final int adapterSize = recyclerView.g0.b();
          // With no items the smooth scroller is stopped. A target past the end is clamped, so
          // target 50 with 20 items becomes 19.
          if (adapterSize == 0) {
            smoothScroller.stop();
          } else if (smoothScroller.targetPosition >= adapterSize) {
            smoothScroller.targetPosition = adapterSize - 1;
            smoothScroller.onAnimation(hresult, vresult);
          } else {
            smoothScroller.onAnimation(hresult, vresult);
          }
        }
      }
      if (!recyclerView.o.isEmpty()) {
        recyclerView.invalidate();
      }
      int[] nestedScrollingOffsets = recyclerView.s0;
      nestedScrollingOffsets[0] = 0;
      nestedScrollingOffsets[1] = 0;
      recyclerView.s(
          hresult, vresult, dx, dy, null, 1, nestedScrollingOffsets);
      // What the s call reports in s0 is also taken off the leftover deltas.
      dx -= recyclerView.s0[0];
      dy -= recyclerView.s0[1];
      if (hresult != 0 || vresult != 0) {
        recyclerView.t(hresult, vresult);
      }
      if (!RecyclerView.c(recyclerView)) {
        recyclerView.invalidate();
      }

      final boolean reachedFinalX = scroller.getCurrX() == scroller.getFinalX();
      final boolean reachedFinalY = scroller.getCurrY() == scroller.getFinalY();
      // The scroll counts as done when the scroller reports finished, or when each axis either
      // reached its final value or kept some unconsumed delta. For example, dy 40 with 10 consumed
      // leaves dy 30, so the vertical axis counts as done.
      final boolean finished = scroller.isFinished()
          || ((reachedFinalX || dx != 0) && (reachedFinalY || dy != 0));

      SmoothScroller smoothScroller = recyclerView.m.e;
      // A smooth scroller that has not had its first run keeps frames coming even after the scroll
      // itself is finished.
      if ((smoothScroller != null && smoothScroller.pendingInitialRun) || !finished) {
        schedule();
        if (recyclerView.e0 != null) {
          recyclerView.e0.postFromTraversal(recyclerView, hresult, vresult);
        }
      } else {
        // Hand the remaining velocity to the edge glows
        if (recyclerView.getOverScrollMode() != View.OVER_SCROLL_NEVER) {
          int velocity = (int) scroller.getCurrVelocity();
          // Only the sign of the leftover delta picks a direction. Both axes use the scroller's
          // full current speed, so dx = -3 at speed 900 gives velX = -900 and onAbsorb(900).
          int velX = dx < 0 ? -velocity : (dx > 0 ? velocity : 0);
          int velY = dy < 0 ? -velocity : (dy > 0 ? velocity : 0);
          if (velX < 0) {
            recyclerView.v();
            if (recyclerView.H.isFinished()) {
              recyclerView.H.onAbsorb(-velX);
            }
          } else if (velX > 0) {
            recyclerView.w();
            if (recyclerView.J.isFinished()) {
              recyclerView.J.onAbsorb(velX);
            }
          }
          if (velY < 0) {
            recyclerView.x();
            if (recyclerView.I.isFinished()) {
              recyclerView.I.onAbsorb(-velY);
            }
          } else if (velY > 0) {
            recyclerView.u();
            if (recyclerView.K.isFinished()) {
              recyclerView.K.onAbsorb(velY);
            }
          }
          if (velX != 0 || velY != 0) {
            recyclerView.postInvalidateOnAnimation();
          }
        }
        // Clear pending prefetch positions
        int[] prefetchArray = (int[]) recyclerView.f0.prefetchArray;
        if (prefetchArray != null) {
          Arrays.fill(prefetchArray, -1);
        }
        // The prefetch positions are filled with -1 and the count is reset, so a finished scroll
        // leaves nothing queued to prefetch.
        recyclerView.f0.count = 0;
      }
    }
    SmoothScroller smoothScroller = recyclerView.m.e;
    // A smooth scroller still waiting for its first run gets onAnimation(0, 0) on every frame,
    // even when the scroller has stopped.
    if (smoothScroller != null && smoothScroller.pendingInitialRun) {
      smoothScroller.onAnimation(0, 0);
    }
    running = false;
    // A schedule() made during this frame is served here by reposting once. Otherwise the view
    // goes idle.
    if (pendingRestart) {
      recyclerView.removeCallbacks(this);
      recyclerView.postOnAnimation(this);
    } else {
      recyclerView.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
      recyclerView.e0(1);
    }

  }
}
