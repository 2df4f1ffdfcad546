package unnamed;

import android.content.DialogInterface;

/**
 * "Close without saving" confirmed: the dialog it asked about is cancelled.
 */
public final class DiscardListener implements DialogInterface.OnClickListener {
    public final DialogInterface dialog;
    public final byte kind;

    public DiscardListener(DialogInterface dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface confirm, int which) {
        dialog.cancel();
    }
}
