package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Once a dialog shows, its positive button (and, for the font size, its negative button) runs the
 * dialog's own action instead of closing it at once, so input can be checked first.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DialogFragment fragment;
    public final byte kind;

    public DialogShowListener(AlertDialog dialog, DialogFragment fragment, byte kind) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ActionDispatcher action = new ActionDispatcher(fragment, actionKind());
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(action::invoke);
        }
        if (fragment instanceof FontSizeDialogFragment) {
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null) {
                negative.setOnClickListener((View v) -> ((FontSizeDialogFragment) fragment).confirmDiscard(dialog));
            }
        }
    }

    /** The ActionDispatcher kind of each dialog's positive action. */
    private byte actionKind() {
        if (fragment instanceof AiAnswerDialogFragment) {
            return 6;
        } else if (fragment instanceof AiQuestionDialog) {
            return 7;
        } else if (fragment instanceof FileNameDialog) {
            return 8;
        } else if (fragment instanceof FontSizeDialogFragment) {
            return 9;
        }
        return 10;
    }
}
