package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;

/**
 * Shows a dialog under a tag, with the listener that receives its result under the same tag.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Nothing is shown once the manager has saved its state. A dialog already shown under the tag
     * is dismissed first, so at most one is open.
     */
    public static void show(FragmentManager fm, DialogFragment dialog, String tag, LifecycleOwner owner, FragmentResultListener listener) {
        if (fm.isStateSaved()) {
            return;
        }
        fm.setFragmentResultListener(tag, owner, listener);
        Fragment old = fm.findFragmentByTag(tag);
        if (old instanceof DialogFragment) {
            ((DialogFragment) old).dismissAllowingStateLoss();
        }
        try {
            fm.executePendingTransactions();
        } catch (Throwable ignored) {
        }
        dialog.show(fm, tag);
        try {
            fm.executePendingTransactions();
        } catch (Throwable ignored) {
        }
    }
}
