/*
 * Makes a LinearLayout the content view of a newly created AdActivity, then has the subclass fill
 * that container through buildContent.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public abstract class AdActivityLayoutHandler implements AdActivityCallback {
    @Override
    public final void onAdActivityCreated(AdActivity adActivity) {
        LinearLayout container = new LinearLayout(adActivity);
        adActivity.setContentView(container);
        buildContent(adActivity, container);
    }

    public abstract void buildContent(AdActivity adActivity, LinearLayout linearLayout);
}
