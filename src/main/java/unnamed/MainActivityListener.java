package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import java.util.Map;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityMain;

public final class MainActivityListener implements TabConfigurationHandler, ActivityResultHandler, FragmentResultHandler {
    public final ActivityMain activity;

    public MainActivityListener(ActivityMain activityMain) {
        this.activity = activityMain;
    }

    @Override
    public final void onConfigureTab(IconHolder holder, int position) {
        int i = ActivityMain.initialValue;
        CategoryPageAdapter categoryPageAdapter = this.activity.pagerAdapter;
        if (categoryPageAdapter != null) {
            holder.setIcon(IconResources.iconFor(((Category) categoryPageAdapter.items.get(position)).getIconId()));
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
        GoogleMobileAdsConsentManager consentManagerAgain = activityMain.consentManager;
        if (consentManagerAgain == null) {
            ThemeUtilsKt.throwUninitialized("googleMobileAdsConsentManager");
            throw null;
        } else if (consentManagerAgain.consentInformation.getRequirementStatus() == 3) {
            activityMain.invalidateOptionsMenu();
        }
    }

    @Override
    public final void onFragmentResult(Bundle bundle, String requestKey) {
        int i = ActivityMain.initialValue;
        requestKey.getClass();
        if ("DIALOG_PERMISSION_NOTIFICATION".equals(requestKey)) {
            boolean agreed = ThemeUtilsKt.equal(bundle.getString("result"), "");
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityMain activity = this.activity;
                SharedPreferences preferences = activity.getSettings().preferences;
                preferences.getClass();
                SharedPreferences.Editor editor = preferences.edit();
                editor.getClass();
                editor.putBoolean("agree_permissions_notification", agreed);
                editor.apply();
                if (agreed) {
                    activity.permissionLauncher.launch(new String[]{"android.permission.POST_NOTIFICATIONS"}, null);
                } else {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        Map map = (Map) result;
        int i = ActivityMain.initialValue;
        map.getClass();
        ActivityMain activity = this.activity;
        String string = activity.getString(R.string.feature_name_notification);
        string.getClass();
        UiUtils.requestPermissionsOrShowRationale(activity, map, string, new MainActivityAction(activity, (byte) 0), new MainActivityAction(activity, (byte) 1));
    }
}
