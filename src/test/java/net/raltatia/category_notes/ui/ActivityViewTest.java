/*
 * These Robolectric tests cover the memo viewer. setUp inserts one memo in category 2 and keeps
 * its recno. start() opens ActivityView for whatever recno holds when it is called, so a test can
 * reassign recno to view a second memo. Menu items are clicked through the shadow activity, and
 * dialogs are reached with latest(). Results are checked against the MEMO table via query(), and
 * against the clipboard, the notification manager, started intents, and files written under the
 * app's files directory or the folder FakeDocuments installs.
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

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.raltatia.category_notes.FakeDocuments;
import net.raltatia.category_notes.R;
import net.raltatia.category_notes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DatabaseHelper;
import unnamed.FileNameDialog;
import unnamed.IconResources;

@RunWith(RobolectricTestRunner.class)
public class ActivityViewTest {
    private Application app;
    private int recno;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // The empty middle line matters: it is left out of the character count and out of the list
        // of lines to copy.
        recno = insertMemo(app, 2, "line one\n\nline two");
    }

    private ActivityView start() {
        // The memo is passed as the int extra "recno", read from the field at call time.
        ActivityView activity = Robolectric.buildActivity(ActivityView.class, new Intent(app, ActivityView.class).putExtra("recno", recno)).setup().get();
        waitFor(() -> true);
        return activity;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        waitFor(() -> true);
    }

    /**
     * The wait comes first so that a dialog opened by work queued from a click exists before
     * getLatestDialog reads it.
     */
    private static AlertDialog latest() {
        waitFor(() -> true);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheMemoWithItsCategoryAndCounts() {
        ActivityView activity = start();
        assertEquals("line one\n\nline two", ((TextView) activity.findViewById(R.id.TV_MEMO)).getText().toString());
        // Category 2 is titled Work.
        assertEquals("Work", ((TextView) activity.findViewById(R.id.TV_TITLE)).getText().toString());
        String subtitle = ((TextView) activity.findViewById(R.id.TV_SUB_TITLE)).getText().toString();
        // The text is 18 characters long, but the expected count is 16 ("line one" is 8 and "line
        // two" is 8), so the two line breaks are not counted.
        assertTrue(subtitle, subtitle.startsWith("16 chars"));
        // The memo has no photo, so the photo frame stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.FL_PHOTO).getVisibility());
        assertNotNull(((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
    }

    @Test
    public void movesTheMemoToAnotherCategory() {
        // Category 3 is given icon 9 before the viewer starts, so the toolbar icon can be compared
        // with IconResources.getIconResource(9) after the move.
        DatabaseHelper.getInstance(app).getWritableDatabase().execSQL("UPDATE CATEGORY SET icon_id = 9 WHERE id = 3");
        ActivityView activity = start();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The home button opens the category list, and position 2 is category 3, "Private", as the
        // assertions below show.
        latest().getListView().performItemClick(null, 2, 2);
        waitFor(() -> true);
        assertEquals("3", query(app, "SELECT cate_id FROM MEMO WHERE recno = ?", String.valueOf(recno)));
        assertEquals("Private", ((TextView) activity.findViewById(R.id.TV_TITLE)).getText().toString());
        android.graphics.drawable.Drawable icon = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon();
        assertEquals(IconResources.getIconResource(9), shadowOf(icon).getCreatedFromResId());
    }

    @Test
    public void editsAndDeletesTheMemo() {
        ActivityView activity = start();
        shadowOf(activity).clickMenuItem(R.id.M_EDIT);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(recno, edit.getIntExtra("recno", -1));

        shadowOf(activity).clickMenuItem(R.id.M_DELETE);
        // Cancelling leaves both the row and the screen in place. Only the positive button deletes
        // the memo and finishes the activity.
        click(latest(), AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(query(app, "SELECT memo FROM MEMO WHERE recno = ?", String.valueOf(recno)));
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.M_DELETE);
        click(latest(), AlertDialog.BUTTON_POSITIVE);
        assertNull(query(app, "SELECT memo FROM MEMO WHERE recno = ?", String.valueOf(recno)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesAsTextOrWithThePhoto() throws Exception {
        File photoDir = new File(app.getFilesDir(), "photo");
        photoDir.mkdirs();
        // The file is named p.jpg to match the photo name given to the memo inserted next.
        Files.write(new File(photoDir, "p.jpg").toPath(), new byte[]{1, 2, 3});
        int withPhoto = TestSupport.insertMemo(app, 1, "has a photo", "2026-12-01 10:00:00", "p.jpg");
        ActivityView plain = start();
        shadowOf(plain).clickMenuItem(R.id.M_SHARE);
        Intent text = shadowOf(plain).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("text/plain", text.getType());
        assertEquals("line one\n\nline two", text.getStringExtra(Intent.EXTRA_TEXT));

        // Reassigning recno makes the next start() open the memo that has the photo.
        recno = withPhoto;
        ActivityView activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FL_PHOTO).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.M_SHARE);
        click(latest(), AlertDialog.BUTTON_POSITIVE);
        Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/*", image.getType());
        assertEquals("has a photo", image.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void copiesAllOrOneLine() {
        ActivityView activity = start();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        shadowOf(activity).clickMenuItem(R.id.M_CLIPBOARD1);
        // M_CLIPBOARD1 copies the whole memo, blank line included.
        assertEquals("line one\n\nline two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.M_CLIPBOARD2);
        AlertDialog lines = latest();
        // The memo has three lines, but the list shows 2 because the blank one is dropped, so
        // position 1 is "line two".
        assertEquals(2, lines.getListView().getAdapter().getCount());
        lines.getListView().performItemClick(null, 1, 1);
        assertEquals("line two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pinsAndUnpinsTheMemoAsANotification() {
        ActivityView activity = start();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(activity).clickMenuItem(R.id.M_SET_STATUSBAR);
        // Pinning stores 1 in other_int1 and posts a notification whose id is the recno and which
        // has a delete intent. Unpinning stores 0 and removes that notification.
        assertEquals("1", query(app, "SELECT other_int1 FROM MEMO WHERE recno = ?", String.valueOf(recno)));
        android.app.Notification pinned = shadowOf(notifications).getNotification(recno);
        assertEquals("line one\n\nline two", pinned.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertNotNull(pinned.deleteIntent);
        shadowOf(activity).clickMenuItem(R.id.M_DEL_STATUSBAR);
        assertEquals("0", query(app, "SELECT other_int1 FROM MEMO WHERE recno = ?", String.valueOf(recno)));
        assertNull(shadowOf(notifications).getNotification(recno));
    }

    @Test
    public void sendsAsPdf() throws Exception {
        ActivityView activity = start();
        shadowOf(activity).clickMenuItem(R.id.M_SEND_PDF);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("application/pdf", shared.getType());
        // The PDF is written to output/Category Notes.pdf under the app's files directory, and
        // that file is then shared as application/pdf.
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.Loader.loadPDF(new File(app.getFilesDir(), "output/Category Notes.pdf"))) {
            String text = new org.apache.pdfbox.text.PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("line one") && text.contains("line two"));
        }
        // The wait dialog must be gone once the share has started.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DIALOG_PROGRESS_WAIT"));
    }

    @Test
    public void savesAsTextIntoAPickedFolder() throws Exception {
        File folder = FakeDocuments.install();
        ActivityView activity = start();
        shadowOf(activity).clickMenuItem(R.id.M_OUTPUT_TXT);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Saving as text first asks for a folder through ACTION_OPEN_DOCUMENT_TREE.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(FakeDocuments.treeUri()));
        waitFor(() -> true);
        FileNameDialog dialog = (FileNameDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_FILE_NAME");
        // The suggested name is "Category Notes_" followed by eight digits, an underscore and six
        // digits.
        assertTrue(dialog.fileNameInput.getText().toString().matches("Category Notes_\\d{8}_\\d{6}"));
        dialog.fileNameInput.setText("viewed");
        click((AlertDialog) dialog.getDialog(), AlertDialog.BUTTON_POSITIVE);
        // ".txt" is appended to the typed name, and the file must hold the memo exactly, read back
        // as UTF-8.
        File saved = new File(folder, "viewed.txt");
        waitFor(() -> app.getString(R.string.msg_output_successful).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("line one\n\nline two", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void titleTapScrollsToTheTop() {
        ActivityView activity = start();
        android.widget.ScrollView scroll = activity.findViewById(R.id.SV_MAIN);
        // Tapping the title bar must scroll SV_MAIN back to 0 without any wait.
        scroll.scrollTo(0, 50);
        activity.findViewById(R.id.LL_TITLE).performClick();
        assertEquals(0, scroll.getScrollY());
    }
}
