/*
 * Applies results that come back to the memo edit screen: a dialog result that rewrites or extends
 * the memo text, and an activity result that carries a photo Uri. onFragmentResult reads the
 * result text, range and action from the bundle and edits the activity's memo EditText by
 * replacing a range, replacing everything or appending. onActivityResult imports the returned Uri
 * through IconResources, records the photo URI on the activity, saves a non-empty memo and shows
 * the photo. Both paths read mEtMemo again before each use and stop with an exception if it is
 * unset.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import kotlin.text.StringsKt;

import net.raltatia.category_notes.ui.ActivityEdit;

public final class EditMemoResultHandler
implements FragmentResultListener,
ActivityResultCallback<ActivityResult> {
    public final ActivityEdit activity;

    public EditMemoResultHandler(ActivityEdit activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        int defaultValue = ActivityEdit.DEFAULT_VALUE;
        // Only an "ok" result under the DIALOG_AI_RESULT key is applied; any other key or result
        // leaves the memo untouched.
        if (requestKey.equals("DIALOG_AI_RESULT") && ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
            String resultText = bundle.getString("result_text");
            if (resultText == null) {
                // A missing result_text becomes empty, so replace, setText and append never
                // receive null.
                resultText = "";
            }
            // getInt yields 0 for a missing key, so a bundle without start and end fails the start
            // < end test and action 1 falls back to replacing the whole memo.
            int start = bundle.getInt("start");
            int end = bundle.getInt("end");
            // Action codes other than 1 and 2 fall through and change nothing.
            switch (bundle.getInt("action")) {
                case 1: {
                    // Replace the selected range, or the whole memo when the range does not fit
                    if (start >= 0 && start < end) {
                        EditText editText = activity.mEtMemo;
                        if (editText == null) {
                            // When the view field is unset, this branch ends by throwing, so no
                            // path goes on with a null view.
                            ThemeUtilsKt.throwUninitialized("mEtMemo");
                            throw null;
                        }
                        // Example: start 2 and end 5 on a 4-character memo fails this check, so
                        // the whole memo is replaced instead of the range.
                        if (end <= editText.getText().length()) {
                            EditText memoText = activity.mEtMemo;
                            if (memoText == null) {
                                ThemeUtilsKt.throwUninitialized("mEtMemo");
                                throw null;
                            }
                            // Edits the existing Editable in place and returns without moving the
                            // cursor, unlike the fallback below.
                            memoText.getText().replace(start, end, resultText);
                            return;
                        }
                    }
                    TextView textView = activity.mEtMemo;
                    if (textView == null) {
                        ThemeUtilsKt.throwUninitialized("mEtMemo");
                        throw null;
                    }
                    textView.setText(resultText);
                    EditText editText = activity.mEtMemo;
                    if (editText == null) {
                        ThemeUtilsKt.throwUninitialized("mEtMemo");
                        throw null;
                    }
                    // Moves the cursor to the end of the newly set text.
                    editText.setSelection(editText.getText().length());
                    return;
                }
                case 2: {
                    // Append the result on a new line
                    EditText editText = activity.mEtMemo;
                    if (editText == null) {
                        ThemeUtilsKt.throwUninitialized("mEtMemo");
                        throw null;
                    }
                    CharSequence currentText = editText.getText();
                    // A newline is added only when the memo is non-empty and does not already end
                    // with one. For example, "abc" becomes "abc\n" plus the result, while an empty
                    // memo gets no leading blank line.
                    if (currentText.length() > 0) {
                        EditText memoText = activity.mEtMemo;
                        if (memoText == null) {
                            ThemeUtilsKt.throwUninitialized("mEtMemo");
                            throw null;
                        }
                        Editable editable = memoText.getText();
                        if (!StringsKt.endsWith(editable, "\n", false)) {
                            TextView textView = activity.mEtMemo;
                            if (textView == null) {
                                ThemeUtilsKt.throwUninitialized("mEtMemo");
                                throw null;
                            }
                            textView.append("\n");
                        }
                    }
                    TextView textView = activity.mEtMemo;
                    if (textView == null) {
                        ThemeUtilsKt.throwUninitialized("mEtMemo");
                        throw null;
                    }
                    textView.append(resultText);
                    EditText memoText = activity.mEtMemo;
                    if (memoText == null) {
                        ThemeUtilsKt.throwUninitialized("mEtMemo");
                        throw null;
                    }
                    // Puts the cursor after the appended text.
                    memoText.setSelection(memoText.getText().length());
                    return;
                }
            }
        }
    }

    @Override
    public final void onActivityResult(ActivityResult object) {
        ActivityResult result = object;
        int defaultValue = ActivityEdit.DEFAULT_VALUE;
        // A non-OK result, a missing Intent or a missing data Uri each end the callback without
        // changes.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent intent = result.getData();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        activity.setPhotoUri(IconResources.importPhoto(activity, uri));
        // A blank imported value stops here, before hasPhoto is set or the photo is shown.
        if (StringsKt.isBlank(activity.getPhotoUri())) {
            return;
        }
        activity.setHasPhoto(true);
        EditText editText = activity.mEtMemo;
        if (editText == null) {
            ThemeUtilsKt.throwUninitialized("mEtMemo");
            throw null;
        }
        // The memo is saved under the current record number only when its trimmed text is
        // non-empty; the photo is shown either way.
        if (StringsKt.trim((CharSequence) editText.getText().toString()).toString().length() > 0) {
            activity.saveMemo(activity.getRecordNo());
        }
        activity.showPhoto();
    }
}
