/*
 * Dialog fragment that lets the user pick a font size on a seek bar. onCreateDialog reads the
 * title and the starting size from the arguments, maps that size onto 41 seek steps and builds a
 * Material alert dialog. The dialog's back-press and show events go to helper listeners that hold
 * this fragment. confirmDiscard compares the seek bar's size with the starting size: if it is
 * unchanged the dialog closes at once, otherwise a confirmation dialog appears first.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.raltatia.category_notes.R;

public final class FontSizeDialogFragment extends DialogFragment {
    public float fontSize;
    public TextView tvFontSizeText;
    public TextView tvSp;
    public SeekBar sbFontSize;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_font_size, null);
        Bundle bundle = requireArguments();
        String title;
        // A string resource id under title_id takes precedence; otherwise the plain title string
        // is used, and a missing one becomes an empty title.
        if (!bundle.containsKey("title_id")) {
            String title2 = bundle.getString("title");
            if (title2 == null) {
                title2 = "";
            }
            title = title2;
        } else {
            title = getString(bundle.getInt("title_id"));
        }
        // Kept as the starting size so confirmDiscard can tell whether the slider changed it; a
        // missing key reads as 0.0f.
        fontSize = bundle.getFloat("font_size");
        View viewById1 = rootView.findViewById(R.id.tvSp);
        tvSp = (TextView) viewById1;
        View viewById2 = rootView.findViewById(R.id.tvFontSizeText);
        tvFontSizeText = (TextView) viewById2;
        View viewById3 = rootView.findViewById(R.id.sbFontSize);
        SeekBar seekBar = (SeekBar) viewById3;
        seekBar.incrementProgressBy(1);
        // Progress 0 to 40 covers sizes 10 to 20 in quarter steps, so progress 8 means 12.0.
        seekBar.setMax(40);
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, (byte) 0));
        // Each progress step is 0.25 above a base size of 10
        seekBar.setProgress((int) ((fontSize - 10.0f) / 0.25f));
        sbFontSize = seekBar;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setView(rootView);
        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        // An outside tap cannot dismiss the dialog, so it only closes through its buttons or the
        // back-press handling.
        alertDialog.setCanceledOnTouchOutside(false);
        // Back presses go to a listener that holds this fragment and the dialog, instead of
        // closing the dialog directly.
        alertDialog.getOnBackPressedDispatcher().addCallback(alertDialog, new DialogPositiveListener(this, alertDialog, (byte) 0));
        alertDialog.setOnShowListener(new DialogShowListener(alertDialog, this, (byte) 4));
        return alertDialog;

    }

    public final void confirmDiscard(DialogInterface di) {
        // Rebuilds the size from progress with the inverse mapping; if it matches the starting
        // size nothing changed, so the dialog is cancelled without asking.
        if (0.25f * ((float) sbFontSize.getProgress()) + 10.0f == fontSize) {
            di.cancel();
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.dialog_title_confirm);
        builder.setMessage(R.string.msg_confirm_close_without_saving);
        builder.setNegativeButton(android.R.string.cancel, null);
        // OK in the confirmation hands the original dialog interface to DiscardListener.
        builder.setPositiveButton(android.R.string.ok, new DiscardListener(di, (byte) 0));
        builder.show();
    }
}
