package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Hands a dialog's result to the listener registered under the dialog's tag, then closes it.
 */
public final class BaseDialog {
    private BaseDialog() {
    }

    /** which is the dialog button: 2 for the positive one, which answers "ok". */
    public static void sendResult(DialogFragment dialog, Bundle bundle, int which) {
        bundle.putString("result", which == 2 ? "ok" : "cancel");
        if (dialog.getTag() != null) {
            dialog.getParentFragmentManager().setFragmentResult(dialog.getTag(), bundle);
        }
        dialog.dismissAllowingStateLoss();
    }
}
