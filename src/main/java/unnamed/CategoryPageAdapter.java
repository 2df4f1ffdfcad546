/*
 * Supplies ViewPager2 pages from a list of categories, in a mode chosen by kind. Kind 0 builds
 * CategoryFragment pages, and any other value builds MemoFragment pages that also receive their
 * position. The fragment manager and lifecycle come from the activity argument, while host is the
 * activity cast back when a page is rebound. Item ids equal positions, so containsItem and the
 * "f"+id fragment tags line up with list indexes.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityCateConf;
import net.raltatia.category_notes.ui.ActivityMain;

public final class CategoryPageAdapter extends FragmentStateAdapter {
    public final ActivityRef host;
    public ArrayList items;
    /**
     * Selects the page type in createFragment and the rebinding path in onBindViewHolder; only 0
     * is treated specially.
     */
    public final byte kind;

    public CategoryPageAdapter(ActivityRef host, ActivityRef activity, ArrayList arrayList, byte b) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.kind = b;
        this.host = host;
        this.items = arrayList;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int i) {
        Fragment pageFragment = null;
        switch (this.kind) {
            case 0:
                pageFragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                // The list element must be Parcelable, or this cast throws ClassCastException.
                bundle.putParcelable("category", (Parcelable) this.items.get(i));
                pageFragment.setArguments(bundle);
                break;
            default:
                pageFragment = new MemoFragment();
                Bundle bundle2 = new Bundle();
                // Memo pages get their index as well as their category.
                bundle2.putInt("position", i);
                bundle2.putParcelable("category", (Parcelable) this.items.get(i));
                pageFragment.setArguments(bundle2);
                break;
        }
        return pageFragment;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so the count is the same in either mode.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so an item moved to another index gets a new id.
        return i;
    }

    @Override
    public final void onBindViewHolder(@NonNull FragmentViewHolder itemHolder, int i, @NonNull List list) {
        ActivityRef activityRef = this.host;
        switch (kind) {
            case 0:
                FragmentViewHolder fragmentViewHolder = (FragmentViewHolder) itemHolder;
                ActivityCateConf activityCateConf = (ActivityCateConf) activityRef;
                // "f" plus the item id matches the tag FragmentStateAdapter gives the fragments it
                // adds.
                Fragment pageFragment = activityCateConf.getSupportFragmentManager().findFragmentByTag("f" + fragmentViewHolder.getItemId());
                if (pageFragment == null) {
                    onBindViewHolder(fragmentViewHolder, i);
                } else {
                    CategoryFragment categoryFragment = (CategoryFragment) pageFragment;
                    // Reads the category through the activity's adapter field, which must already
                    // be set; when it is null, throwUninitialized is called with the field name.
                    CategoryPageAdapter cateAdapter = activityCateConf.mPagerAdapterCate;
                    if (cateAdapter == null) {
                        ThemeUtilsKt.throwUninitialized("mPagerAdapterCate");
                        throw null;
                    }
                    categoryFragment.bindCategory(cateAdapter.getCategory(i));
                }
                return;
            default:
                FragmentViewHolder fragmentViewHolder2 = (FragmentViewHolder) itemHolder;
                ActivityMain activityMain = (ActivityMain) activityRef;
                Fragment pageFragment2 = activityMain.getSupportFragmentManager().findFragmentByTag("f" + fragmentViewHolder2.getItemId());
                if (pageFragment2 == null) {
                    onBindViewHolder(fragmentViewHolder2, i);
                } else {
                    // The refresh runs as a coroutine in the activity's lifecycle scope rather
                    // than inside this bind call.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityMain), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshBlock(pageFragment2, null, (byte) 0));
                }
                return;
        }
    }

    @Override
    public final boolean containsItem(long j) {
        // Because ids are positions, with 3 items only ids 0, 1 and 2 are reported as present.
        // After the list shrinks, fragments with higher ids count as gone.
        return j >= 0 && j < ((long) getItemCount());
    }

    public final Category getCategory(int i) {
        // An out-of-range index, such as -1 or size, yields a fresh empty Category instead of
        // throwing.
        if (i < 0 || i >= this.items.size()) {
            return new Category();
        }
        return (Category) this.items.get(i);
    }
}
