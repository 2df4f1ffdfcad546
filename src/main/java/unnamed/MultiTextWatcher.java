package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.raltatia.category_notes.ui.ActivityEdit;

/**
 * The editor's text watcher (kind 0): after every change the counts in the subtitle are updated,
 * once the view has laid the new text out.
 */
public final class MultiTextWatcher implements TextWatcher {
    public final byte kind;
    public final Object target;

    public MultiTextWatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                ActivityEdit activityEdit = (ActivityEdit) this.target;
                View memoView = activityEdit.mEtMemo;
                if (memoView == null) {
                    // The memo view must be set before text changes arrive; otherwise this throws.
                    ThemeUtilsKt.throwUninitialized("mEtMemo");
                    throw null;
                }
                // Posting defers the work until the current text-change dispatch has finished.
                memoView.post(new TaskRunnable(activityEdit, (byte) 1));
                return;
            }
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
