/*
 * Robolectric tests for the app's AI helpers: the assist menu in ActivityEdit, the question and
 * answer dialogs in ActivityView, NoteTemplates' handling of blank input, and how an unavailable
 * model shows in ActivityView and ActivitySetting. Each UI test drives real activities through
 * toolbar menu clicks and dialog buttons, then polls with waitFor until a menu item, dialog or
 * tagged fragment (DIALOG_AI_RESULT, DIALOG_AI_QUESTION, DIALOG_AI_ANSWER) appears. The assertions
 * expect each answer to begin with the instruction text and end with the note or question it was
 * given, so they check both what was sent and where the answer lands.
 */
package net.raltatia.category_notes.ui;

import static net.raltatia.category_notes.TestSupport.insertMemo;
import static net.raltatia.category_notes.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.mlkit.genai.common.FeatureStatus;
import com.google.mlkit.genai.prompt.Generation;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.TestSupport;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AiQuestionDialog;
import unnamed.AssistMode;
import unnamed.NoteTemplates;

@RunWith(RobolectricTestRunner.class)
public class AiHelpersTest {
    private Application app;

    @Before
    public void setUp() {
        // Runs before every test, ahead of the memo inserts and status changes the tests make.
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void assistReplacesTheSelectionOrAppendsWithTheModelsText() {
        ActivityEdit activity = Robolectric.buildActivity(ActivityEdit.class).setup().get();
        MenuItem ai = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.M_AI);
        // The AI item is not assumed visible right after setup, so the click waits until waitFor
        // sees it visible.
        waitFor(ai::isVisible);
        EditText memo = activity.findViewById(R.id.ET_MEMO);
        memo.setText("keep this part. tidy this part");
        // "keep this part. " is 16 characters, so 16..30 selects exactly the 14 characters of
        // "tidy this part".
        memo.setSelection(16, 30);
        shadowOf(activity).clickMenuItem(R.id.M_AI);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog modes = (AlertDialog) ShadowDialog.getLatestDialog();
        // The mode list offers five entries; position 0 yields an "Organize…" answer and position
        // 1 a "Summarize…" one.
        assertEquals(5, modes.getListView().getAdapter().getCount());
        modes.getListView().performItemClick(null, 0, 0);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_RESULT") != null);
        DialogFragment result = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_RESULT");
        String answer = ((TextView) result.getDialog().findViewById(R.id.tvAnswer)).getText().toString();
        // Ending with "tidy this part" rather than the whole text shows that only the selection
        // was passed to the model.
        assertTrue(answer, answer.startsWith("Organize the following note.") && answer.endsWith("tidy this part"));
        ((AlertDialog) result.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // The positive button replaces characters 16..30 with the answer and keeps the first 16 as
        // they were.
        assertEquals("keep this part. " + answer, memo.getText().toString());

        memo.setText("short");
        // A bare cursor at the end (5) leaves no selection, so the whole note "short" is the
        // input.
        memo.setSelection(5);
        shadowOf(activity).clickMenuItem(R.id.M_AI);
        // The new mode dialog must be a different instance from the first one, otherwise the stale
        // list would be clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() != modes && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Waits for a new result fragment, since the first one may still be found under the same
        // tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_RESULT") != result);
        DialogFragment summary = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_RESULT");
        ((AlertDialog) summary.getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> true);
        // With no selection, the neutral button appends the answer after a newline: "short" + "\n"
        // + answer.
        assertTrue(memo.getText().toString().startsWith("short\nSummarize the following note"));
    }

    @Test
    public void questionsAboutAMemoAreAnsweredAndCanBeAskedAgain() {
        int recno = insertMemo(app, 1, "The meeting is on Friday.");
        // The memo's recno from insertMemo is passed as the "recno" extra so ActivityView opens
        // that note.
        ActivityView activity = Robolectric.buildActivity(ActivityView.class, new Intent(app, ActivityView.class).putExtra("recno", recno)).setup().get();
        MenuItem ask = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.M_AI_QUESTION);
        waitFor(ask::isVisible);
        shadowOf(activity).clickMenuItem(R.id.M_AI_QUESTION);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_QUESTION") != null);
        AiQuestionDialog question = (AiQuestionDialog) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_QUESTION");
        question.questionInput.setText("When is the meeting?");
        ((AlertDialog) question.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_ANSWER") != null);
        DialogFragment answer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_ANSWER");
        assertEquals("When is the meeting?", ((TextView) answer.getDialog().findViewById(R.id.tvQuestion)).getText().toString());
        String text = ((TextView) answer.getDialog().findViewById(R.id.tvAnswer)).getText().toString();
        // The answer must contain the memo text and end with the question, so both reached the
        // model.
        assertTrue(text, text.contains("The meeting is on Friday.") && text.endsWith("When is the meeting?"));

        ((AlertDialog) answer.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Requiring a new instance, not the first dialog, proves the answer's positive button
        // opened a fresh question.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_QUESTION") != null
                && activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_QUESTION") != question);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DIALOG_AI_QUESTION"));
    }

    @Test
    public void blankNotesAndQuestionsAskTheModelNothing() throws Exception {
        // runBlocking lets Java call the suspend functions by handing the lambda's continuation
        // through; whitespace-only note " \n" must give "" for Summary.
        assertEquals("", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> NoteTemplates.INSTANCE.runAction(app, AssistMode.Summary, " \n", c)));
        // A whitespace-only question "  " gives "" even when the note itself has text.
        assertEquals("", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> NoteTemplates.INSTANCE.askModel(app, "a note", "  ", c)));
    }

    @Test
    public void anUnavailableModelIsShownAsSuchAndNotOffered() {
        // Set before the activities are built so both read the unavailable status.
        Generation.setStatus(FeatureStatus.UNAVAILABLE);
        int recno = insertMemo(app, 1, "a note");
        ActivityView view = Robolectric.buildActivity(ActivityView.class, new Intent(app, ActivityView.class).putExtra("recno", recno)).setup().get();
        // Waits for the question item to become hidden, not merely to be found.
        waitFor(() -> !((Toolbar) view.findViewById(R.id.toolbar)).getMenu().findItem(R.id.M_AI_QUESTION).isVisible());
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        Preference ai = ((PreferenceFragmentCompat) setting.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).findPreference("cate_ai");
        // String.valueOf turns the CharSequence summary, even a null one, into a string for the
        // comparison.
        waitFor(() -> app.getString(R.string.ai_status_unavailable).equals(String.valueOf(ai.getSummary())));
    }
}
