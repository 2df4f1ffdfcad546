/*
 * Resume frame for ActivityEdit.updateAiMenu. When resumed, it stores the result, sets the sign
 * bit of label, and calls updateAiMenu again with itself.
 */
package unnamed;

import net.raltatia.category_notes.ui.ActivityEdit;

public final class EditContinuation
extends ResumeFrame {
    public Object result;
    public int label;
    public final ActivityEdit activity;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        int n = ActivityEdit.DEFAULT_VALUE;
        return this.activity.updateAiMenu(this);
    }

    public EditContinuation(ActivityEdit activityEdit, Resumable resumable) {
        super(resumable);
        this.activity = activityEdit;
    }
}
