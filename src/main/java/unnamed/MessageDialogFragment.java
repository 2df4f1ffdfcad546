package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.raltatia.category_notes.R;

/**
 * The wait dialog: a spinner and the "message" argument; "cancelable" says whether it may be
 * dismissed by the user.
 */
public final class MessageDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        setCancelable(args.getBoolean("cancelable", false));
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(args.getString("message"));
        return new MaterialAlertDialogBuilder(requireContext()).setView(view).create();
    }
}
