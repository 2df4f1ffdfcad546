/*
 * The kind byte decides which activity type target is cast to. The run reads that activity's text
 * view and count settings, measures it with NoteExporter.measureText, and writes the two counts
 * into the subtitle through the activity's format string.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.Pair;

import net.raltatia.category_notes.ui.ActivityEdit;
import net.raltatia.category_notes.ui.ActivityView;

/**
 * Shows a memo's character and line counts in the toolbar's subtitle: kind 1 in the editor, kind 2
 * in the viewer.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Holds an ActivityEdit for kind 1 or an ActivityView for kind 2; any other object fails the
     * cast.
     */
    public final Object target;
    public final byte kind;

    public TaskRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ActivityEdit activityEdit = (ActivityEdit) this.target;
                EditText editText = activityEdit.mEtMemo;
                // If throwUninitialized ever returns, the following throw null still ends the
                // branch with a NullPointerException.
                if (editText == null) {
                    ThemeUtilsKt.throwUninitialized("mEtMemo");
                    throw null;
                }
                // Uses the activity's own count method and its full-space, half-space and newline
                // targets, so the result follows that activity's settings.
                Pair<Integer, Integer> editCounts = NoteExporter.measureText(editText, activityEdit.getCountMethod(), activityEdit.getTargetFullSpace(), activityEdit.getTargetHalfSpace(), activityEdit.getTargetNewLine());
                TextView textView = activityEdit.subTitleText;
                if (textView != null) {
                    // The format string receives the first count, then the second; copyOf with
                    // length 2 yields an equal two-element array.
                    textView.setText(String.format(activityEdit.getWordCountFormat(), Arrays.copyOf(new Object[]{editCounts.getFirst(), editCounts.getSecond()}, 2)));
                    return;
                } else {
                    ThemeUtilsKt.throwUninitialized("mTvSubTitle");
                    throw null;
                }
            case 2:
                ActivityView activityView = (ActivityView) this.target;
                TextView memoView = activityView.memoView;
                if (memoView == null) {
                    ThemeUtilsKt.throwUninitialized("mTvMemo");
                    throw null;
                }
                // Kind 2 follows the same steps but reads memoView and formats with
                // getWordCountLabel.
                Pair<Integer, Integer> viewCounts = NoteExporter.measureText(memoView, activityView.getCountMethod(), activityView.getTargetFullSpace(), activityView.getTargetHalfSpace(), activityView.getTargetNewLine());
                TextView subTitleView = activityView.subTitleView;
                if (subTitleView != null) {
                    subTitleView.setText(String.format(activityView.getWordCountLabel(), Arrays.copyOf(new Object[]{viewCounts.getFirst(), viewCounts.getSecond()}, 2)));
                    return;
                } else {
                    ThemeUtilsKt.throwUninitialized("mTvSubTitle");
                    throw null;
                }
            // Any kind other than 1 or 2 does nothing.
            default:
                return;
        }
    }
}
