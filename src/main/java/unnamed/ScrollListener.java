/*
 * Base for RecyclerView scroll callbacks; subclasses must implement onScrolled, and state changes
 * are ignored unless overridden.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListener {
    public abstract void onScrolled(RecyclerView view, int scrolled_x, int scrolled_y);

    public void onScrollStateChanged(int state) {
    }
}
