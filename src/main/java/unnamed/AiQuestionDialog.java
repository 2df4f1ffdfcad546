/*
 * Inflates the question layout and keeps its EditText in questionInput. OK and Cancel are created
 * with null listeners, and a DialogShowListener (kind 1) is attached for when the dialog appears.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.raltatia.category_notes.R;

/**
 * Asks a question about the memo for the AI; OK answers "question" (ActionDispatcher kind 7).
 */
public final class AiQuestionDialog extends DialogFragment {
    public EditText questionInput;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null root is passed because the alert dialog supplies the parent through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_ai_question, null);
        questionInput = view.findViewById(R.id.etQuestion);
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.menu_ai_question)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Set after create and run only on show, when the dialog's buttons exist; getButton
        // returns null before that.
        dialog.setOnShowListener(new DialogShowListener(dialog, this, (byte) 1));
        return dialog;
    }
}
