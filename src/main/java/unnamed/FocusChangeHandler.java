/*
 * Focus listener that dispatches on type: 0 treats the target as a FieldPresenter, and any other
 * value treats it as a FocusableField. The target must be of the matching class, or the cast fails
 * when focus changes.
 */
package unnamed;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final byte type;
    public final FocusTarget target;

    public FocusChangeHandler(FocusTarget target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                FieldPresenter presenter = (FieldPresenter) this.target;
                // Re-applies the presenter's current focus state; hasFocus is not consulted on
                // this path.
                presenter.setFocusState(presenter.getFocusState());
                return;
            default:
                FocusableField field = (FocusableField) this.target;
                field.focused = hasFocus;
                field.refresh();
                // On losing focus, selection and keepFocus are also cleared, after refresh has
                // already run with focused set to false.
                if (!hasFocus) {
                    field.setSelected(false);
                    field.keepFocus = false;
                    return;
                }
                return;
        }
    }
}
