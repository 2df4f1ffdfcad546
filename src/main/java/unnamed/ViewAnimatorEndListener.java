/*
 * Listens to a view's property animation on behalf of an item animator. The order of the
 * constructor arguments sets the kind: animator before view gives kind 0, and view before animator
 * gives kind 1. On end, both kinds clear the listener, call c with the holder, remove the holder
 * from p (kind 0) or n (kind 1), and call i. They differ in when the view's alpha is restored to
 * 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorEndListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final d60 itemAnimator;
    public final ItemHolder holder;
    public final View view;
    public final ViewPropertyAnimator viewAnimator;

    public ViewAnimatorEndListener(d60 itemAnimator, ItemHolder itemHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.kind = 0;
        this.itemAnimator = itemAnimator;
        this.holder = itemHolder;
        this.viewAnimator = viewPropertyAnimator;
        this.view = view;
    }

    public ViewAnimatorEndListener(d60 itemAnimator, ItemHolder itemHolder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        this.kind = 1;
        this.itemAnimator = itemAnimator;
        this.holder = itemHolder;
        this.view = view;
        this.viewAnimator = viewPropertyAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Only kind 1 restores alpha on cancel; kind 0 falls to the adapter's default, which does
        // nothing.
        switch (this.kind) {
            case 1:
                this.view.setAlpha(1.0f);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        byte b = this.kind;
        ItemHolder itemHolder = this.holder;
        d60 itemAnimator = this.itemAnimator;
        ViewPropertyAnimator viewPropertyAnimator = this.viewAnimator;
        switch (b) {
            case 0:
                // The listener is cleared first, so a later animation run through the same
                // ViewPropertyAnimator no longer calls back here.
                viewPropertyAnimator.setListener(null);
                // Kind 0 resets alpha here on every end.
                this.view.setAlpha(1.0f);
                itemAnimator.c(itemHolder);
                itemAnimator.p.remove(itemHolder);
                itemAnimator.i();
                break;
            default:
                viewPropertyAnimator.setListener(null);
                itemAnimator.c(itemHolder);
                itemAnimator.n.remove(itemHolder);
                itemAnimator.i();
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                // getClass is called only for its null check: a null itemAnimator throws
                // NullPointerException here.
                this.itemAnimator.getClass();
                break;
            default:
                this.itemAnimator.getClass();
                break;
        }
    }
}
