/*
 * Runnable posted for a RecyclerView that does one of two jobs, chosen by a kind code. Kind 0
 * checks flags t and r, then requests layout, sets v or calls l, and returns. Every other kind
 * drains the DefaultItemAnimator's pending removals, moves, changes and additions. It starts
 * removals at once and chains the other phases by their durations, then clears m0.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerTask implements Runnable
{
    public final byte kind;
    public final RecyclerView recyclerView;
    
    public RecyclerTask(final RecyclerView recyclerView, final byte kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }
    
    @Override
    public final void run() {
        final byte kind = this.kind;
        final RecyclerView recyclerView = this.recyclerView;
        switch (kind) {
            default: {
                // The configured animator must be a DefaultItemAnimator; any other subtype fails
                // the cast below, while a null animator goes straight to clearing m0.
                final ItemAnimator itemAnimator = recyclerView.L;
                if (itemAnimator != null) {
                    final DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator)itemAnimator;
                    final long removeDuration = defaultItemAnimator.removeDuration;
                    final ArrayList removals = defaultItemAnimator.pendingRemovals;
                    // Emptiness of each list is captured before any list is cleared, because these
                    // flags later decide which phases must wait for which.
                    final boolean empty = removals.isEmpty();
                    final ArrayList moves = defaultItemAnimator.pendingMoves;
                    final boolean empty2 = moves.isEmpty();
                    final ArrayList changes = defaultItemAnimator.pendingChanges;
                    final boolean empty3 = changes.isEmpty();
                    final ArrayList additions = defaultItemAnimator.pendingAdditions;
                    final boolean empty4 = additions.isEmpty();
                    // With nothing pending no animation starts, but m0 is still cleared after the
                    // switch.
                    if (empty && empty2 && empty4 && empty3) {
                        break;
                    }
                    for (int size = removals.size(), n = 0; n < size; ++n) {
                        final ItemHolder itemHolder = (ItemHolder)removals.get(n);
                        final View itemView = itemHolder.itemView;
                        final ViewPropertyAnimator animate = itemView.animate();
                        // Each holder is recorded in removeAnimations as its fade to alpha 0 over
                        // removeDuration starts, and the end listener receives the animator,
                        // holder, view animator and view.
                        defaultItemAnimator.removeAnimations.add(itemHolder);
                        animate.setDuration(removeDuration).alpha(0.0f).setListener(new ViewAnimatorEndListener(defaultItemAnimator, itemHolder, animate, itemView)).start();
                    }
                    removals.clear();
                    if (!empty2) {
                        // Pending moves are copied into a fresh batch and the pending list is
                        // cleared, so items queued later form a new batch.
                        final ArrayList list = new ArrayList();
                        list.addAll(moves);
                        defaultItemAnimator.moveBatches.add(list);
                        moves.clear();
                        final TaskRunnable moveRunnable = new TaskRunnable(defaultItemAnimator, list, (byte)2, false);
                        // With removals running, the move batch is posted on the first moved
                        // item's view after removeDuration so that moves start once the fades end;
                        // otherwise it runs now.
                        if (!empty) {
                            final View view = ((ViewBounds)list.get(0)).holder.itemView;
                            final WeakHashMap viewMap = ViewCompat.weakViewMap;
                            view.postOnAnimationDelayed(moveRunnable, removeDuration);
                        }
                        else {
                            moveRunnable.run();
                        }
                    }
                    if (!empty3) {
                        final ArrayList list2 = new ArrayList();
                        list2.addAll(changes);
                        defaultItemAnimator.changeBatches.add(list2);
                        changes.clear();
                        final TaskRunnable2 taskRunnable2 = new TaskRunnable2(defaultItemAnimator, list2, (byte)3, false);
                        // Changes follow the same rule and wait only for removals, so moves and
                        // changes can run side by side.
                        if (!empty) {
                            final View view2 = ((ItemBounds)list2.get(0)).holder.itemView;
                            final WeakHashMap viewMap2 = ViewCompat.weakViewMap;
                            view2.postOnAnimationDelayed(taskRunnable2, removeDuration);
                        }
                        else {
                            taskRunnable2.run();
                        }
                    }
                    if (!empty4) {
                        final ArrayList list3 = new ArrayList();
                        list3.addAll(additions);
                        defaultItemAnimator.additionBatches.add(list3);
                        additions.clear();
                        final TaskRunnableFlow taskRunnableFlow = new TaskRunnableFlow(defaultItemAnimator, list3, (byte)3, false);
                        // Additions run at once only when no removals, moves or changes were
                        // pending.
                        if (!empty || !empty2 || !empty3) {
                            // Wait for the removals and the longer of the other pending animations
                            final long removeDelay = empty ? 0L : removeDuration;
                            // For example, removeDuration 120, moveDuration 250 and changeDuration
                            // 200 with every phase pending give a delay of 120 + 250 = 370; with
                            // only removals pending the delay is 120.
                            final long max = Math.max(empty2 ? 0L : defaultItemAnimator.moveDuration, empty3 ? 0L : defaultItemAnimator.changeDuration);
                            final View view3 = ((ItemHolder)list3.get(0)).itemView;
                            final WeakHashMap viewMap3 = ViewCompat.weakViewMap;
                            view3.postOnAnimationDelayed(taskRunnableFlow, removeDelay + max);
                            break;
                        }
                        taskRunnableFlow.run();
                        break;
                    }
                    break;
                }
                break;
            }
            case 0: {
                // Kind 0 always returns from inside this case, so m0 is left as it was.
                if (!recyclerView.t || recyclerView.isLayoutRequested()) {
                    return;
                }
                Label_0762: {
                    // When r is false a full requestLayout is made; when r is true, w decides
                    // between setting v and calling l at once.
                    if (!recyclerView.r) {
                        break Label_0762;
                    }
                    if (recyclerView.w) {
                        recyclerView.v = true;
                        return;
                    }
                    recyclerView.l();
                    return;
                }
                recyclerView.requestLayout();
                return;
            }
        }
        // Reached only from the default branch, whether or not any animation was started.
        recyclerView.m0 = false;
    }
}
