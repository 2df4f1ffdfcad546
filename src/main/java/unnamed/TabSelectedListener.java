package unnamed;

import com.google.android.material.tabs.TabLayout;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * Category tabs of the main screen (kind 1) and of the category settings (kind 0): tapping the
 * main screen's current tab again scrolls its list to the top.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ActivityRef activity;
    public final byte kind;

    public TabSelectedListener(ActivityRef activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (kind == 1) {
            new MainUiHandler((ActivityMain) activity, (byte) 1).invoke(null);
        }
    }
}
