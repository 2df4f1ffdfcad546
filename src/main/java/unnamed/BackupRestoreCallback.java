/*
 * Handles the results of the document pickers and file-name dialogs on the backup and restore
 * screen, with mode choosing which picker this instance serves. After a successful backup pick, it
 * keeps persistable read and write access to the chosen URI, stores that URI on the activity, and
 * opens a FileNameDialog filled in with a timestamped name. onFragmentResult is keyed by the same
 * tags the dialogs are shown with, and it launches a BackupTask when the answer is ok. After a
 * successful restore pick, the URI is stored and a RestoreTask starts at once in the activity's
 * lifecycle scope.
 */
package unnamed;

import android.app.Activity;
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
import net.raltatia.category_notes.ui.ActivityBackupRestore;

public final class BackupRestoreCallback implements ActivityResultCallback<ActivityResult>, FragmentResultListener {
    /**
     * Mode 0 and mode 2 start a plain backup and a photo backup; mode 1, and any other value,
     * start a restore with RestoreTask flag 0 or 1.
     */
    public final byte mode;
    public final ActivityBackupRestore activity;

    public BackupRestoreCallback(ActivityBackupRestore activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (this.mode) {
            case 0:
                ActivityBackupRestore activityBackupRestore = this.activity;
                Intent intent;
                Uri data;
                // A cancelled picker, a missing intent or a missing URI ends the call with nothing
                // changed.
                if (result.getResultCode() != Activity.RESULT_OK || (intent = result.getData()) == null || (data = intent.getData()) == null) {
                    return;
                }
                // The grant is persisted before the URI is stored, so access outlasts a restart;
                // takePersistableUriPermission throws SecurityException if the picker offered no
                // persistable grant.
                activityBackupRestore.getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activityBackupRestore.setSelectedUri(data);
                String appName = activityBackupRestore.getString(R.string.app_name);
                // The app name is wrapped in single quotes so SimpleDateFormat copies it
                // literally; with name N, the result is N_ followed by eight date digits, an
                // underscore and six time digits.
                String pattern = "'" + appName + "'_yyyyMMdd_HHmmss";
                Locale locale = Locale.getDefault();
                // The name uses the default locale and the clock reading at the moment the picker
                // returns.
                String format = new SimpleDateFormat(pattern, locale).format(new Date(System.currentTimeMillis()));
                FragmentManager fragmentHost = activityBackupRestore.getSupportFragmentManager();
                FileNameDialog dialog = new FileNameDialog();
                Bundle bundle = new Bundle();
                // The dialog reads title_id, file_name and ext from its arguments; ext is empty
                // here, while the photo backup passes .zip.
                bundle.putInt("title_id", R.string.menu_manual_backup);
                bundle.putString("file_name", format);
                bundle.putString("ext", "");
                dialog.setArguments(bundle);
                // The tag DIALOG_BACKUP_NAME is the request key that onFragmentResult checks, so
                // the two must match.
                DialogUtils.show(fragmentHost, dialog, "DIALOG_BACKUP_NAME", activityBackupRestore, activityBackupRestore.getResultCallback());
                return;
            case 1:
                ActivityBackupRestore activityBackupRestore2 = this.activity;
                Intent intent2;
                Uri data2;
                if (result.getResultCode() != Activity.RESULT_OK || (intent2 = result.getData()) == null || (data2 = intent2.getData()) == null) {
                    return;
                }
                activityBackupRestore2.getContentResolver().takePersistableUriPermission(data2, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activityBackupRestore2.setSelectedUri(data2);
                // Restore starts right away with no name dialog; the coroutine belongs to the
                // activity's lifecycle scope and is cancelled along with it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityBackupRestore2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreTask(activityBackupRestore2, null, (byte) 0));
                return;
            case 2:
                ActivityBackupRestore activityBackupRestore3 = this.activity;
                Intent intent3;
                Uri data3;
                if (result.getResultCode() != Activity.RESULT_OK || (intent3 = result.getData()) == null || (data3 = intent3.getData()) == null) {
                    return;
                }
                activityBackupRestore3.getContentResolver().takePersistableUriPermission(data3, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activityBackupRestore3.setSelectedUri(data3);
                String appName2 = activityBackupRestore3.getString(R.string.app_name);
                String pattern2 = "'" + appName2 + "'_yyyyMMdd_HHmmss";
                Locale locale2 = Locale.getDefault();
                String format2 = new SimpleDateFormat(pattern2, locale2).format(new Date(System.currentTimeMillis()));
                FragmentManager fragmentHost2 = activityBackupRestore3.getSupportFragmentManager();
                FileNameDialog dialog2 = new FileNameDialog();
                Bundle bundle2 = new Bundle();
                // Follows the same flow as mode 0, but with the photo backup title, a .zip
                // extension and its own tag.
                bundle2.putInt("title_id", R.string.menu_manual_backup_photo);
                bundle2.putString("file_name", format2);
                bundle2.putString("ext", ".zip");
                dialog2.setArguments(bundle2);
                DialogUtils.show(fragmentHost2, dialog2, "DIALOG_BACKUP_NAME_PHOTO", activityBackupRestore3, activityBackupRestore3.getResultCallback());
                return;
            // Any mode other than 0, 1 and 2 ends up here and restores with flag 1.
            default:
                ActivityBackupRestore activityBackupRestore4 = this.activity;
                Intent intent4;
                Uri data4;
                if (result.getResultCode() != Activity.RESULT_OK || (intent4 = result.getData()) == null || (data4 = intent4.getData()) == null) {
                    return;
                }
                activityBackupRestore4.getContentResolver().takePersistableUriPermission(data4, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activityBackupRestore4.setSelectedUri(data4);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityBackupRestore4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreTask(activityBackupRestore4, null, (byte) 1));
                return;
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        ActivityBackupRestore activityBackupRestore = this.activity;
        // Only an ok result starts a backup; any other result, and any unknown request key, does
        // nothing.
        if (requestKey.equals("DIALOG_BACKUP_NAME")) {
            if (ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
                // The whole dialog result bundle goes to BackupTask, with flag 0 for the
                // DIALOG_BACKUP_NAME dialog and flag 1 for the photo dialog.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityBackupRestore), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackupTask(activityBackupRestore, bundle, null, (byte) 0));
                return;
            }
            return;
        }
        if (requestKey.equals("DIALOG_BACKUP_NAME_PHOTO")) {
            if (ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityBackupRestore), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackupTask(activityBackupRestore, bundle, null, (byte) 1));
                return;
            }
            return;
        }
    }
}
