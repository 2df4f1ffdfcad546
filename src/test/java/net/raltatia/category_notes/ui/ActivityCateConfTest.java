/*
 * Drives the category settings screen under Robolectric, then checks both the widgets and the
 * CATEGORY table. Each test calls start() to get an activity whose current pager page already has
 * a view. It then acts through helpers: nav() taps a bottom navigation item, titleAction() taps
 * the page's title button and picks an entry from its list dialog, and ok() fills and confirms a
 * text input dialog. order() reads the enabled titles straight from the database, so the move and
 * hide tests check the stored sort order rather than the tabs. The expectations assume ten enabled
 * categories after TestSupport.reset(), with Notes first and Work second.
 */
package net.raltatia.category_notes.ui;

import static net.raltatia.category_notes.TestSupport.query;
import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CategoryFragment;
import unnamed.DatabaseHelper;
import unnamed.StringUtils;
import unnamed.TextInputDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class ActivityCateConfTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private ActivityCateConf start() {
        ActivityCateConf activity = Robolectric.buildActivity(ActivityCateConf.class).setup().get();
        // Waiting for the page's view matters because the helpers below call
        // page(activity).getView() straight away and would hit null otherwise.
        waitFor(() -> page(activity) != null && page(activity).getView() != null);
        return activity;
    }

    private static CategoryFragment page(ActivityCateConf activity) {
        // Finds the fragment by the tag "f" followed by the pager's current position; the cast
        // assumes every page is a CategoryFragment.
        return (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + activity.mVpMain.getCurrentItem());
    }

    /** The titles of the enabled categories, in their order. */
    private List<String> order() {
        List<String> titles = new ArrayList<>();
        // Only rows with enable = 1 are read, in sort order; try-with-resources closes the cursor
        // once reading ends.
        try (Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase().rawQuery("SELECT title FROM CATEGORY WHERE enable = 1 ORDER BY sort", null)) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
            }
        }
        return titles;
    }

    private static void nav(ActivityCateConf activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).findViewById(item).performClick();
        // waitFor is given a condition that is already true, so the call is kept only for the
        // pending work it lets finish before the caller reads the table.
        waitFor(() -> true);
    }

    @Test
    public void showsAPagePerEnabledCategory() {
        ActivityCateConf activity = start();
        assertEquals(10, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        Button title = page(activity).getView().findViewById(R.id.B_CATE_TITLE);
        assertEquals("Notes", title.getText().toString());
    }

    @Test
    public void enablesAHiddenCategoryAtTheEnd() {
        ActivityCateConf activity = start();
        shadowOf(activity).clickMenuItem(R.id.M_ADD_CATEGORY);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The add menu lists 35 entries; picking position 0 enables Study and appends it after the
        // ten enabled ones, and the pager adapter grows to 11 to match.
        assertEquals(35, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 0, 0);
        waitFor(() -> true);
        List<String> order = order();
        assertEquals(11, order.size());
        assertEquals("Study", order.get(10));
        assertEquals(11, ((ViewPager2) activity.findViewById(R.id.VP_MAIN)).getAdapter().getItemCount());
    }

    @Test
    public void bottomButtonsMoveTheCurrentCategory() {
        ActivityCateConf activity = start();
        // Notes starts at position 0: M_NEXT swaps it with Work, M_NEXT2 sends it to the last of
        // ten (index 9), M_PREV steps it back to 8 and M_PREV2 brings it to 0; each step relies on
        // the pager staying on Notes after the move.
        nav(activity, R.id.M_NEXT);
        assertEquals(List.of("Work", "Notes", "Private"), order().subList(0, 3));
        nav(activity, R.id.M_NEXT2);
        assertEquals("Notes", order().get(9));
        List<String> atTheEnd = order();
        // Moving the last category forward, like moving the first one back further down, leaves
        // the order unchanged.
        nav(activity, R.id.M_NEXT);
        assertEquals(atTheEnd, order());
        nav(activity, R.id.M_PREV);
        assertEquals("Notes", order().get(8));
        nav(activity, R.id.M_PREV2);
        assertEquals("Notes", order().get(0));
        // The pager's current item follows the moved category, so after the move to the front the
        // selection is position 0.
        assertEquals(0, activity.mVpMain.getCurrentItem());
        List<String> atTheStart = order();
        nav(activity, R.id.M_PREV);
        assertEquals(atTheStart, order());
    }

    /**
     * The action positions used by the tests are 0 rename, 1 icon, 2 password and 3 hide. The
     * method returns the first TextInputDialogFragment among the page's child fragments, or null
     * if there is none; the icon and hide actions are used without the return value.
     */
    private TextInputDialogFragment titleAction(ActivityCateConf activity, int action) {
        page(activity).getView().findViewById(R.id.B_CATE_TITLE).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, action, action);
        waitFor(() -> true);
        return (TextInputDialogFragment) page(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TextInputDialogFragment).findFirst().orElse(null);
    }

    private static void ok(TextInputDialogFragment dialog, String text) {
        dialog.textInput.setText(text);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void renamesAndChangesTheIcon() {
        ActivityCateConf activity = start();
        TextInputDialogFragment rename = titleAction(activity, 0);
        assertEquals("Notes", rename.textInput.getText().toString());
        // An empty title is refused: the layout shows an error, and the same dialog object takes
        // the next try.
        ok(rename, "");
        assertNotNull(rename.textLayout.getError());
        ok(rename, "Inbox");
        assertEquals("Inbox", query(app, "SELECT title FROM CATEGORY WHERE id = 1"));
        assertEquals("Inbox", ((Button) page(activity).getView().findViewById(R.id.B_CATE_TITLE)).getText().toString());

        titleAction(activity, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 44, 44);
        waitFor(() -> true);
        assertEquals("45", query(app, "SELECT icon_id FROM CATEGORY WHERE id = 1"));
    }

    @Test
    public void setsAndRemovesThePasswordThenHidesTheCategory() {
        ActivityCateConf activity = start();
        ok(titleAction(activity, 2), "secret");
        // The stored password is the SHA-256 of the text plus "_" and the category id, here
        // "secret_1", and the title button gains a drawable at its start.
        assertEquals(StringUtils.sha256("secret_1"), query(app, "SELECT password FROM CATEGORY WHERE id = 1"));
        assertNotNull(((Button) page(activity).getView().findViewById(R.id.B_CATE_TITLE)).getCompoundDrawablesRelative()[0]);
        // Confirming an empty password clears the column to NULL instead of hashing an empty
        // string.
        ok(titleAction(activity, 2), "");
        assertNull(query(app, "SELECT password FROM CATEGORY WHERE id = 1"));

        // Hiding sets enable to 0 for Notes, which leaves nine enabled categories.
        titleAction(activity, 3);
        assertEquals("0", query(app, "SELECT enable FROM CATEGORY WHERE id = 1"));
        assertEquals(9, order().size());
        // The shown ones keep their places 1..9, so "move to last" still goes to the end.
        nav(activity, R.id.M_NEXT2);
        assertEquals("Work", order().get(8));
        assertEquals("9", query(app, "SELECT MAX(sort) FROM CATEGORY WHERE enable = 1"));
    }

    @Test
    public void backReturnsToAFreshMainScreen() {
        ActivityCateConf activity = start();
        // The up arrow takes the same way back as the system's back.
        TestSupport.tapUp(activity);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        // The intent must carry FLAG_ACTIVITY_CLEAR_TOP and this screen must be finishing, so
        // going back does not leave the settings screen under the main one.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
