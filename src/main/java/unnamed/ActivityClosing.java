package unnamed;

import android.app.Activity;
import android.content.Intent;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * Leaves a settings screen: the main screen is made again, so that it shows what was changed
 * (categories, counts, sort order), and the settings screen closes.
 */
public final class ActivityClosing {
    private ActivityClosing() {
    }

    public static void close(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}
