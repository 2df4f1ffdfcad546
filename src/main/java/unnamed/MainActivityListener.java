/*
 * One listener bound to ActivityMain that serves tab setup, the notification-permission dialog
 * result and permission request results, plus a helper for ads and the menu. Each read of the
 * pager adapter or consent manager throws UninitializedPropertyAccessException while that field is
 * still null, so these callbacks must not run before the activity sets them. refreshMenuAndAds
 * starts the ads SDK when consent allows ad requests and refreshes the options menu when the
 * privacy options status is 3.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Map;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityMain;

public final class MainActivityListener implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Map<String, Boolean>>, FragmentResultListener {
    public final ActivityMain activity;

    public MainActivityListener(ActivityMain activityMain) {
        this.activity = activityMain;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab holder, int position) {
        // The tab at position takes the icon of the category at the same index in the adapter's
        // items, so that list needs at least position+1 entries.
        CategoryPageAdapter categoryPageAdapter = this.activity.pagerAdapter;
        if (categoryPageAdapter != null) {
            holder.setIcon(IconResources.getIconResource(((Category) categoryPageAdapter.items.get(position)).getIconId()));
        } else {
            ThemeUtilsKt.throwUninitialized("mPagerAdapterMemo");
            throw null;
        }
    }

    public final void refreshMenuAndAds() {
        ActivityMain activityMain = this.activity;
        GoogleMobileAdsConsentManager consentManager = activityMain.consentManager;
        if (consentManager == null) {
            ThemeUtilsKt.throwUninitialized("googleMobileAdsConsentManager");
            throw null;
        } else if (consentManager.consentInformation.canRequestAds()) {
            activityMain.initAdsSdk();
        }
        // The manager is read again and checked again; either read throws if the field is null.
        GoogleMobileAdsConsentManager consentManagerAgain = activityMain.consentManager;
        if (consentManagerAgain == null) {
            ThemeUtilsKt.throwUninitialized("googleMobileAdsConsentManager");
            throw null;
        } else if (consentManagerAgain.consentInformation.getPrivacyOptionsRequirementStatus() == 3) {
            activityMain.invalidateOptionsMenu();
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Only the notification dialog key is handled; other keys are ignored. The answer counts
        // as agreed only when result equals "ok", so a missing result counts as refusal.
        if ("DIALOG_PERMISSION_NOTIFICATION".equals(requestKey)) {
            boolean agreed = ThemeUtilsKt.equal(bundle.getString("result"), "ok");
            // Below API 33 nothing is stored or acted on; from 33 on the answer is saved under
            // agree_permissions_notification, then agreement requests POST_NOTIFICATIONS and
            // refusal finishes the activity.
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityMain activity = this.activity;
                SharedPreferences.Editor editor = activity.getPrefs().preferences.edit();
                editor.putBoolean("agree_permissions_notification", agreed);
                editor.apply();
                if (agreed) {
                    activity.permissionLauncher.launch(new String[]{"android.permission.POST_NOTIFICATIONS"});
                } else {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        // The map holds each requested permission and whether it was granted; the helper also gets
        // the localized feature name and two MainActivityAction callbacks built with kinds 0 and
        // 1.
        ActivityMain activity = this.activity;
        String featureName = activity.getString(R.string.feature_name_notification);
        UiUtils.requestPermissionsOrShowRationale(activity, result, featureName, new MainActivityAction(activity, (byte) 0), new MainActivityAction(activity, (byte) 1));
    }
}
