/*
 * Drives the main screen under Robolectric. The screen is a pager of MemoFragment pages, one per
 * enabled category; the tests cover its list rows, long-press menus, locking, menu navigation,
 * notification permission and the remove-ads offer. start() builds the activity, gives it window
 * focus and waits for page 0's view. list() then forces a layout of the current page's
 * RecyclerView so row holders exist, and longPress() and choose() walk the context menu by list
 * position. BillingClient.purchases and BillingClient.reachable are static, so tests that change
 * them restore them in finally blocks.
 */
package net.raltatia.category_notes.ui;

import static net.raltatia.category_notes.TestSupport.insertMemo;
import static net.raltatia.category_notes.TestSupport.query;
import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.DatabaseHelper;
import unnamed.EntriesDialog;
import unnamed.MemoFragment;
import unnamed.PurchasePromoManager;
import unnamed.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    private Application app;

    @Before
    public void setUp() {
        net.raltatia.category_notes.TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // Granting the notification permission up front keeps the explanation dialog out of tests
        // that are not about it; the permission tests deny it again themselves.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private ActivityMain start() {
        // The window takes the focus after the start, as on a device.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().windowFocusChanged(true).get();
        waitFor(() -> page(activity, 0) != null && page(activity, 0).getView() != null);
        return activity;
    }

    private static MemoFragment page(ActivityMain activity, int index) {
        // Pages are looked up by the tag "f" plus the page position; the result is null until the
        // pager has created that page.
        return (MemoFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    private static RecyclerView list(ActivityMain activity) {
        MemoFragment page = page(activity, activity.getPager().getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.RV_MAIN);
        // RecyclerView creates row holders only during layout. Each check therefore measures and
        // lays out the list at a fixed 320 by 400 pixels, and stops once row 0 has a holder or the
        // adapter is empty.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 400);
            return list.getAdapter().getItemCount() == 0 || list.findViewHolderForAdapterPosition(0) != null;
        });
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithTheSeededCategoriesAsTabsAndListsTheMemos() {
        insertMemo(app, 1, "buy milk");
        insertMemo(app, 2, "meeting at ten");
        ActivityMain activity = start();
        // The application under test is MyApplication, so its shared categoryId is the one the
        // pages update.
        assertEquals(MyApplication.class, app.getClass());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Ten categories give ten tabs. Page 0 is Notes (id 1), lists only its one memo and shows
        // that count in the subtitle.
        assertEquals(10, tabs.getTabCount());
        assertEquals("Notes", ((TextView) activity.findViewById(R.id.TV_TITLE)).getText().toString());
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("buy milk", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.TV_CONTENT));
        assertEquals(app.getString(R.string.str_count, 1), ((TextView) activity.findViewById(R.id.TV_SUB_TITLE)).getText().toString());

        // Moving to position 1 shows Work and sets the shared categoryId to 2; list() then reads
        // that page.
        activity.getPager().setCurrentItem(1);
        waitFor(() -> page(activity, 1) != null && page(activity, 1).getView() != null);
        assertEquals("Work", ((TextView) activity.findViewById(R.id.TV_TITLE)).getText().toString());
        assertEquals(2, MyApplication.getInstance().categoryId);
        assertEquals("meeting at ten", text(list(activity).findViewHolderForAdapterPosition(0).itemView, R.id.TV_CONTENT));
    }

    @Test
    public void startRecordsTheFirstLaunchAsksForAReviewThreeDaysLaterAndClearsTheUnpaidAdsFlag() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // ads_removed is set before the start so the test can see it cleared, which is waited for
        // rather than asserted at once.
        prefs.edit().putBoolean("ads_removed", true).commit();
        start();
        assertTrue(prefs.getLong("first_launch_time", 0) > 0);
        assertFalse(prefs.getBoolean("review_requested", false));
        waitFor(() -> !prefs.getBoolean("ads_removed", true));

        // Moving first_launch_time back four days (4 × 86,400,000 ms) puts it past the three-day
        // mark, so the next start sets review_requested.
        prefs.edit().putLong("first_launch_time", System.currentTimeMillis() - 4 * 86_400_000L).commit();
        start();
        assertTrue(prefs.getBoolean("review_requested", false));
    }

    @Test
    public void tappingARowOpensItInTheViewer() {
        int recno = insertMemo(app, 1, "open me");
        ActivityMain activity = start();
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityView.class.getName(), next.getComponent().getClassName());
        // The row's recno travels as the "recno" int extra; the default of -1 makes a missing
        // extra fail.
        assertEquals(recno, next.getIntExtra("recno", -1));
    }

    private AlertDialog longPress(ActivityMain activity) {
        // Long-pressing row 0 opens the context list dialog, which is the newest dialog
        // ShadowDialog knows.
        list(activity).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void choose(AlertDialog dialog, int item) {
        // Clicks the list entry at position item, then lets pending work run.
        dialog.getListView().performItemClick(null, item, item);
        waitFor(() -> true);
    }

    @Test
    public void longPressMenuEditsDeletesCopiesAndPins() {
        int recno = insertMemo(app, 1, "first line\nsecond line");
        ActivityMain activity = start();

        // The context list positions used here are 0 edit, 1 delete, 2 share, 3 copy all, 4 copy a
        // line, 5 pin, 6 send as a file and 7 save to a folder.
        choose(longPress(activity), 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(recno, edit.getIntExtra("recno", -1));

        choose(longPress(activity), 3);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("first line\nsecond line", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Copy-a-line opens a second list, and position 1 there copies the second line.
        choose(longPress(activity), 4);
        choose((AlertDialog) ShadowDialog.getLatestDialog(), 1);
        assertEquals("second line", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Pinning sets other_int1 to 1 and posts a notification whose id is the recno; pinning
        // again clears both.
        choose(longPress(activity), 5);
        assertEquals("1", query(app, "SELECT other_int1 FROM MEMO WHERE recno = ?", String.valueOf(recno)));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(recno));
        choose(longPress(activity), 5);
        assertEquals("0", query(app, "SELECT other_int1 FROM MEMO WHERE recno = ?", String.valueOf(recno)));
        assertNull(shadowOf(notifications).getNotification(recno));

        // Delete asks for confirmation. Once it is given, the row is gone and the page shows its
        // empty view.
        choose(longPress(activity), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertNull(query(app, "SELECT memo FROM MEMO WHERE recno = ?", String.valueOf(recno)));
        assertEquals(View.VISIBLE, page(activity, 0).getView().findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void longPressSharesAsText() {
        insertMemo(app, 1, "share this");
        ActivityMain activity = start();
        choose(longPress(activity), 2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser, and the shared intent sits in its EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("text/plain", shared.getType());
        assertEquals("share this", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void longPressSendsTheMemoAsTextOrPdf() throws Exception {
        insertMemo(app, 1, "send me");
        ActivityMain activity = start();
        choose(longPress(activity), 6);
        choose((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        // The test waits until a started activity is recorded before reading it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("text/plain", shared.getType());
        // Text output goes to files/output/Category Notes.txt and is shared through EXTRA_STREAM,
        // typed text/plain.
        java.io.File txt = new java.io.File(app.getFilesDir(), "output/Category Notes.txt");
        assertEquals("send me", new String(java.nio.file.Files.readAllBytes(txt.toPath()), java.nio.charset.StandardCharsets.UTF_8));
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class));

        choose(longPress(activity), 6);
        choose((AlertDialog) ShadowDialog.getLatestDialog(), 1);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("application/pdf", shared.getType());
        // The PDF goes to the same folder; PDFBox reads its text back, and the text is trimmed
        // before comparing.
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.Loader.loadPDF(new java.io.File(app.getFilesDir(), "output/Category Notes.pdf"))) {
            assertEquals("send me", new org.apache.pdfbox.text.PDFTextStripper().getText(pdf).trim());
        }
    }

    @Test
    public void longPressSavesTheMemoIntoAPickedFolder() throws Exception {
        // install() returns the folder where the saved file is expected.
        java.io.File folder = net.raltatia.category_notes.FakeDocuments.install();
        insertMemo(app, 1, "keep me");
        ActivityMain activity = start();
        choose(longPress(activity), 7);
        choose((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        // Save-to-folder asks for a document tree. The returned tree Uri leads to a file name
        // dialog on page 0's child fragment manager, tagged DIALOG_FILE_NAME, whose default starts
        // with "Category Notes_".
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(net.raltatia.category_notes.FakeDocuments.treeUri()));
        waitFor(() -> true);
        DialogFragment nameDialog = (DialogFragment) page(activity, 0).getChildFragmentManager().findFragmentByTag("DIALOG_FILE_NAME");
        unnamed.FileNameDialog fileName = (unnamed.FileNameDialog) nameDialog;
        assertTrue(fileName.fileNameInput.getText().toString().startsWith("Category Notes_"));
        fileName.fileNameInput.setText("kept");
        ((AlertDialog) nameDialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The entered name gets .txt added. The file is read only after the success toast shows
        // the write has finished.
        java.io.File saved = new java.io.File(folder, "kept.txt");
        waitFor(() -> app.getString(R.string.msg_output_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("keep me", new String(java.nio.file.Files.readAllBytes(saved.toPath()), java.nio.charset.StandardCharsets.UTF_8));
    }

    private void setPassword(int cateId, String password, int lock) {
        ContentValues values = new ContentValues();
        // Stores the password as the SHA-256 of the password, "_" and the category id; lock 1
        // starts the category locked and 0 unlocked.
        values.put("password", StringUtils.sha256(password + "_" + cateId));
        values.put("lock", lock);
        DatabaseHelper.getInstance(app).getWritableDatabase().update("CATEGORY", values, "id = ?", new String[]{String.valueOf(cateId)});
    }

    @Test
    public void lockedCategoryOpensOnlyWithItsPassword() {
        insertMemo(app, 1, "secret");
        setPassword(1, "pw", 1);
        ActivityMain activity = start();
        View page = page(activity, 0).getView();
        // A locked category shows the lock panel and hides the list.
        waitFor(() -> page.findViewById(R.id.LL_LOCK).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.RV_MAIN).getVisibility());

        ((TextView) page.findViewById(R.id.ET_PASSWORD)).setText("wrong");
        page.findViewById(R.id.B_UNLOCK).performClick();
        // A wrong password shows the retry toast and leaves lock at 1.
        waitFor(() -> app.getString(R.string.msg_incorrect_password_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", query(app, "SELECT lock FROM CATEGORY WHERE id = 1"));

        ((TextView) page.findViewById(R.id.ET_PASSWORD)).setText("pw");
        page.findViewById(R.id.B_UNLOCK).performClick();
        // The right password sets lock to 0 in the table, then shows the list and the lock button.
        waitFor(() -> "0".equals(query(app, "SELECT lock FROM CATEGORY WHERE id = 1")));
        waitFor(() -> page.findViewById(R.id.RV_MAIN).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.B_LOCK).getVisibility());

        // Tapping the lock button sets lock back to 1 at once, with no wait, and shows the lock
        // panel.
        page.findViewById(R.id.B_LOCK).performClick();
        assertEquals("1", query(app, "SELECT lock FROM CATEGORY WHERE id = 1"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.LL_LOCK).getVisibility());
    }

    @Test
    public void leavingTheMainScreenLocksThePasswordCategoriesAgain() {
        // Category 2 starts with a password but unlocked.
        setPassword(2, "pw", 0);
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        // Turning the phone keeps the screen, so an unlocked category stays unlocked.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals("0", query(app, "SELECT lock FROM CATEGORY WHERE id = 2"));
        // Pausing, stopping and destroying without a configuration change locks it again.
        controller.pause().stop().destroy();
        assertEquals("1", query(app, "SELECT lock FROM CATEGORY WHERE id = 2"));
    }

    @Test
    public void menuItemsStartTheirScreens() {
        ActivityMain activity = start();
        int[] items = {R.id.M_TAKE_NOTES, R.id.M_SEARCH, R.id.M_CATEGORY, R.id.M_COUNT, R.id.M_SETTING};
        Class<?>[] screens = {ActivityEdit.class, ActivitySearch.class, ActivityCateConf.class, ActivityCount.class, ActivitySetting.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the screen
        // its own menu item started.
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.M_SETTING).getIcon());
    }

    @Test
    public void backPressClosesTheMainScreenAndTitleTapScrollsTheListUp() {
        // Thirty memos make the list longer than its 400 pixel height, so scrolling to the last
        // row takes row 0 out of view.
        for (int i = 0; i < 30; i++) {
            insertMemo(app, 1, "memo " + i);
        }
        ActivityMain activity = start();
        RecyclerView list = list(activity);
        list.scrollToPosition(29);
        activity.findViewById(R.id.LL_TITLE).performClick();
        // After the title tap, row 0 must be laid out again, which shows the list scrolled back to
        // the top.
        waitFor(() -> {
            list.layout(0, 0, 320, 400);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        // Back on the main screen finishes it without a confirmation.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationPermissionIsExplainedThenAskedFor() {
        // With the permission denied, the screen first shows an explanation dialog tagged
        // DIALOG_PERMISSION_NOTIFICATION.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_PERMISSION_NOTIFICATION");
        assertTrue(dialog instanceof EntriesDialog);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // Agreeing stores agree_permissions_notification and then requests POST_NOTIFICATIONS.
        assertTrue(activity.getPrefs().preferences.getBoolean("agree_permissions_notification", false));
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // With the agreement stored, a later start shows no explanation even though the permission
        // is still denied.
        ActivityMain declined = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertNull(declined.getSupportFragmentManager().findFragmentByTag("DIALOG_PERMISSION_NOTIFICATION"));
        declined.getPrefs().preferences.edit().putBoolean("agree_permissions_notification", false).commit();
        ActivityMain third = Robolectric.buildActivity(ActivityMain.class).setup().get();
        DialogFragment again = (DialogFragment) third.getSupportFragmentManager().findFragmentByTag("DIALOG_PERMISSION_NOTIFICATION");
        ((AlertDialog) again.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        // Declining the explanation finishes the activity and keeps the preference false.
        assertTrue(third.isFinishing());
        assertFalse(third.getPrefs().preferences.getBoolean("agree_permissions_notification", true));
    }

    @Test
    public void permanentlyDeniedNotificationsOfferTheSettings() {
        ActivityMain activity = start();
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        java.util.Map<String, Boolean> result = new java.util.HashMap<>();
        result.put(Manifest.permission.POST_NOTIFICATIONS, false);
        // The listener is called directly with a denied result, in the form a permission request
        // reports it; the main screen then offers to open the app's settings.
        new unnamed.MainActivityListener(activity).onActivityResult(result);
        waitFor(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_title_single_permission_required, app.getString(R.string.feature_name_notification)),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The positive button starts the app details settings screen.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    private void installedAMonthAgo() {
        // Sets the package's first install time 31 days back, past the month the offer waits for.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis() - 31 * 86_400_000L;
    }

    /** The remove-ads offer on the screen, once the second the screen waits for it has passed. */
    private static DialogFragment offer(ActivityMain activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> true);
        // Returns null when no offer dialog was added under PurchasePromoManager.FRAGMENT_TAG.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PurchasePromoManager.FRAGMENT_TAG);
    }

    @Test
    public void aMonthAfterInstallingTheMainScreenOffersTheRemoveAdsPurchaseThenWaitsThirtyDays() {
        installedAMonthAgo();
        ActivityMain activity = start();
        AlertDialog dialog = (AlertDialog) offer(activity).getDialog();
        // The message carries the remove-ads product id.
        assertEquals(app.getString(R.string.msg_purchase_promo, "category_notes.remove_ads"), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(ActivityPurchase.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Accepting opens ActivityPurchase and counts one offer in purchase_promo_count.
        assertEquals(1, activity.getPrefs().preferences.getInt("purchase_promo_count", 0));

        // A new start right after does not offer again, since thirty days have not passed since
        // the last offer.
        assertNull(offer(start()));
    }

    @Test
    public void theRemoveAdsPurchaseIsNotOfferedOnceBoughtAfterThreeOffersOrWhenTheStoreIsUnreachable() throws Exception {
        installedAMonthAgo();
        // An owned but unacknowledged remove-ads purchase is enough for ads_removed to become true
        // and for no offer to appear.
        BillingClient.purchases.add(new Purchase("{\"productId\":\"category_notes.remove_ads\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}", ""));
        try {
            ActivityMain bought = start();
            waitFor(() -> bought.getPrefs().preferences.getBoolean("ads_removed", false));
            assertNull(offer(bought));
        } finally {
            // The purchase list is static, so it is emptied even when an assertion fails, which
            // keeps the purchase out of later starts and tests.
            BillingClient.purchases.clear();
        }
        // Three offers were already shown and the last was 31 days ago: the gap has passed, but
        // the count stops any further offer.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("purchase_promo_count", 3)
                .putLong("purchase_promo_last_shown", System.currentTimeMillis() - 31 * 86_400_000L).commit();
        ActivityMain shownThrice = start();
        waitFor(() -> !shownThrice.getPrefs().preferences.getBoolean("ads_removed", true));
        assertNull(offer(shownThrice));
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("purchase_promo_count").commit();
        // With the store unreachable no offer is shown; reachable is restored in finally for the
        // other tests.
        BillingClient.reachable = false;
        try {
            assertNull(offer(start()));
        } finally {
            BillingClient.reachable = true;
        }
    }
}
