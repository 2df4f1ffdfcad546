/*
 * Mutable holder of a panel's size, its animation and expansion flags, and its containers.
 */
package unnamed;

import android.view.ViewGroup;

public final class PanelLayoutState {
    public int height;
    public int width;
    public boolean animating;
    public boolean expanded;
    public ViewGroup container;
    public ViewGroup parentContainer;

    public PanelLayoutState() {
        super();
    }

}
