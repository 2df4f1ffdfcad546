/*
 * Drives ActivityBackupRestore through its preference entries for local and Drive backup and
 * restore. Local paths go through FakeDocuments: tapping an entry starts a picker for a result,
 * answer hands back a tree or document Uri, and a backup then asks for a name in a FileNameDialog.
 * Drive paths first point drive_root_url at a DriveServer over a temporary folder, add an account
 * and answer the account chooser, then confirm dialogs and inspect the server's file list.
 * Outcomes are read from toasts, the database and files, with waitFor letting background work post
 * back to the main looper.
 */
package net.raltatia.category_notes.ui;

import static net.raltatia.category_notes.TestSupport.insertMemo;
import static net.raltatia.category_notes.TestSupport.query;
import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import net.raltatia.category_notes.FakeDocuments;
import net.raltatia.category_notes.R;
import net.raltatia.category_notes.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.DriveServer;
import unnamed.DatabaseHelper;
import unnamed.FileNameDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityBackupRestoreTest {
    private Application app;
    private File folder;
    /**
     * Only the Drive tests create a server; tearDown closes it only when one was created.
     */
    private DriveServer drive;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // Each test gets its own picked folder; backups are written into it and restores read from
        // it.
        folder = FakeDocuments.install();
        insertMemo(app, 1, "backed up memo");
        File photos = new File(app.getFilesDir(), "photo");
        photos.mkdirs();
        // Four known bytes let the photo restore be checked by file size.
        Files.write(new File(photos, "a.jpg").toPath(), new byte[]{1, 2, 3, 4});
    }

    @After
    public void tearDown() {
        if (drive != null) {
            drive.close();
        }
    }

    private ActivityBackupRestore start() {
        ActivityBackupRestore activity = Robolectric.buildActivity(ActivityBackupRestore.class).setup().get();
        // waitFor with a condition that is already true just idles the main looper once, running
        // what start-up posted.
        waitFor(() -> true);
        return activity;
    }

    private static PreferenceFragmentCompat fragment(ActivityBackupRestore activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static Intent click(ActivityBackupRestore activity, String key) {
        ((Preference) fragment(activity).findPreference(key)).performClick();
        waitFor(() -> true);
        // null when the tap started nothing for a result, such as an entry that only shows a
        // dialog.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    private static void answer(ActivityBackupRestore activity, Intent request, Intent data) {
        // Delivers RESULT_OK and the data to the activity as if the picker returned; request must
        // be the intent the activity itself started.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        waitFor(() -> true);
    }

    private static void name(ActivityBackupRestore activity, String tag, String name) {
        // The dialog is found by its fragment tag, its name field is filled in, and its positive
        // button is pressed as a user would.
        FileNameDialog dialog = (FileNameDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.fileNameInput.setText(name);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void backsUpAndRestoresTheDatabaseThroughAPickedFolder() throws Exception {
        ActivityBackupRestore activity = start();
        // A local backup first gets a folder as a tree Uri and only then asks for the file name.
        answer(activity, click(activity, "backup_local"), new Intent().setData(FakeDocuments.treeUri()));
        name(activity, "DIALOG_BACKUP_NAME", "memos.db");
        File backup = new File(folder, "memos.db");
        waitFor(() -> app.getString(R.string.msg_backup_successful).equals(ShadowToast.getTextOfLatestToast()));
        // A SQLite database file begins with the header string "SQLite format 3" followed by a
        // zero byte; the first 15 bytes are compared.
        assertTrue(new String(Files.readAllBytes(backup.toPath()), 0, 15, "US-ASCII").startsWith("SQLite format 3"));

        // Emptying MEMO means the later query can only find the row if the restore brought it
        // back.
        DatabaseHelper.getInstance(app).getWritableDatabase().delete("MEMO", null, null);
        Intent open = click(activity, "restore_local");
        // A restore asks for a single document rather than a folder.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        answer(activity, open, new Intent().setData(FakeDocuments.documentUri("memos.db")));
        waitFor(() -> app.getString(R.string.msg_restore_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("backed up memo", query(app, "SELECT memo FROM MEMO"));
    }

    @Test
    public void aFileThatIsNotADatabaseIsNotRestored() throws Exception {
        // A text file has no database header, so the restore must report an error and leave the
        // existing memo in place.
        Files.write(new File(folder, "notes.txt").toPath(), "not a database".getBytes("UTF-8"));
        ActivityBackupRestore activity = start();
        answer(activity, click(activity, "restore_local"), new Intent().setData(FakeDocuments.documentUri("notes.txt")));
        waitFor(() -> app.getString(R.string.msg_restore_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("backed up memo", query(app, "SELECT memo FROM MEMO"));
    }

    @Test
    public void backsUpAndRestoresThePhotosAsAZip() throws Exception {
        ActivityBackupRestore activity = start();
        answer(activity, click(activity, "backup_photo"), new Intent().setData(FakeDocuments.treeUri()));
        FileNameDialog dialog = (FileNameDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_BACKUP_NAME_PHOTO");
        // The photo name dialog is prefilled with a default name that has a fixed prefix.
        assertTrue(dialog.fileNameInput.getText().toString().startsWith("Category Notes_"));
        name(activity, "DIALOG_BACKUP_NAME_PHOTO", "photos");
        // The name "photos" gets .zip because FakeDocuments.call adds it for the zip MIME type.
        File zip = new File(folder, "photos.zip");
        waitFor(() -> app.getString(R.string.msg_backup_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(zip.length() > 0);

        File photo = new File(new File(app.getFilesDir(), "photo"), "a.jpg");
        photo.delete();
        answer(activity, click(activity, "restore_photo"), new Intent().setData(FakeDocuments.documentUri("photos.zip")));
        // The photo restore is judged by the file reappearing with its four bytes, not by a toast.
        waitFor(photo::isFile);
        assertEquals(4, photo.length());
    }

    private ActivityBackupRestore signedIn() throws Exception {
        // Each test gets a fresh server folder, and its URL is committed before start so the
        // activity talks to this server.
        drive = new DriveServer(Files.createTempDirectory("drive").toFile(), 0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("drive_root_url", drive.rootUrl()).commit();
        // The chooser needs an account of type com.google to exist.
        shadowOf(AccountManager.get(app)).addAccount(new Account("tester@example.com", "com.google"));
        ActivityBackupRestore activity = start();
        Intent chooser = click(activity, "account_name");
        // Building the chooser from the started intent checks it can be set up; its result is then
        // supplied directly by answer with the account's name and type.
        Robolectric.buildActivity(com.google.android.gms.common.AccountChooserActivity.class, chooser).setup();
        Intent chosen = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "tester@example.com").putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google");
        answer(activity, chooser, chosen);
        return activity;
    }

    @Test
    public void choosesTheAccountAndIsAuthorizedForDrive() throws Exception {
        ActivityBackupRestore activity = signedIn();
        assertEquals("tester@example.com", PreferenceManager.getDefaultSharedPreferences(app).getString("accountName", null));
        assertEquals("tester@example.com", fragment(activity).findPreference("account_name").getSummary().toString());
        ActivityBackupRestore.BackupRestoreFragment fragment = (ActivityBackupRestore.BackupRestoreFragment) fragment(activity);
        // Authorization completes in the background, so the test waits for the fragment's
        // latest-backup value before checking the token and the Drive service.
        waitFor(() -> fragment.getLatestBackup() != null);
        assertNotNull(fragment.getLatestBackup().getAccessToken());
        assertNotNull(fragment.getMGoogleDriveService());
    }

    @Test
    public void anEmptyDriveHasNoBackup() throws Exception {
        Preference restore = fragment(signedIn()).findPreference("restore_drive");
        // With nothing on the server, the restore entry's summary ends up as the not-found
        // message.
        waitFor(() -> restore.getSummary() != null && app.getString(R.string.msg_backup_not_found).equals(restore.getSummary().toString()));
    }

    /** Taps a Drive entry and answers its confirmation with OK. */
    private static void clickAndConfirm(Preference entry) {
        // After the tap, the looper is idled so the confirmation dialog exists before it is taken
        // as the latest dialog.
        entry.performClick();
        waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void backsUpToDriveThenRestoresFromIt() throws Exception {
        ActivityBackupRestore activity = signedIn();
        clickAndConfirm(fragment(activity).findPreference("backup_drive"));
        waitFor(() -> app.getString(R.string.msg_backup_successful).equals(ShadowToast.getTextOfLatestToast()));
        java.util.List<Map<String, Object>> files = drive.list();
        // A Drive backup leaves the app's folder entry plus notepad.db and photo.zip on the
        // server.
        assertTrue(files.stream().anyMatch(f -> "Category Notes".equals(f.get("name"))));
        assertTrue(files.stream().anyMatch(f -> "notepad.db".equals(f.get("name"))));
        assertTrue(files.stream().anyMatch(f -> "photo.zip".equals(f.get("name"))));
        Preference restore = fragment(activity).findPreference("restore_drive");
        // The restore entry's summary switches to the last backup time once the listing refreshes;
        // "20" matches the start of the year.
        waitFor(() -> restore.getSummary() != null && restore.getSummary().toString().startsWith("Last backup: 20"));

        // Both the memo rows and the photo are removed so the restore has to bring back each of
        // them.
        DatabaseHelper.getInstance(app).getWritableDatabase().delete("MEMO", null, null);
        new File(new File(app.getFilesDir(), "photo"), "a.jpg").delete();
        clickAndConfirm(restore);
        waitFor(() -> app.getString(R.string.msg_restore_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("backed up memo", query(app, "SELECT memo FROM MEMO"));
        assertTrue(new File(new File(app.getFilesDir(), "photo"), "a.jpg").isFile());

        // The id of the current notepad.db is kept to detect that the next backup replaces it.
        Object older = drive.list().stream().filter(f -> "notepad.db".equals(f.get("name"))).findFirst().get().get("id");
        clickAndConfirm(fragment(activity).findPreference("backup_drive"));
        // Waits until no notepad.db still has the old id; the count check after it then shows that
        // a repeated backup leaves one copy, not two.
        waitFor(() -> drive.list().stream().filter(f -> "notepad.db".equals(f.get("name"))).noneMatch(f -> older.equals(f.get("id"))));
        waitFor(() -> app.getString(R.string.msg_backup_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, drive.list().stream().filter(f -> "notepad.db".equals(f.get("name"))).count());

        // A backup whose photo archive can't be written keeps the previous backup.
        Object kept = drive.list().stream().filter(f -> "notepad.db".equals(f.get("name"))).findFirst().get().get("id");
        // The delete succeeds only if the earlier backup left photo.zip in the cache; a folder
        // with a child at that path then makes writing the archive fail.
        assertTrue(new File(app.getCacheDir(), "photo.zip").delete() && new File(app.getCacheDir(), "photo.zip/x").mkdirs());
        // Cleared so that waiting for any toast sees only the message from this attempt.
        ShadowToast.reset();
        clickAndConfirm(fragment(activity).findPreference("backup_drive"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the failed attempt, the earlier notepad.db and a photo.zip are both still on the
        // server.
        assertTrue(drive.list().stream().anyMatch(f -> kept.equals(f.get("id"))));
        assertTrue(drive.list().stream().anyMatch(f -> "photo.zip".equals(f.get("name"))));
    }
}
