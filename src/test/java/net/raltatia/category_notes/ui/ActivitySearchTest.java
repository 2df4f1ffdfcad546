/*
 * These Robolectric tests cover the search screen, using four memos inserted in setUp. search()
 * types a query into the SearchView in the toolbar and waits until the activity reports the
 * trimmed query and hides its progress view. It then measures and lays out the RecyclerView so its
 * rows get view holders, and returns the TV_CONTENT text of each row in order. The remaining tests
 * long-click the first row and pick context-dialog entries by list position. They then check the
 * started intents, the MEMO table, the list and the saved file.
 */
package net.raltatia.category_notes.ui;

import static net.raltatia.category_notes.TestSupport.insertMemo;
import static net.raltatia.category_notes.TestSupport.query;
import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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

import unnamed.FileNameDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // Three memos go into categories 1, 2 and 3, and one goes into category 11. The expected
        // lists below never include the category 11 memo.
        insertMemo(app, 1, "buy milk and bread", "2026-12-01 10:00:00", "");
        insertMemo(app, 2, "call the bakery about bread", "2026-12-02 10:00:00", "");
        insertMemo(app, 3, "100% sure it's fine", "2026-12-03 10:00:00", "");
        insertMemo(app, 11, "bread in a hidden category", "2026-12-04 10:00:00", "");
    }

    /**
     * The controller is kept so resultsReloadOnReturn can pause and resume the same activity
     * instance.
     */
    private org.robolectric.android.controller.ActivityController<ActivitySearch> controller;

    private ActivitySearch start() {
        controller = Robolectric.buildActivity(ActivitySearch.class).setup();
        waitFor(() -> true);
        return controller.get();
    }

    private static SearchView field(ActivitySearch activity) {
        // The search field is the action view of the M_SEARCH item in the toolbar's menu.
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.M_SEARCH);
        return (SearchView) item.getActionView();
    }

    private static List<String> search(ActivitySearch activity, String query) {
        // Passing false submits nothing, so any results must come from the screen reacting to the
        // text change itself.
        field(activity).setQuery(query, false);
        RecyclerView list = activity.findViewById(R.id.RV_MAIN);
        // getQuery() is compared with the trimmed text, so typing " bread " counts as done once
        // the activity holds "bread".
        waitFor(() -> activity.getQuery().equals(query.trim()) && activity.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
        waitFor(() -> {
            // A RecyclerView creates no view holders until it is measured and laid out, so a fixed
            // 320 by 400 frame is applied on every poll. The wait ends when the adapter is empty
            // or row 0 has been bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 400);
            return list.getAdapter().getItemCount() == 0 || list.findViewHolderForAdapterPosition(0) != null;
        });
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row is read through its view holder. This expects all results to fit within
            // the 400-pixel frame laid out above.
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.TV_CONTENT)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchesAsYouTypeInTheEnabledCategories() {
        ActivitySearch activity = start();
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.M_SEARCH).isActionViewExpanded());
        // The spaces around the query are ignored, and the later-dated memo is listed first.
        assertEquals(List.of("call the bakery about bread", "buy milk and bread"), search(activity, " bread "));
        assertEquals(List.of("buy milk and bread"), search(activity, "milk"));
        assertEquals(List.of(), search(activity, "nothing like this"));
    }

    @Test
    public void wildcardsAndQuotesAreSearchedForLiterally() {
        ActivitySearch activity = start();
        // % and _ are LIKE wildcards and ' quotes SQL strings. Here all three must match only
        // themselves, so "_" finds nothing even though every memo contains some character.
        assertEquals(List.of("100% sure it's fine"), search(activity, "0%"));
        assertEquals(List.of("100% sure it's fine"), search(activity, "it's"));
        assertEquals(List.of(), search(activity, "_"));
    }

    @Test
    public void resultsReloadOnReturn() {
        ActivitySearch activity = start();
        assertEquals(2, search(activity, "bread").size());
        // The memo is inserted without the activity knowing. Only the pause and resume below
        // should make it show, raising the bread results from 2 to 3.
        insertMemo(app, 4, "more bread");
        controller.pause().resume();
        RecyclerView list = activity.findViewById(R.id.RV_MAIN);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    private RecyclerView.ViewHolder row(ActivitySearch activity) {
        return ((RecyclerView) activity.findViewById(R.id.RV_MAIN)).findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aResultOpensInTheViewerAndItsMenuWorks() {
        ActivitySearch activity = start();
        search(activity, "milk");
        row(activity).itemView.performClick();
        // A tap opens ActivityView with the memo's recno as the int extra "recno".
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityView.class.getName(), view.getComponent().getClassName());
        String recno = query(app, "SELECT recno FROM MEMO WHERE memo LIKE 'buy milk%'");
        assertEquals(Integer.parseInt(recno), view.getIntExtra("recno", -1));

        row(activity).itemView.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Context-dialog entry 0 opens the memo in the same way a tap does.
        menu.getListView().performItemClick(null, 0, 0);
        assertEquals(Integer.parseInt(recno), shadowOf(activity).getNextStartedActivity().getIntExtra("recno", -1));

        row(activity).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
        // Entry 5 stores 1 in the memo's other_int1 column.
        assertEquals("1", query(app, "SELECT other_int1 FROM MEMO WHERE recno = ?", recno));

        row(activity).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertNull(query(app, "SELECT memo FROM MEMO WHERE recno = ?", recno));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.RV_MAIN)).getAdapter().getItemCount());
    }

    @Test
    public void aResultIsSentAsTextAndSavedIntoAPickedFolder() throws Exception {
        File folder = FakeDocuments.install();
        ActivitySearch activity = start();
        search(activity, "milk");
        row(activity).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The share intent starts after the click returns, so the test polls for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("text/plain", shared.getType());

        row(activity).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 7, 7);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(FakeDocuments.treeUri()));
        waitFor(() -> true);
        FileNameDialog dialog = (FileNameDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_FILE_NAME");
        // The name is typed without an extension, and the memo is expected as found.pdf in the
        // installed folder.
        dialog.fileNameInput.setText("found");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File saved = new File(folder, "found.pdf");
        waitFor(() -> app.getString(R.string.msg_output_successful).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // PDFBox loads the saved file, and its extracted text, trimmed, must be exactly the memo.
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.Loader.loadPDF(saved)) {
            assertEquals("buy milk and bread", new org.apache.pdfbox.text.PDFTextStripper().getText(pdf).trim());
        }
    }

    @Test
    public void collapsingTheSearchFieldClosesTheScreen() {
        ActivitySearch activity = start();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.M_SEARCH).collapseActionView();
        assertTrue(activity.isFinishing());
    }
}
