/*
 * Handles one SettingsFragment's preference clicks, dialog results and permission request result.
 * The action byte picks what a click does: 2 opens the privacy options form, 3 the purchase
 * screen, 4 a developer apps page and 5 a font size dialog. Any other value leads to backup and
 * restore behind a permission check. onFragmentResult saves what the permission and font size
 * dialogs return, and onActivityResult passes the permission outcome on to UiUtils.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.preference.Preference;

import com.google.android.ump.UserMessagingPlatform;

import java.util.Map;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityBackupRestore;
import net.raltatia.category_notes.ui.ActivityPurchase;
import net.raltatia.category_notes.ui.ActivitySetting;

public final class SettingsClickListener implements ActivityResultCallback<Map<String, Boolean>>, FragmentResultListener, Preference.OnPreferenceClickListener {
    public final ActivitySetting.SettingsFragment activity;
    public final byte action;

    /**
     * Fixes action at 2, the privacy options case.
     */
    public SettingsClickListener(GoogleMobileAdsConsentManager entry, ActivitySetting.SettingsFragment fragment) {
        this.action = 2;
        this.activity = fragment;
    }

    public SettingsClickListener(ActivitySetting.SettingsFragment fragment, byte action) {
        this.action = action;
        this.activity = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Every branch returns true, marking the click as handled.
        switch (this.action) {
            case 2:
                DispatchTarget target = new DispatchTarget(this.activity, (byte) 0);
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                UserMessagingPlatform.showPrivacyOptionsForm(this.activity.requireActivity(), target);
                return true;
            case 3:
                Context con = this.activity.requireContext();
                Intent intent = new Intent(con, ActivityPurchase.class);
                con.startActivity(intent);
                return true;
            case 4:
                Context appsContext = this.activity.requireContext();
                // The page address comes from a string resource, with the app's package name
                // filled in as its format argument.
                String url = appsContext.getString(R.string.url_developer_apps, appsContext.getPackageName());
                UiUtils.openUrl(appsContext, url);
                return true;
            case 5:
                FragmentManager mgr = this.activity.getParentFragmentManager();
                // Shows the saved font size, or 15.0 when none is stored; onFragmentResult handles
                // the "DIALOG_FONT_SIZE" result.
                float size = this.activity.getPrefs().preferences.getFloat("font_size", 15.0f);
                FontSizeDialogFragment dialog = new FontSizeDialogFragment();
                Bundle args = new Bundle();
                args.putInt("title_id", R.string.pref_font_size);
                args.putFloat("font_size", size);
                dialog.setArguments(args);
                DialogUtils.show(mgr, dialog, "DIALOG_FONT_SIZE", this.activity, this.activity.permissionCallback);
                return true;
            default:
                Context context = this.activity.requireContext();
                String[] permissions = ActivitySetting.SettingsFragment.requiredPermissions;
                // Only the first required permission is checked; when it is granted, the backup
                // and restore screen opens at once.
                if (ContextCompat.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    // Asks the system directly once the user has agreed before. Otherwise the
                    // "DIALOG_PERMISSIONS" dialog comes first, and its "ok" result sets
                    // "agree_permissions" and starts the same request in onFragmentResult.
                    if (this.activity.getPrefs().preferences.getBoolean("agree_permissions", false)) {
                        this.activity.permissionLauncher.launch(permissions);
                    } else {
                        FragmentManager fragmentManager = this.activity.getParentFragmentManager();
                        EntriesDialog permissionDialog = new EntriesDialog();
                        Bundle permissionArgs = new Bundle();
                        permissionArgs.putInt("id", R.array.permission_entries);
                        permissionDialog.setArguments(permissionArgs);
                        DialogUtils.show(fragmentManager, permissionDialog, "DIALOG_PERMISSIONS", this.activity, this.activity.permissionCallback);
                    }
                } else {
                    this.activity.startActivity(new Intent(this.activity.requireContext(), ActivityBackupRestore.class));
                }
                return true;
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        if ("DIALOG_PERMISSIONS".equals(requestKey)) {
            // The flag is written whether agreed is true or false, so a false result overwrites an
            // earlier agreement.
            boolean agreed = ThemeUtilsKt.equal(bundle.getString("result"), "ok");
            SharedPreferences.Editor editor = this.activity.getPrefs().preferences.edit();
            editor.putBoolean("agree_permissions", agreed);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
            if (agreed) {
                this.activity.permissionLauncher.launch(ActivitySetting.SettingsFragment.requiredPermissions);
            }
        } else if (requestKey.equals("DIALOG_FONT_SIZE")) {
            // The new size is saved only for an "ok" result; otherwise the stored size stays.
            if (ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
                float fontSize = bundle.getFloat("font_size");
                SharedPreferences.Editor editor = this.activity.getPrefs().preferences.edit();
                editor.putFloat("font_size", fontSize);
                editor.apply();
            }
        }
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        ActivitySetting.SettingsFragment fragment = activity;
        Context context = fragment.requireContext();
        String featureName = fragment.getString(R.string.feature_name_account);
        AccountPermissionCallback callback = new AccountPermissionCallback(fragment, (byte) 0);
        UiUtils.requestPermissionsOrShowRationale(context, result, featureName, callback, new ModelConfig((byte) 0));
    }
}
