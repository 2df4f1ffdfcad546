package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityView;

public final class MainResultHandler implements ResultCallback, FragmentResultCallback {
    public final ActivityView activity;

    public MainResultHandler(ActivityView activityView) {
        this.activity = activityView;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ResultData result = (ResultData) obj;
        int flag = ActivityView.stateFlag;
        if (result.resultCode == -1) {
            Intent intent = result.intent;
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    ActivityView activityView = this.activity;
                    activityView.getContentResolver().takePersistableUriPermission(data, 3);
                    activityView.photoUri = data;
                    String format = new SimpleDateFormat(StringHelpers.concat("'", activityView.getString(R.string.app_name), ""),
                            Locale.getDefault()).format(new Date(System.currentTimeMillis()));
                    DialogHost host = activityView.getDialogHost();
                    String extension = !activityView.pdfOutput ? ".txt" : ".pdf";
                    FileNameDialog dialog = new FileNameDialog();
                    Bundle args = new Bundle();
                    args.putInt("title_id", R.string.menu_output);
                    args.putString("file_name", format);
                    args.putString("", extension);
                    dialog.setArgs(args);
                    DialogLauncher.show(host, dialog, "DIALOG_FILE_NAME", activityView, activityView.aiDialogCallback);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final void onFragmentResult(Bundle bundle, String str) {
        int flag = ActivityView.stateFlag;
        ActivityView activityView = this.activity;
        str.getClass();
        switch (str.hashCode()) {
            case 1151444390:
                if (str.equals("DIALOG_AI_QUESTION") && ThemeUtilsKt.equal(bundle.getString("result"), "")) {
                    String question = bundle.getString("question");
                    if (question == null) {
                        question = "";
                    }
                    if (!TextChecks.isBlank(question)) {
                        TextView textView = activityView.memoView;
                        if (textView == null) {
                            ThemeUtilsKt.throwUninitialized("");
                            throw null;
                        }
                        String memo = textView.getText().toString();
                        if (!TextChecks.isBlank(memo)) {
                            CoroutineHelper.launch(ScopeProvider.scopeOf(activityView), null, null, new DialogAnswerCoroutine(activityView, activityView, memo, question, null), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1584012670:
                if (str.equals("DIALOG_AI_ANSWER") && ThemeUtilsKt.equal(bundle.getString("result"), "") && bundle.getBoolean("ask_again")) {
                    DialogLauncher.show(activityView.getDialogHost(), new InstructedAction(), "DIALOG_AI_QUESTION", activityView, activityView.aiDialogCallback);
                    return;
                }
                return;
            case 1584020791:
                if (str.equals("DIALOG_FILE_NAME") && ThemeUtilsKt.equal(bundle.getString("result"), "")) {
                    CoroutineHelper.launch(ScopeProvider.scopeOf(activityView), null, null, new ActivityCoroutine(activityView, bundle, null, (byte) 2), 3);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
