/*
 * Handles two kinds of results for an ActivityView. When an activity returns OK with a URI, it
 * keeps read and write access to that URI and stores it as the photo URI. It then offers a
 * FileNameDialog prefilled with a timestamped name. Fragment results are routed by request key. An
 * ok from the file-name dialog launches ActivityCoroutine with the whole bundle. An ok from the
 * question dialog, with a non-blank question and memo, launches the AI query. An ok from the
 * answer dialog that asks again reopens the question dialog. Each dialog goes through
 * DialogUtils.show with the activity's AI dialog callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityView;

public final class MainResultHandler implements ActivityResultCallback<ActivityResult>, FragmentResultListener {
    public final ActivityView activity;

    public MainResultHandler(ActivityView activityView) {
        this.activity = activityView;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled result, a missing intent or a null URI all end without any effect.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    ActivityView activityView = this.activity;
                    // Taking a persistable grant keeps the URI usable after a process restart. If
                    // the returned URI offers no persistable grant, this throws SecurityException.
                    activityView.getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activityView.setPhotoUri(data);
                    // The app name is wrapped in quotes so its letters are not read as pattern
                    // letters, giving the name, an underscore, then digits such as yyyyMMdd_HHmmss
                    // in the default locale.
                    String format = new SimpleDateFormat("'" + activityView.getString(R.string.app_name) + "'_yyyyMMdd_HHmmss",
                            Locale.getDefault()).format(new Date(System.currentTimeMillis()));
                    FragmentManager host = activityView.getSupportFragmentManager();
                    // The extension follows the PDF output setting: .pdf when it is on, .txt
                    // otherwise.
                    String extension = !activityView.getPdfOutput() ? ".txt" : ".pdf";
                    FileNameDialog dialog = new FileNameDialog();
                    // Values travel in the argument Bundle so they survive the fragment being
                    // recreated.
                    Bundle args = new Bundle();
                    args.putInt("title_id", R.string.menu_output);
                    args.putString("file_name", format);
                    args.putString("ext", extension);
                    dialog.setArguments(args);
                    // This tag is also one of the request keys that onFragmentResult below
                    // handles.
                    DialogUtils.show(host, dialog, "DIALOG_FILE_NAME", activityView, activityView.getAiDialogCallback());
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        ActivityView activityView = this.activity;
        switch (requestKey) {
            case "DIALOG_AI_QUESTION":
                // The query needs an ok result, a question that is not blank (a null question
                // counts as blank) and a memo that is not blank; otherwise nothing happens.
                if (ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
                    String question = bundle.getString("question");
                    if (question == null) {
                        question = "";
                    }
                    if (!StringsKt.isBlank(question)) {
                        TextView textView = activityView.memoView;
                        // A memoView that was never set is treated as an error rather than
                        // skipped.
                        if (textView == null) {
                            ThemeUtilsKt.throwUninitialized("");
                            throw null;
                        }
                        String memo = textView.getText().toString();
                        if (!StringsKt.isBlank(memo)) {
                            // The question is copied to a final local so the lambda can capture
                            // it.
                            final String asked = question;
                            // The coroutine runs in the activity's lifecycle scope, so it is
                            // cancelled when the activity is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityView), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new DialogAnswerCoroutine().askAiQuestion(activityView, activityView, memo, asked, cont));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case "DIALOG_AI_ANSWER":
                // Asking again reopens the question dialog under DIALOG_AI_QUESTION, which loops
                // back to the case above.
                if (ThemeUtilsKt.equal(bundle.getString("result"), "ok") && bundle.getBoolean("ask_again")) {
                    DialogUtils.show(activityView.getSupportFragmentManager(), new AiQuestionDialog(), "DIALOG_AI_QUESTION", activityView, activityView.getAiDialogCallback());
                    return;
                }
                return;
            case "DIALOG_FILE_NAME":
                if (ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityView), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityCoroutine(activityView, bundle, null, (byte) 2));
                    return;
                }
                return;
            // Unknown request keys are ignored.
            default:
                return;
        }
    }
}
