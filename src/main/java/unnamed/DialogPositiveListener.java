package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

/**
 * Back pressed in the font size dialog: asks before a changed size is thrown away.
 */
public final class DialogPositiveListener extends OnBackPressedCallback {
    public final FontSizeDialogFragment fragment;
    public final AlertDialog dialog;
    public final byte kind;

    public DialogPositiveListener(FontSizeDialogFragment fragment, AlertDialog dialog, byte kind) {
        super(true);
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.confirmDiscard(dialog);
    }
}
