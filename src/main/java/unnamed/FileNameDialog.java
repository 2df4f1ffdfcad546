/*
 * Builds a dialog that asks for a file name. The name from the arguments is filled in only when
 * there is no saved state, so it does not overwrite restored text. OK has no listener here;
 * DialogShowListener sets one once the dialog shows, so the dialog stays open until the name is
 * handled.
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
 * Asks for a file name (arguments "title_id", "file_name" and the extension "ext"); OK answers the
 * name, with the extension added when it lacks it (ActionDispatcher kind 8).
 */
public final class FileNameDialog extends DialogFragment {
    public EditText fileNameInput;
    /**
     * Empty when the argument "ext" is absent.
     */
    public String extension;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        extension = args.getString("ext", "");
        View view = getLayoutInflater().inflate(R.layout.dialog_file_name, null);
        fileNameInput = view.findViewById(R.id.etFileName);
        if (savedInstanceState == null) {
            fileNameInput.setText(args.getString("file_name"));
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(args.getInt("title_id"))
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The byte passed does not choose the action: DialogShowListener picks kind 8 because this
        // fragment is a FileNameDialog.
        dialog.setOnShowListener(new DialogShowListener(dialog, this, (byte) 2));
        return dialog;
    }
}
