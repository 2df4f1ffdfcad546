/*
 * Tracks one layout pass: which position comes next and which way positions advance. nextView
 * takes views from scrapList when it is set, moving currentPosition to the nearest scrap item
 * ahead through updateCurrentPosition, and otherwise from a Recycler, stepping currentPosition by
 * itemDirection.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LayoutState {
    public boolean recycle;
    public int availableSpace;
    public int layoutDirection;
    public int currentPosition;
    /**
     * Step added to currentPosition per item and the sign used to measure distance ahead in
     * updateCurrentPosition.
     */
    public int itemDirection;
    public int scrollOffset;
    public int scrollDelta;
    public int startLine;
    public int endLine;
    public int extraSpace;
    /**
     * When non-null, views come only from this list of ItemHolder entries, never from the
     * recycler.
     */
    public List scrapList;
    public boolean infinite;

    /**
     * Picks the non-removed scrap item, other than view, that lies the fewest steps ahead along
     * itemDirection; with currentPosition 5, itemDirection 1 and scrap positions 4, 7 and 9 the
     * result is 7. With none ahead, currentPosition becomes -1.
     */
    public final void updateCurrentPosition(View view) {
        int count = scrapList.size();
        View closest =  null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View candidate = ((ItemHolder)scrapList.get(i)).itemView;
            LayoutParamsWrapper layoutParams = (LayoutParamsWrapper) candidate.getLayoutParams();
            if (candidate == view || layoutParams.holder.isRemoved()) {
                continue;
            }
            int distance = (layoutParams.holder.getPosition() - currentPosition) * itemDirection;
            if (distance < 0 || distance >= closestDistance) {
                continue;
            }
            closestDistance = distance;
            closest = candidate;
            // A distance of 0 can't be beaten, so the search stops there.
            if (distance != 0) {
                continue;
            }
            break;
        }
        if (closest == null) {
            currentPosition = -1;
        } else {
            currentPosition = ((LayoutParamsWrapper) closest.getLayoutParams()).holder.getPosition();
        }
    }

    public final View nextView(Recycler recycler) {
        if (scrapList != null) {
            int count = scrapList.size();
            for (int i = 0; i < count; i++) {
                View view = ((ItemHolder) scrapList.get(i)).itemView;
                LayoutParamsWrapper layoutParams = (LayoutParamsWrapper) view.getLayoutParams();
                if (!layoutParams.holder.isRemoved() && currentPosition == layoutParams.holder.getPosition()) {
                    updateCurrentPosition(view);
                    return view;
                }
            }
            // No scrap item matches currentPosition; null is returned and the position is left
            // unchanged.
            return null;
        }
        View view = recycler.getViewForPosition(currentPosition);
        currentPosition += itemDirection;
        return view;
    }
}
