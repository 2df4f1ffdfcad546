/*
 * Command that moves a side sheet behavior to a stored state and rejects the dragging and settling
 * states. When the behavior still references a live view, the change runs as a StateUpdateTask,
 * posted to the view while a layout pass is pending. Otherwise the state goes straight to the
 * behavior through s.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateCallback implements ViewCommand {
   public final SideSheetBehavior behavior;
   public final byte state;

   public SideSheetStateCallback(SideSheetBehavior behavior, int state) {
      this.behavior = behavior;
      this.state = (byte) state;
   }

   @Override
   public final boolean applyState(View child) {
      if (this.state == 1 || this.state == 2) {
         throw new IllegalArgumentException(TextUtil.appendAndBuild(new StringBuilder("STATE_"), this.state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
      } else {
         Reference reference = this.behavior.p;
         if (reference != null && reference.get() != null) {
            final View view = (View)this.behavior.p.get();
            Runnable runnable = new StateUpdateTask(this.behavior, this.state, (byte) 1);
            ViewParent parent = view.getParent();
            // Waiting until the pending layout of an attached view has run keeps the state change
            // from acting on a stale layout.
            if (parent != null && parent.isLayoutRequested() && view.isAttachedToWindow()) {
               view.post(runnable);
            } else {
               runnable.run();
            }
         } else {
            this.behavior.s(this.state);
         }

         return true;
      }
   }
}
