/*
 * Reacts to a ViewPager2 page change in the main activity: the payload is that ActivityMain, and
 * kind 0 is the only kind that does work, while any other kind returns at once. On selection it
 * stores the position, shows the chosen category's title and asks the visible MemoFragment to
 * refresh its subtitle. It then records the position and category id in the shared MyApplication
 * instance.
 */
package unnamed;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityMain;

public final class CallbackDispatcher extends ViewPager2.OnPageChangeCallback {
    public final byte kind;
    public final Object payload;

    @Override
    public final void onPageSelected(int requestStatus) {
        Object obj = this.payload;
        switch (kind) {
            case 0:
                ActivityMain this$0 = (ActivityMain) obj;
                this$0.pagePosition = requestStatus;
                CategoryPageAdapter categoryPageAdapter = this$0.pagerAdapter;
                String str = "mPagerAdapterMemo";
                // The helper call is followed by throw null, so this path ends in an exception
                // even if the helper returns.
                if (categoryPageAdapter == null) {
                    ThemeUtilsKt.throwUninitialized(str);
                    throw null;
                }
                ArrayList arrayList = categoryPageAdapter.items;
                // The selected position indexes the adapter's items directly, so their order must
                // match the pages; an index past the end of the list throws
                // IndexOutOfBoundsException.
                Category category = (Category) arrayList.get(requestStatus);
                TextView textView = this$0.titleView;
                if (textView == null) {
                    ThemeUtilsKt.throwUninitialized("mTvTitle");
                    throw null;
                }
                textView.setText(category.getTitle());
                CategoryPageAdapter categoryPageAdapter2 = this$0.pagerAdapter;
                if (categoryPageAdapter2 == null) {
                    ThemeUtilsKt.throwUninitialized(str);
                    throw null;
                }
                // Looks up the fragment tagged "f" plus the current item, e.g. "f2" for item 2; if
                // that fragment is missing or is of another type, the subtitle refresh is skipped.
                int currentItem = this$0.getPager().getCurrentItem();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("f");
                stringBuilder.append(currentItem);
                Fragment fragment = ((ActivityMain) categoryPageAdapter2.host).getSupportFragmentManager().findFragmentByTag(stringBuilder.toString());
                MemoFragment memoFragment = null;
                if (fragment instanceof MemoFragment) {
                    memoFragment = (MemoFragment) fragment;
                }
                if (memoFragment != null) {
                    memoFragment.updateSubtitle();
                }
                MyApplication application = MyApplication.instance;
                MyApplication.getInstance().categoryIndex = this$0.pagePosition;
                MyApplication.getInstance().categoryId = category.getId();
                return;
            default:
                return;
        }
    }

    public CallbackDispatcher(Object obj, byte kind) {
        this.kind = kind;
        this.payload = obj;
    }
}
