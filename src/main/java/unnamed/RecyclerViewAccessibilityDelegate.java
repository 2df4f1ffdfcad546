/*
 * Accessibility delegate for a RecyclerView that passes event setup, node info and actions on to
 * the current layout manager, and also supplies an item delegate. Each of these paths is skipped
 * when K() on the stored recyclerView returns true or no layout manager is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase
{
    public final RecyclerView recyclerView;
    public final RecyclerItemDelegate itemDelegate;
    
    public RecyclerViewAccessibilityDelegate(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // getItemDelegate runs before itemDelegate is assigned, so this class's own method returns
        // null and a new RecyclerItemDelegate is built; a subclass override that returns a
        // RecyclerItemDelegate is reused instead.
        final AccessibilityDelegateBase itemDelegate = this.getItemDelegate();
        RecyclerItemDelegate itemDelegate2;
        if (itemDelegate != null && itemDelegate instanceof RecyclerItemDelegate) {
            itemDelegate2 = (RecyclerItemDelegate)itemDelegate;
        }
        else {
            itemDelegate2 = new RecyclerItemDelegate(this);
        }
        this.itemDelegate = itemDelegate2;
    }
    
    @Override
    public final void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // K() is checked on the stored recyclerView, but the event goes to the layout manager of
        // the view passed in, and only when that view is a RecyclerView.
        if (view instanceof RecyclerView) {
            final RecyclerView recyclerView = this.recyclerView;
            if (!recyclerView.K()) {
                final RecyclerView recyclerView2 = (RecyclerView)view;
                if (recyclerView2.getLayoutManager() != null) {
                    recyclerView2.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
                }
            }
        }
    }
    
    @Override
    public final void onInitializeAccessibilityNodeInfo(final View view, final NodeInfoCompat nodeInfoCompat) {
        // The unwrapped node info goes straight to originalDelegate, and the layout manager then
        // adds to the same wrapper.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat.nodeInfo);
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.K() || recyclerView.getLayoutManager() == null) {
            return;
        }
        final RecyclerLayoutManager layoutManager = recyclerView.getLayoutManager();
        // The manager receives the b and g0 fields of its own recyclerView field.
        final RecyclerView owner = layoutManager.recyclerView;
        layoutManager.onInitializeAccessibilityNodeInfo(owner.b, owner.g0, nodeInfoCompat);
    }
    
    @Override
    public final boolean performAccessibilityAction(final View view, final int n, final Bundle bundle) {
        // An action handled by the base class wins; the layout manager is tried only after that
        // returns false, and false is returned when no manager can be asked.
        if (super.performAccessibilityAction(view, n, bundle)) {
            return true;
        }
        final RecyclerView recyclerView = this.recyclerView;
        if (!recyclerView.K() && recyclerView.getLayoutManager() != null) {
            final RecyclerLayoutManager layoutManager = recyclerView.getLayoutManager();
            final RecyclerView owner = layoutManager.recyclerView;
            return layoutManager.performAccessibilityAction(owner.b, owner.g0, n, bundle);
        }
        return false;
    }
    
    /**
     * Public and overridable, which lets a subclass supply the item delegate the constructor picks
     * up.
     */
    public AccessibilityDelegateBase getItemDelegate() {
        return this.itemDelegate;
    }
}
