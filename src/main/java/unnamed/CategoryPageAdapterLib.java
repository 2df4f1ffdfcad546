package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * androidx.viewpager2's FragmentStateAdapter as it was inlined into CategoryPageAdapter, which now
 * extends the real class.
 */
public abstract class CategoryPageAdapterLib extends RecyclerViewAdapter {
    public final ActivityRef host;
    public final LongSparseArray fragments;
    public final LongSparseArray savedStates;
    public final LongSparseArray viewHolderItemIds;
    public boolean hadPendingUpdate;
    public boolean needsUpdate;
    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;
    public PageMediator mediator;
    public final byte kind;

    public abstract Fragment createFragment(int i);

    public CategoryPageAdapterLib(ActivityRef host, ActivityRef activity, byte b) {
        this.kind = b;
        this.fragments = new LongSparseArray();
        this.savedStates = new LongSparseArray();
        this.viewHolderItemIds = new LongSparseArray();
        this.hadPendingUpdate = false;
        this.needsUpdate = false;
        this.host = host;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Lifecycle lifecycle = activity.lifecycle;
        this.fragmentManager = supportFragmentManager;
        this.lifecycle = lifecycle;
        setHasStableIds(true);
    }

    /**
     * A page container holds at most one child. A view already inside it is left alone; otherwise
     * the container is cleared and the view is taken from its old parent, because addView rejects
     * a view that still has a parent.
     */
    public static void placeViewInLayout(View view, FrameLayout frameLayout) {
        if (frameLayout.getChildCount() > 1) {
            ErrorLog.report("Design assumption violated.");
            return;
        }
        if (view.getParent() == frameLayout) {
            return;
        }
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frameLayout.addView(view);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only one pager at a time. The page callback, data observer and lifecycle observer added
        // here are removed together in onDetachedFromRecyclerView.
        if (this.mediator != null) {
            KeyFactory2.throwAlreadyAttached();
            return;
        }
        PageMediator pageMediator = new PageMediator(this);
        this.mediator = pageMediator;
        ViewPager2 findPager = PageMediator.findPager(recyclerView);
        pageMediator.pager = findPager;
        PageChangeCallback pageChangeCallback = new PageChangeCallback(pageMediator, (byte) 2);
        pageMediator.pageCallback = pageChangeCallback;
        ((ArrayList) findPager.c.b).add(pageChangeCallback);
        DataObserver dataObserver = new DataObserver(pageMediator, (byte) 0);
        pageMediator.dataObserver = dataObserver;
        this.observable.registerObserver(dataObserver);
        StateObserver stateObserver = new StateObserver(pageMediator, (byte) 3);
        pageMediator.stateObserver = stateObserver;
        this.lifecycle.addObserver(stateObserver);
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        FragmentViewHolder fragmentViewHolder = (FragmentViewHolder) itemHolder;
        long j = fragmentViewHolder.itemId;
        FrameLayout frameLayout = (FrameLayout) fragmentViewHolder.container;
        int id = frameLayout.getId();
        Long itemIdForViewHolder = getItemIdForViewHolder(id);
        LongSparseArray longSparseArray = this.viewHolderItemIds;
        // A recycled container that last showed another item gives up that item's fragment and
        // mapping first, so no container maps to two ids.
        if (itemIdForViewHolder != null && itemIdForViewHolder.longValue() != j) {
            removeFragment(itemIdForViewHolder);
            longSparseArray.remove(itemIdForViewHolder);
        }
        longSparseArray.put(j, id);
        // Fragments are created lazily and keyed by position; an existing entry is reused rather
        // than rebuilt.
        long j2 = i;
        LongSparseArray longSparseArray2 = this.fragments;
        if (longSparseArray2.indexOfKey(j2) < 0) {
            Fragment pageFragment = createFragment(i);
            SavedStateData savedStateData = (SavedStateData) this.savedStates.get(j2);
            if (pageFragment.fragmentManager != null) {
                ErrorLog.report("Fragment already added");
                return;
            }
            Bundle state;
            // State saved by removeFragment for this position is handed back here, so a page
            // scrolled away and back keeps its state.
            pageFragment.savedState = (savedStateData == null || (state = savedStateData.state) == null) ? null : state;
            longSparseArray2.put(j2, pageFragment);
        }
        WeakHashMap weakHashMap = ViewCompat.a;
        // An attached container gets its fragment placed by a layout-change listener.
        if (frameLayout.isAttachedToWindow()) {
            if (frameLayout.getParent() != null) {
                ErrorLog.report("Design assumption violated.");
                return;
            }
            frameLayout.addOnLayoutChangeListener(new PlaceOnLayoutListener(this, frameLayout, fragmentViewHolder));
        }
        gcFragments();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        PageMediator pageMediator = this.mediator;
        ViewPager2 findPager = PageMediator.findPager(recyclerView);
        PageChangeCallback pageChangeCallback = pageMediator.pageCallback;
        ((ArrayList) findPager.c.b).remove(pageChangeCallback);
        CategoryPageAdapter categoryPageAdapter = pageMediator.adapter;
        DataObserver dataObserver = pageMediator.dataObserver;
        categoryPageAdapter.observable.unregisterObserver(dataObserver);
        categoryPageAdapter.lifecycle.removeObserver(pageMediator.stateObserver);
        pageMediator.pager = null;
        this.mediator = null;
    }

