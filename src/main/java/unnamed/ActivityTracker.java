/*
 * Keeps one shared registry of activity entries in concurrent maps, one keyed by activity and one
 * by entry id, plus a pending map keyed by id; removing an activity drops its entry from both
 * lookup maps.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.ConcurrentHashMap;

public final class ActivityTracker {
    public static final ActivityTracker INSTANCE;

    static {
        INSTANCE = new ActivityTracker();
    }

    public final ConcurrentHashMap holdersByActivity;
    public final ConcurrentHashMap holdersById;
    public final ConcurrentHashMap pendingById;
    public boolean registered;

    public ActivityTracker() {
        holdersByActivity = new ConcurrentHashMap();
        holdersById = new ConcurrentHashMap();
        pendingById = new ConcurrentHashMap();
    }

    public final void removeActivity(final Activity activity) {
        final ActivityEntry activityEntry = (ActivityEntry)holdersByActivity.remove(activity);
        // The id mapping is removed only when the activity had an entry, so an untracked activity
        // leaves every map unchanged.
        if (activityEntry != null) {
            holdersById.remove(activityEntry.id);
        }
    }
}
