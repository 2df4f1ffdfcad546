package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.raltatia.category_notes.R;

/**
 * Explains why permissions are asked for: the string-array of argument "id", one entry a line.
 * Agreeing answers result "ok", declining "cancel".
 */
public final class EntriesDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        String[] entries = getResources().getStringArray(requireArguments().getInt("id"));
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_permissions)
                .setMessage(TextUtils.join("\n\n", entries))
                .setPositiveButton(R.string.str_agree, (dialog, which) -> BaseDialog.sendResult(this, new Bundle(), 2))
                .setNegativeButton(R.string.str_disagree, (dialog, which) -> BaseDialog.sendResult(this, new Bundle(), 1))
                .create();
    }
}
