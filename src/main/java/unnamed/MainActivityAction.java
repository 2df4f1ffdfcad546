package unnamed;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * After the notification permission was granted (kind 0) or refused (kind 1), the start goes on
 * with consent and ads as it does without the permission question.
 */
public final class MainActivityAction implements Action {
    public final ActivityMain activity;
    public final byte kind;

    public MainActivityAction(ActivityMain activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        activity.requestConsentAndLoadAds();
    }
}
