/*
 * These Robolectric tests cover the settings screens. ActivityCount and ActivitySetting both host
 * a PreferenceFragmentCompat in R.id.fragment_container, so one fragment() helper serves both.
 * Tests change preferences from code or click them through click(), which finds a preference by
 * key, performs the click and waits. They then check the default SharedPreferences, the global
 * night mode, dialogs found by fragment tag, and the intents the shadow activity recorded.
 */
package net.raltatia.category_notes.ui;

import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FontSizeDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private ActivitySetting start() {
        ActivitySetting activity = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // No state needs polling here, so the condition is simply true.
        waitFor(() -> true);
        return activity;
    }

    /**
     * The parameter is typed as FragmentActivity so the helper accepts both ActivityCount and
     * ActivitySetting.
     */
    private static PreferenceFragmentCompat fragment(androidx.fragment.app.FragmentActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void click(androidx.fragment.app.FragmentActivity activity, String key) {
        Preference preference = fragment(activity).findPreference(key);
        preference.performClick();
        waitFor(() -> true);
    }

    @Test
    public void countSettingsAreStoredUnderTheKeysTheCountReads() {
        ActivityCount activity = Robolectric.buildActivity(ActivityCount.class).setup().get();
        waitFor(() -> true);
        ListPreference method = fragment(activity).findPreference("count_method");
        // ListPreference keeps its values as strings, so the count method is set and read back as
        // "1", not as an int.
        method.setValue("1");
        ((androidx.preference.SwitchPreferenceCompat) fragment(activity).findPreference("target_new_line")).setChecked(true);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("count_method", "0"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("target_new_line", false));
        // Up navigation from the count screen is expected to start ActivityMain.
        TestSupport.tapUp(activity);
        assertEquals(ActivityMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nightModeAppliesAtOnce() {
        ActivitySetting activity = start();
        ListPreference night = fragment(activity).findPreference("night_mode");
        // The night_mode values are the AppCompatDelegate modes written as strings: "2" is
        // MODE_NIGHT_YES and "-1" is MODE_NIGHT_FOLLOW_SYSTEM. The default mode must follow each
        // change without a restart.
        night.setValue("2");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        night.setValue("-1");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void fontSizeDialogStoresTheSize() {
        ActivitySetting activity = start();
        click(activity, "font_size");
        FontSizeDialogFragment dialog = (FontSizeDialogFragment) fragment(activity).getParentFragmentManager().findFragmentByTag("DIALOG_FONT_SIZE");
        // The seek bar starts at 20 when no font size has been stored yet.
        assertEquals(20, dialog.sbFontSize.getProgress());
        // Moving to 28 must show 17.00sp before anything is saved. The positive button then stores
        // 17 as a float under font_size, and the summary shows it.
        dialog.sbFontSize.setProgress(28);
        assertEquals("17.00sp", dialog.tvSp.getText().toString());
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(17.0f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("font_size", 0), 0.001f);
        assertTrue(fragment(activity).findPreference("font_size").getSummary().toString().startsWith("17"));
    }

    @Test
    public void backupEntryAsksForTheAccountsPermissionFirst() {
        ActivitySetting activity = start();
        // The first click shows DIALOG_PERMISSIONS. Declining stores agree_permissions as false
        // and requests no permission.
        click(activity, "backup_restore");
        DialogFragment declined = (DialogFragment) fragment(activity).getParentFragmentManager().findFragmentByTag("DIALOG_PERMISSIONS");
        ((AlertDialog) declined.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("agree_permissions", true));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        click(activity, "backup_restore");
        DialogFragment explain = (DialogFragment) fragment(activity).getParentFragmentManager().findFragmentByTag("DIALOG_PERMISSIONS");
        // The second click builds a new dialog instance, so an earlier decline does not stop the
        // question being asked again. Accepting stores true and requests GET_ACCOUNTS.
        assertNotSame(declined, explain);
        ((AlertDialog) explain.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("agree_permissions", false));
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Once the permission is granted, a click skips the dialog and opens ActivityBackupRestore
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        click(activity, "backup_restore");
        assertEquals(ActivityBackupRestore.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entriesOpenPurchaseAndTheWebPages() {
        ActivitySetting activity = start();
        click(activity, "purchase");
        assertEquals(ActivityPurchase.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, "developer_apps");
        // url_developer_apps is a format string filled with the app's package name.
        assertEquals(app.getString(R.string.url_developer_apps, app.getPackageName()), shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.M_FOLLOW);
        assertEquals("https://x.com/sample_user", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.M_PRIVACY);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.url_privacy_policy), privacy.getDataString());
        // The privacy page intent names the app's own package in the browser application-id extra.
        assertEquals(app.getPackageName(), privacy.getStringExtra("com.android.browser.application_id"));
        TestSupport.tapUp(activity);
        assertEquals(ActivityMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndTheAiLineItsState() {
        ActivitySetting activity = start();
        shadowOf(activity).clickMenuItem(R.id.M_ABOUT);
        waitFor(() -> true);
        AlertDialog about = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_ABOUT")).getDialog();
        // The about dialog's message is str_version formatted with "1.0".
        assertEquals(app.getString(R.string.str_version, "1.0"), ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        Preference ai = fragment(activity).findPreference("cate_ai");
        // The AI summary is polled because it may be set after start returns. Once the status
        // reads available, the ai_enabled switch must be enabled and the ad category hidden.
        waitFor(() -> app.getString(R.string.ai_status_available).equals(String.valueOf(ai.getSummary())));
        assertTrue(fragment(activity).findPreference("ai_enabled").isEnabled());
        assertTrue(!fragment(activity).findPreference("cate_ad").isVisible());
    }
}