    @Override
    public final boolean onFailedToRecycleView(ItemHolder itemHolder) {
        // Returning true lets the holder be recycled even while its view is mid-animation.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(ItemHolder itemHolder) {
        placeFragmentInViewHolder((FragmentViewHolder) itemHolder);
        gcFragments();
    }

    @Override
    public final void onViewDetachedFromWindow(ItemHolder itemHolder) {
        // The fragment of a page leaving the window is removed, and its state is kept while the
        // item still exists.
        Long itemIdForViewHolder = getItemIdForViewHolder(((FrameLayout) ((FragmentViewHolder) itemHolder).container).getId());
        if (itemIdForViewHolder != null) {
            removeFragment(itemIdForViewHolder);
            this.viewHolderItemIds.remove(itemIdForViewHolder);
        }
    }


    // Removes fragments whose item is gone or which are no longer shown by any view holder.
    public final void gcFragments() {
        // Fragment transactions cannot run once the manager has saved state, so cleanup waits
        // until needsUpdate is set and state is not saved.
        if (!this.needsUpdate || this.fragmentManager.isStateSaved()) {
            return;
        }
        // Ids are collected first and removed afterwards, because removeFragment deletes entries
        // from fragments and would shift the indexes being walked.
        int i = 0;
        LongList longList2 = new LongList(0);
        int i2 = 0;
        while (true) {
            LongSparseArray longSparseArray = this.fragments;
            if (i2 >= longSparseArray.size()) {
                break;
            }
            long keyAt = longSparseArray.keyAt(i2);
            if (!containsItem(keyAt)) {
                longList2.add(keyAt);
                this.viewHolderItemIds.remove(keyAt);
            }
            i2++;
        }
        // The second pass runs only with no pending update. It drops fragments bound to no holder
        // whose view is absent or detached, and it is the only place needsUpdate is cleared.
        if (!this.hadPendingUpdate) {
            this.needsUpdate = false;
            while (true) {
                LongSparseArray longSparseArray2 = this.fragments;
                if (i >= longSparseArray2.size()) {
                    break;
                }
                long keyAt2 = longSparseArray2.keyAt(i);
                LongSparseArray longSparseArray3 = this.viewHolderItemIds;
                if (longSparseArray3.indexOfKey(keyAt2) < 0) {
                    Fragment fragment = (Fragment) longSparseArray2.get(keyAt2);
                    View view = fragment != null ? fragment.view : null;
                    if (view == null || view.getParent() == null) {
                        longList2.add(keyAt2);
                    }
                }
                i++;
            }
        }
        LongListIterator it2 = new LongListIterator(longList2);
        while (it2.hasNext()) {
            removeFragment((Long) it2.next());
        }
    }

