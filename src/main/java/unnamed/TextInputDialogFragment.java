/*
 * Builds a Material alert dialog that asks for one piece of text, taking its title, hint, starting
 * text and flags from the fragment arguments. The buttons get no handlers here; a
 * DialogShowListener, attached when the dialog is shown, receives the dialog and this fragment so
 * it can read the public fields below.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import net.raltatia.category_notes.R;

/**
 * Asks for one text (arguments "title_id", "label", "text", "required", "password"); OK answers
 * "text" (ActionDispatcher kind 10), refusing an empty one when it is required.
 */
public final class TextInputDialogFragment extends DialogFragment {
    public EditText textInput;
    public TextInputLayout textLayout;
    public boolean required;
    public String label;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A missing "required" argument counts as true, so an empty answer is refused unless the
        // caller passes false.
        required = args.getBoolean("required", true);
        label = args.getString("label", "");
        View view = getLayoutInflater().inflate(R.layout.dialog_text_input, null);
        textLayout = view.findViewById(R.id.ipText);
        textInput = view.findViewById(R.id.etText);
        textLayout.setHint(label);
        // Without "password" the input type stays as the layout defines it.
        if (args.getBoolean("password", false)) {
            textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The text is only set on first creation, so text restored after recreation is not
        // overwritten by the "text" argument.
        if (savedInstanceState == null) {
            textInput.setText(args.getString("text", ""));
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(args.getInt("title_id"))
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(dialog, this, (byte) 3));
        return dialog;
    }
}
