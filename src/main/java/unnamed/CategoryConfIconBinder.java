package unnamed;

import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityCateConf;

public final class CategoryConfIconBinder implements IconBinderCallback, ConfigCallback, ChangeCallback {
    public final ActivityCateConf activity;

    public CategoryConfIconBinder(ActivityCateConf activityCateConf) {
        this.activity = activityCateConf;
    }

    @Override
    public final void bindIcon(IconHolder iconHolder, int i) {
        CategoryPageAdapter categoryPageAdapter = this.activity.cateAdapter;
        if (categoryPageAdapter == null) {
            ThemeUtilsKt.throwUninitialized("mPagerAdapterCate");
            throw null;
        }
        iconHolder.setIcon(IconResources.fromId(((Category) categoryPageAdapter.items.get(i)).getIconId()));
    }
}
