/*
 * Shows the AI's answer and sends the choice back through BaseDialog.sendResult with code 2:
 * Replace sends action 1, Append sends action 2, and Cancel sends nothing. The result carries all
 * of the dialog's arguments plus "action", so the receiver gets "result_text", "start" and "end"
 * back together.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.raltatia.category_notes.R;

/**
 * The AI's text ("result_text") for the editor's range "start" to "end": it replaces the range
 * (action 1) or is appended (action 2).
 */
public final class AiResultDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View view = getLayoutInflater().inflate(R.layout.dialog_ai_answer, null);
        // The layout's question row is hidden, because this dialog shows only the answer.
        view.findViewById(R.id.tvQuestion).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tvAnswer)).setText(args.getString("result_text"));
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.str_ai)
                .setView(view)
                .setPositiveButton(R.string.str_replace, (d, which) -> send(1))
                .setNeutralButton(R.string.str_append, (d, which) -> send(2))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void send(int action) {
        // Copies the arguments, so the fragment's own arguments stay unchanged while "action" is
        // added.
        Bundle result = new Bundle(requireArguments());
        result.putInt("action", action);
        BaseDialog.sendResult(this, result, 2);
    }
}
