// Stand-in for the Google Mobile Ads (next-gen) banner view, which is not served. Ads are switched
// off in the app's code; this plain view only lets that code compile. It never shows an ad.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: no ad server is reachable. */
    public void loadAd(AdSize size) {
    }

    public void destroy() {
        removeAllViews();
    }
}
