/*
 * Drives a two-step export from the search screen. When the file picker returns OK with a URI,
 * onActivityResult keeps persistent access to that URI, stores it on the activity and opens a
 * file-name dialog with a default name and extension. When that dialog answers ok under
 * DIALOG_FILE_NAME, onFragmentResult launches searchMemos with the chosen name in the activity's
 * lifecycle scope.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivitySearch;

public final class SearchResultListener implements FragmentResultListener, ActivityResultCallback<ActivityResult> {
    public final ActivitySearch activity;

    public SearchResultListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Other request keys, and any result other than ok, do nothing.
        if (requestKey.equals("DIALOG_FILE_NAME") && ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
            ActivitySearch activity = this.activity;
            // Because the coroutine is tied to the activity's lifecycle scope, it is cancelled if
            // the activity is destroyed before searchMemos finishes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> activity.searchMemos(bundle.getString("file_name"), cont));
        }
    }

    @Override
    public final void onActivityResult(ActivityResult resultObject) {
        ActivityResult result;
        result = resultObject;
        // A cancelled pick, a missing Intent or a missing URI all end without any effect.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    ActivitySearch activity = this.activity;
                    ContentResolver contentResolver = activity.getContentResolver();
                    // Flag 3 combines the read and write grant flags, and keeping the grant lets
                    // the activity write to the file after this callback returns.
                    contentResolver.takePersistableUriPermission(fileUri, 3);
                    activity.setFileUri(fileUri);
                    // The single quotes make the pattern treat the app name as literal text. The
                    // result is the app name, an underscore, an eight-digit date, another
                    // underscore and a six-digit time.
                    SimpleDateFormat format = new SimpleDateFormat("'" + activity.getString(R.string.app_name) + "'_yyyyMMdd_HHmmss", Locale.getDefault());
                    String fileName = format.format(new Date(System.currentTimeMillis()));

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentManager dest = fragmentManager;
                    String ext;
                    // Export format 0 gives .txt and any other value gives .pdf.
                    if (activity.getExportFormat() == 0) {
                        ext = ".txt";
                    } else {
                        ext = ".pdf";
                    }
                    FileNameDialog fnd = new FileNameDialog();
                    Bundle bundle = new Bundle();

                    bundle.putInt("title_id", R.string.menu_output);
                    bundle.putString("file_name", fileName);
                    bundle.putString("ext", ext);
                    fnd.setArguments(bundle);
                    // The dialog's tag DIALOG_FILE_NAME is the same request key that
                    // onFragmentResult checks.
                    DialogUtils.show(dest, fnd, "DIALOG_FILE_NAME", activity, activity.getActivityResultCallback());
                }
            }
        }
    }
}
