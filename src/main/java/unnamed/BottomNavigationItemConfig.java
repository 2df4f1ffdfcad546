/*
 * Points NavigationItemViewBase at the bottom-navigation item layout and default margin dimension
 * by overriding its two resource getters; the constructor only passes the context up.
 */
package unnamed;

import android.content.Context;

public final class BottomNavigationItemConfig extends NavigationItemViewBase {
    @Override
    public int getItemDefaultMarginResId() {
        return net.raltatia.category_notes.R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return net.raltatia.category_notes.R.layout.design_bottom_navigation_item;
    }

    public BottomNavigationItemConfig(Context context) {
        super(context);
    }
}
