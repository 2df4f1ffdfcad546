/*
 * Exercises the memo editor under Robolectric. Each test builds ActivityEdit from an intent made
 * by editor(), changes the memo text or attaches a photo, and taps a menu item. It then checks the
 * MEMO table, files under the cache and files folders, toasts and preferences. A plain intent
 * opens a new memo in the category held by MyApplication's shared categoryId, and a "recno" extra
 * opens a stored memo. ACTION_SEND and ACTION_VIEW intents fill the editor from shared content or
 * from a file. subtitle() reads the counter line that the counting test compares with the count
 * settings.
 */
package net.raltatia.category_notes.ui;

import static net.raltatia.category_notes.TestSupport.insertMemo;
import static net.raltatia.category_notes.TestSupport.query;
import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.R;
import net.raltatia.category_notes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityEditTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // categoryId is shared state that tests change, so it is set to 0 here before each one;
        // tests that need a category set it before start().
        MyApplication.getInstance().categoryId = 0;
    }

    private ActivityEdit start(Intent intent) {
        ActivityEdit activity = Robolectric.buildActivity(ActivityEdit.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    private Intent editor() {
        // With no action or extras, this intent opens an empty editor for a new memo.
        return new Intent(app, ActivityEdit.class);
    }

    private static String subtitle(ActivityEdit activity) {
        return ((TextView) activity.findViewById(R.id.TV_SUB_TITLE)).getText().toString();
    }

    @Test
    public void savesANewMemoIntoTheCurrentCategoryAndEditsIt() {
        MyApplication.getInstance().categoryId = 3;
        ActivityEdit activity = start(editor());
        assertEquals("Private", ((TextView) activity.findViewById(R.id.TV_TITLE)).getText().toString());
        ((EditText) activity.findViewById(R.id.ET_MEMO)).setText("  hello  ");
        // The memo is stored trimmed as "hello" in category 3, and the save closes the editor with
        // the saved-memo toast.
        shadowOf(activity).clickMenuItem(R.id.M_SAVE);
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.msg_saved_memo), ShadowToast.getTextOfLatestToast());
        String recno = query(app, "SELECT recno FROM MEMO WHERE memo = 'hello' AND cate_id = 3");
        assertNotNull(recno);
        String created = query(app, "SELECT create_time FROM MEMO WHERE recno = ?", recno);
        // create_time is text in year-month-day hour:minute:second form; only the pattern is
        // checked, because the clock differs on every run.
        assertTrue(created.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A save also records a non-empty vacuumDate preference.
        assertFalse(activity.getPrefs().preferences.getString("vacuumDate", "").isEmpty());

        // Opening with the new recno loads the stored text, and saving then updates that row, so
        // the table still holds one memo.
        ActivityEdit again = start(editor().putExtra("recno", Integer.parseInt(recno)));
        EditText text = again.findViewById(R.id.ET_MEMO);
        assertEquals("hello", text.getText().toString());
        text.setText("hello again");
        shadowOf(again).clickMenuItem(R.id.M_SAVE);
        assertEquals("hello again", query(app, "SELECT memo FROM MEMO WHERE recno = ?", recno));
        assertEquals("1", query(app, "SELECT COUNT(*) FROM MEMO"));
    }

    @Test
    public void blankMemoIsNotSavedAndAFailedSaveKeepsTheEditorOpen() {
        ActivityEdit activity = start(editor());
        ((EditText) activity.findViewById(R.id.ET_MEMO)).setText("   ");
        shadowOf(activity).clickMenuItem(R.id.M_SAVE);
        // Text made only of spaces is refused: no row is written, the editor does not finish, and
        // the msg_memo toast shows.
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.msg_memo), ShadowToast.getTextOfLatestToast());
        assertEquals("0", query(app, "SELECT COUNT(*) FROM MEMO"));

        // A trigger that aborts every insert on MEMO makes the next save fail inside SQLite; the
        // editor must stay open and show the same toast, so the typed text is not lost.
        unnamed.DatabaseHelper.getInstance(app).getWritableDatabase().execSQL("CREATE TRIGGER full BEFORE INSERT ON MEMO BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        ((EditText) activity.findViewById(R.id.ET_MEMO)).setText("not lost");
        shadowOf(activity).clickMenuItem(R.id.M_SAVE);
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.msg_memo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingACategoryMovesTheMemoThereAtTheNextSave() {
        MyApplication.getInstance().categoryId = 1;
        ActivityEdit activity = start(editor());
        // The home button opens the category picker. List position 4 selects the category titled
        // Ideas, whose id is 5, and also writes it into the shared categoryId.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 4, 4);
        waitFor(() -> true);
        assertEquals("Ideas", ((TextView) activity.findViewById(R.id.TV_TITLE)).getText().toString());
        assertEquals(5, MyApplication.getInstance().categoryId);
        ((EditText) activity.findViewById(R.id.ET_MEMO)).setText("an idea");
        shadowOf(activity).clickMenuItem(R.id.M_SAVE);
        // The memo is filed under the picked category when it is saved.
        assertEquals("5", query(app, "SELECT cate_id FROM MEMO WHERE memo = 'an idea'"));
    }

    private Uri image() throws Exception {
        // Writes a small file with a fixed header into the cache folder and returns a file Uri to
        // hand to the editor as a picked image.
        File file = new File(app.getCacheDir(), "picked.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        return Uri.fromFile(file);
    }

    @Test
    public void attachesAPickedPhotoAndRemovesItOnLongPress() throws Exception {
        ActivityEdit activity = start(editor());
        ((EditText) activity.findViewById(R.id.ET_MEMO)).setText("with photo");
        shadowOf(activity).clickMenuItem(R.id.M_PHOTO);
        // The photo menu starts ACTION_PICK for a result, and receiveResult delivers the file Uri
        // back as that result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image()));
        waitFor(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FL_PHOTO).getVisibility());
        // The memo has text, so it was saved with the photo moved into files/photo.
        String photo = query(app, "SELECT photo_uri FROM MEMO WHERE memo = 'with photo'");
        // photo_uri holds only the file name, relative to files/photo.
        assertTrue(new File(new File(app.getFilesDir(), "photo"), photo).isFile());

        // A long press on the image asks for confirmation. Confirming hides the photo frame, and
        // the next save clears photo_uri to an empty string and deletes the file.
        activity.findViewById(R.id.IV_MAIN).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.FL_PHOTO).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.M_SAVE);
        assertEquals("", query(app, "SELECT photo_uri FROM MEMO WHERE memo = 'with photo'"));
        assertFalse(new File(new File(app.getFilesDir(), "photo"), photo).exists());
    }

    @Test
    public void receivesSharedTextAndImages() throws Exception {
        // A shared intent carries text and an image at once: the text fills the memo, and the
        // image is copied to cache/photo/image.tmp and shown.
        ActivityEdit activity = start(editor().setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "shared words").putExtra(Intent.EXTRA_STREAM, image()));
        assertEquals("shared words", ((EditText) activity.findViewById(R.id.ET_MEMO)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FL_PHOTO).getVisibility());
        assertTrue(new File(new File(app.getCacheDir(), "photo"), "image.tmp").isFile());
    }

    @Test
    public void opensATextFileInItsOwnCharset() throws Exception {
        File file = new File(app.getCacheDir(), "note.txt");
        String text = "日本語のメモです。文字コードを判定して読み込みます。\n二行目もあります。";
        // The file is written in Shift_JIS, so reading it as UTF-8 would not give back the same
        // text; the equality check needs the editor to detect the file's charset.
        Files.write(file.toPath(), text.getBytes(Charset.forName("Shift_JIS")));
        ActivityEdit activity = start(editor().setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(file)));
        EditText memo = activity.findViewById(R.id.ET_MEMO);
        // The test waits until the field has text instead of reading it straight after start().
        waitFor(() -> memo.getText().length() > 0);
        assertEquals(text, memo.getText().toString());
    }

    @Test
    public void countsCharactersAndLinesAsTheCountSettingsSay() {
        ActivityEdit activity = start(editor());
        EditText memo = activity.findViewById(R.id.ET_MEMO);
        memo.setText("ab　c\nde");
        waitFor(() -> true);
        // Under the default settings this text, seven characters counting the newline and one
        // full-width space, counts as 6, and the subtitle includes the line count.
        assertEquals(app.getString(R.string.str_word_count, 6, memo.getLineCount()), subtitle(activity));

        // Sets count_method "1", turns off the full-width space as a target and hides the line
        // count. These are committed before a new editor starts, and only that new editor is
        // checked.
        activity.getPrefs().preferences.edit().putString("count_method", "1").putBoolean("target_full_space", false)
                .putBoolean("show_line_count", false).commit();
        ActivityEdit bytes = start(editor());
        EditText memo2 = bytes.findViewById(R.id.ET_MEMO);
        memo2.setText("あい　う");
        waitFor(() -> true);
        // Three kana and one full-width space count as 6 here, shown with the format that has no
        // line count.
        assertEquals(app.getString(R.string.str_word_count_only, 6), subtitle(bytes));
    }

    @Test
    public void titleTapScrollsTheMemoToTheTop() {
        ActivityEdit activity = start(editor());
        ((EditText) activity.findViewById(R.id.ET_MEMO)).setText("line\n".repeat(200));
        waitFor(() -> true);
        androidx.core.widget.NestedScrollView scroll = activity.findViewById(R.id.nested_scroll);
        // Two hundred lines make the view tall enough to scroll. The offset is checked at 50
        // before the tap, so the return to 0 shows that the tap did it.
        scroll.scrollTo(0, 50);
        assertEquals(50, scroll.getScrollY());
        activity.findViewById(R.id.LL_TITLE).performClick();
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void backWithUnsavedChangesAsksFirst() {
        ActivityEdit activity = start(editor());
        ((EditText) activity.findViewById(R.id.ET_MEMO)).setText("not saved");
        // Back with unsaved text shows a dialog instead of finishing, and its positive button
        // closes the editor.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(activity.isFinishing());
    }
}
