/*
 * Connects the category settings screen's tabs and bottom navigation to its activity. As the tab
 * strategy, it gives each tab the icon of the category at the same position in the activity's
 * pager adapter. As the navigation listener, it turns every selection or reselection into a
 * moveCategory call with the tapped item's id.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityCateConf;

public final class CategoryConfIconBinder implements TabLayoutMediator.TabConfigurationStrategy, NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {
    public final ActivityCateConf activity;

    public CategoryConfIconBinder(ActivityCateConf activityCateConf) {
        this.activity = activityCateConf;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab iconHolder, int i) {
        CategoryPageAdapter categoryPageAdapter = this.activity.mPagerAdapterCate;
        // mPagerAdapterCate must be assigned before the mediator attaches, or the first tab
        // configuration fails here.
        if (categoryPageAdapter == null) {
            ThemeUtilsKt.throwUninitialized("mPagerAdapterCate");
            throw null;
        }
        // Tab position i must match item i in the adapter; an index past its size throws.
        iconHolder.setIcon(IconResources.getIconResource(((Category) categoryPageAdapter.items.get(i)).getIconId()));
    }

    /** The bottom buttons move the current category; none of them stays selected. */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        activity.moveCategory(item.getItemId());
        return false;
    }

    @Override
    public final void onNavigationItemReselected(@NonNull MenuItem item) {
        activity.moveCategory(item.getItemId());
    }
}
