/*
 * Builds a dialog that shows a question and its answer, read from the fragment arguments under the
 * keys question and answer, with a title, an ask-again positive button and a close negative
 * button. The finished dialog and this fragment are handed to a DialogShowListener (variant 0),
 * which runs when the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.raltatia.category_notes.R;

public final class AiAnswerDialogFragment extends DialogFragment {
    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_ai_answer, null);
        BaseBundle arguments = requireArguments();
        // A missing key gives null from getString, which the next line shows as empty text.
        String string = arguments.getString("question");
        ((TextView) inflate.findViewById(R.id.tvQuestion)).setText(string == null ? "" : string);
        String string2 = arguments.getString("answer");
        ((TextView) inflate.findViewById(R.id.tvAnswer)).setText(string2 == null ? "" : string2);
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(requireContext());
        alertBuilder.setView(inflate);
        alertBuilder.setTitle(R.string.str_ai_answer);
        alertBuilder.setPositiveButton(R.string.str_ai_ask_again, null);
        alertBuilder.setNegativeButton(R.string.str_close, null);
        AlertDialog d = alertBuilder.create();
        // Touches outside the dialog window do not dismiss it.
        d.setCanceledOnTouchOutside(false);
        d.setOnShowListener(new DialogShowListener(d, this, (byte) 0));
        return d;
    }
}
