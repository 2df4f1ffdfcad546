package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent information could not be updated (ads path, switched off): refreshes with what is known.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MainActivityListener listener;
    public final byte kind;

    public ConsentErrorListener(MainActivityListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        listener.refreshMenuAndAds();
    }
}
