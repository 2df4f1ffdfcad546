package unnamed;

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
    public final byte mode;
    public final ActivityBackupRestore activity;

    public BackupRestoreCallback(ActivityBackupRestore activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        switch (this.mode) {
            case 0:
                int i = ActivityBackupRestore.INIT_FLAG;
                ActivityResult parcelHolderA = obj;
                ActivityBackupRestore activityBackupRestore = this.activity;
                Intent intent;
                Uri data;
                if (parcelHolderA.getResultCode() != -1 || (intent = parcelHolderA.getData()) == null || (data = intent.getData()) == null) {
                    return;
                }
                activityBackupRestore.getContentResolver().takePersistableUriPermission(data, 3);
                activityBackupRestore.setSelectedUri(data);
                String string = activityBackupRestore.getString(R.string.app_name);
                String str = "'" + string + "'_yyyyMMdd_HHmmss";
                Locale locale = Locale.getDefault();
                String format = new SimpleDateFormat(str, locale).format(new Date(System.currentTimeMillis()));
                FragmentManager fragmentHost = activityBackupRestore.getSupportFragmentManager();
                FileNameDialog dialog = new FileNameDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", R.string.menu_manual_backup);
                bundle.putString("file_name", format);
                bundle.putString("ext", "");
                dialog.setArguments(bundle);
                DialogUtils.show(fragmentHost, dialog, "DIALOG_BACKUP_NAME", activityBackupRestore, activityBackupRestore.getResultCallback());
                return;
            case 1:
                int i2 = ActivityBackupRestore.INIT_FLAG;
                ActivityResult parcelHolderA2 = obj;
                ActivityBackupRestore activityBackupRestore2 = this.activity;
                Intent intent2;
                Uri data2;
                if (parcelHolderA2.getResultCode() != -1 || (intent2 = parcelHolderA2.getData()) == null || (data2 = intent2.getData()) == null) {
                    return;
                }
                activityBackupRestore2.getContentResolver().takePersistableUriPermission(data2, 3);
                activityBackupRestore2.setSelectedUri(data2);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityBackupRestore2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreTask(activityBackupRestore2, null, (byte) 0));
                return;
            case 2:
                int i3 = ActivityBackupRestore.INIT_FLAG;
                ActivityResult parcelHolderA3 = obj;
                ActivityBackupRestore activityBackupRestore3 = this.activity;
                Intent intent3;
                Uri data3;
                if (parcelHolderA3.getResultCode() != -1 || (intent3 = parcelHolderA3.getData()) == null || (data3 = intent3.getData()) == null) {
                    return;
                }
                activityBackupRestore3.getContentResolver().takePersistableUriPermission(data3, 3);
                activityBackupRestore3.setSelectedUri(data3);
                String string2 = activityBackupRestore3.getString(R.string.app_name);
                String str2 = "'" + string2 + "'_yyyyMMdd_HHmmss";
                Locale locale2 = Locale.getDefault();
                String format2 = new SimpleDateFormat(str2, locale2).format(new Date(System.currentTimeMillis()));
                FragmentManager fragmentHost2 = activityBackupRestore3.getSupportFragmentManager();
                FileNameDialog dialog2 = new FileNameDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("title_id", R.string.menu_manual_backup_photo);
                bundle2.putString("file_name", format2);
                bundle2.putString("ext", ".zip");
                dialog2.setArguments(bundle2);
                DialogUtils.show(fragmentHost2, dialog2, "DIALOG_BACKUP_NAME_PHOTO", activityBackupRestore3, activityBackupRestore3.getResultCallback());
                return;
            default:
                int i4 = ActivityBackupRestore.INIT_FLAG;
                ActivityResult parcelHolderA4 = obj;
                ActivityBackupRestore activityBackupRestore4 = this.activity;
                Intent intent4;
                Uri data4;
                if (parcelHolderA4.getResultCode() != -1 || (intent4 = parcelHolderA4.getData()) == null || (data4 = intent4.getData()) == null) {
                    return;
                }
                activityBackupRestore4.getContentResolver().takePersistableUriPermission(data4, 3);
                activityBackupRestore4.setSelectedUri(data4);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityBackupRestore4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreTask(activityBackupRestore4, null, (byte) 1));
                return;
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        int i = ActivityBackupRestore.INIT_FLAG;
        ActivityBackupRestore activityBackupRestore = this.activity;
        if (str.equals("DIALOG_BACKUP_NAME")) {
            if (ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityBackupRestore), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackupTask(activityBackupRestore, bundle, null, (byte) 0));
                return;
            }
            return;
        }
        if (str.equals("DIALOG_BACKUP_NAME_PHOTO")) {
            if (ThemeUtilsKt.equal(bundle.getString("result"), "ok")) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityBackupRestore), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackupTask(activityBackupRestore, bundle, null, (byte) 1));
                return;
            }
            return;
        }
    }
}