    public final Long getItemIdForViewHolder(int i) {
        Long l = null;
        // Linear scan by container view id. Two ids on one container are reported and give null.
        for (int i2 = 0; i2 < this.viewHolderItemIds.size(); i2++) {
            if (((Integer) this.viewHolderItemIds.valueAt(i2)).intValue() == i) {
                if (l != null) {
                    ErrorLog.report("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                    return null;
                }
                l = Long.valueOf(this.viewHolderItemIds.keyAt(i2));
            }
        }
        return l;
    }

    public final void placeFragmentInViewHolder(FragmentViewHolder fragmentViewHolder) {
        Fragment pageFragment = (Fragment) this.fragments.get(fragmentViewHolder.itemId);
        if (pageFragment == null) {
            ErrorLog.report("Design assumption violated.");
            return;
        }
        FrameLayout frameLayout = (FrameLayout) fragmentViewHolder.container;
        View view = pageFragment.view;
        // A fragment not yet added must not have a view.
        if (!pageFragment.isAdded() && view != null) {
            ErrorLog.report("Design assumption violated.");
            return;
        }
        boolean isAdded = pageFragment.isAdded();
        FragmentManager fragmentManager = this.fragmentManager;
        // Added but its view is not created yet: a callback places the view once the fragment
        // manager creates it.
        if (isAdded && view == null) {
            FragmentAttachCallback fragmentAttachCallback = new FragmentAttachCallback(this, pageFragment, frameLayout);
            ImmutableEnumMap immutableEnumMap = fragmentManager.lifecycleCallbacks;
            ((CopyOnWriteArrayList) immutableEnumMap.callbacks).add(new LifecycleCallbackWrapper(fragmentAttachCallback));
            return;
        }
        if (!pageFragment.isAdded() || view.getParent() == null) {
            // Added with a detached view: the view only has to be moved into the container.
            if (pageFragment.isAdded()) {
                placeViewInLayout(view, frameLayout);
                return;
            }
            // Adding is impossible after state save. It is retried through a lifecycle observer,
            // and skipped entirely once the manager is destroyed.
            if (fragmentManager.isStateSaved()) {
                if (!fragmentManager.destroyed) {
                    LifecycleDispatcher lifecycleDispatcher = new LifecycleDispatcher(this, fragmentViewHolder);
                    this.lifecycle.addObserver(lifecycleDispatcher);
                    return;
                }
                return;
            }
            // The callback is registered before the commit so the view is placed as soon as it is
            // created.
            FragmentAttachCallback fragmentAttachCallback2 = new FragmentAttachCallback(this, pageFragment, frameLayout);
            ImmutableEnumMap immutableEnumMap2 = fragmentManager.lifecycleCallbacks;
            ((CopyOnWriteArrayList) immutableEnumMap2.callbacks).add(new LifecycleCallbackWrapper(fragmentAttachCallback2));
            FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
            // The tag "f"+itemId is what the payload bind looks up. The lifecycle is capped at
            // STARTED so the mediator can choose which page resumes.
            fragmentTransaction.add(0, pageFragment, "f" + fragmentViewHolder.itemId, 1);
            fragmentTransaction.setMaxLifecycle(pageFragment, LifecycleState.STARTED);
            if (fragmentTransaction.committed) {
                ErrorLog.report("This transaction is already being added to the back stack");
                return;
            } else {
                fragmentTransaction.allowStateLoss = false;
                fragmentTransaction.manager.commitInternal(fragmentTransaction, false);
                this.mediator.updateMediator(false);
                return;
            }
        }
        // Added with a view in some other container: move it here.
        if (view.getParent() != frameLayout) {
            placeViewInLayout(view, frameLayout);
        }
    }

    /**
     * The view is detached first so the container is empty whatever happens next. The fragments
     * entry is dropped only after a commit, or at once when the fragment was never added.
     */
    public final void removeFragment(long j) {
        LongSparseArray longSparseArray = this.fragments;
        Fragment pageFragment = (Fragment) longSparseArray.get(j);
        if (pageFragment == null) {
            return;
        }
        View view = pageFragment.view;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeAllViews();
            }
        }
        // Saved state is kept only for ids that are still in range.
        if (!containsItem(j)) {
            this.savedStates.remove(j);
        }
        if (!pageFragment.isAdded()) {
            longSparseArray.remove(j);
            return;
        }
        FragmentManager fragmentManager = this.fragmentManager;
        // Removal is postponed, and needsUpdate makes gcFragments retry after state is restored.
        if (fragmentManager.isStateSaved()) {
            this.needsUpdate = true;
            return;
        }
        // For a page that still exists, its state is saved so a later bind can restore it. Null is
        // stored when index is negative.
        if (pageFragment.isAdded() && containsItem(j)) {
            MatchState matchState = fragmentManager.fragmentStore;
            String str = pageFragment.who;
            FragmentStateRecord fragmentStateRecord = (FragmentStateRecord) ((HashMap) matchState.activeMap).get(str);
            if (fragmentStateRecord == null || fragmentStateRecord.fragment != pageFragment) {
                fragmentManager.reportError(new IllegalStateException(Messages.format("Fragment ", pageFragment, " is not currently in the FragmentManager")));
                throw null;
            }
            this.savedStates.put(j, pageFragment.index > -1 ? new SavedStateData(fragmentStateRecord.save()) : null);
        }
        FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
        fragmentTransaction.remove(pageFragment);
        if (fragmentTransaction.committed) {
            ErrorLog.report("This transaction is already being added to the back stack");
        } else {
            fragmentTransaction.allowStateLoss = false;
            fragmentTransaction.manager.commitInternal(fragmentTransaction, false);
            longSparseArray.remove(j);
        }
    }
}
