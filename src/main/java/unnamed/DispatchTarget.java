/*
 * Handles a consent form being dismissed and reacts according to kind. Kind 0 treats target as a
 * settings fragment, and any other kind treats it as a MainActivityListener.
 */
package unnamed;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import net.raltatia.category_notes.ui.ActivitySetting;

public final class DispatchTarget implements UserMessagingPlatform.OnConsentFormDismissedListener {
    public final byte kind;
    public final Object target;

    public DispatchTarget(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onConsentFormDismissed(FormError result) {
        Object obj = this.target;
        switch (kind) {
            case 0:
                Fragment settingsFragment = (ActivitySetting.SettingsFragment) obj;
                // A null FormError means no error, so nothing is shown.
                if (result != null) {
                    UiUtils.showToast(settingsFragment.requireContext(), result.getMessage(), Toast.LENGTH_SHORT);
                }
                return;
            default:
                ((MainActivityListener) obj).refreshMenuAndAds();
                return;
        }
    }
}
