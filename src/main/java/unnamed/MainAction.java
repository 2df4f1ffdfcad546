package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.raltatia.category_notes.ui.ActivityMain;

/**
 * Runs once the ads SDK is initialized (ads path, switched off): loads the main screen's banner.
 */
public final class MainAction implements Function0<Unit> {
    public final ActivityMain activity;
    public final byte kind;

    public MainAction(ActivityMain activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (activity.adView != null) {
            BannerAdHelper.loadAd(activity.adView, activity.adSize);
            activity.adLoaded = true;
        }
        return Unit.INSTANCE;
    }
}
