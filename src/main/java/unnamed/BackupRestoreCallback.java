package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityBackupRestore;

public final class BackupRestoreCallback implements ActivityResultHandler, FragmentResultHandler {
    public final byte mode;
    public final ActivityBackupRestore activity;

    public BackupRestoreCallback(ActivityBackupRestore activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                int i = ActivityBackupRestore.INIT_FLAG;
                ParcelHolderA parcelHolderA = (ParcelHolderA) obj;
                ActivityBackupRestore activityBackupRestore = this.activity;
                Intent intent;
                Uri data;
                if (parcelHolderA.resultCode != -1 || (intent = parcelHolderA.intent) == null || (data = intent.getData()) == null) {
                    return;
                }
                activityBackupRestore.getContentResolver().takePersistableUriPermission(data, 3);
                activityBackupRestore.selectedUri = data;
                String string = activityBackupRestore.getString(R.string.app_name);
                String str = Strings.concat("'", string, "");
                Locale locale = Locale.getDefault();
                String format = new SimpleDateFormat(str, locale).format(new Date(System.currentTimeMillis()));
                FragmentHost fragmentHost = activityBackupRestore.getFragmentHost();
                FileNameDialog dialog = new FileNameDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", R.string.menu_manual_backup);
                bundle.putString("file_name", format);
                bundle.putString("", "");
                dialog.applyArguments(bundle);
                DialogHelper.show(fragmentHost, dialog, "DIALOG_BACKUP_NAME", activityBackupRestore, activityBackupRestore.resultCallback);
                return;
            case 1:
                int i2 = ActivityBackupRestore.INIT_FLAG;
                ParcelHolderA parcelHolderA2 = (ParcelHolderA) obj;
                ActivityBackupRestore activityBackupRestore2 = this.activity;
                Intent intent2;
                Uri data2;
                if (parcelHolderA2.resultCode != -1 || (intent2 = parcelHolderA2.intent) == null || (data2 = intent2.getData()) == null) {
                    return;
                }
                activityBackupRestore2.getContentResolver().takePersistableUriPermission(data2, 3);
                activityBackupRestore2.selectedUri = data2;
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(activityBackupRestore2), null, null, new RestoreTask(activityBackupRestore2, null, (byte) 0), 3);
                return;
            case 2:
                int i3 = ActivityBackupRestore.INIT_FLAG;
                ParcelHolderA parcelHolderA3 = (ParcelHolderA) obj;
                ActivityBackupRestore activityBackupRestore3 = this.activity;
                Intent intent3;
                Uri data3;
                if (parcelHolderA3.resultCode != -1 || (intent3 = parcelHolderA3.intent) == null || (data3 = intent3.getData()) == null) {
                    return;
                }
                activityBackupRestore3.getContentResolver().takePersistableUriPermission(data3, 3);
                activityBackupRestore3.selectedUri = data3;
                String string2 = activityBackupRestore3.getString(R.string.str_category_23);
                String str2 = Strings.concat("'", string2, "");
                Locale locale2 = Locale.getDefault();
                String format2 = new SimpleDateFormat(str2, locale2).format(new Date(System.currentTimeMillis()));
                FragmentHost fragmentHost2 = activityBackupRestore3.getFragmentHost();
                FileNameDialog dialog2 = new FileNameDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("title_id", R.string.menu_manual_backup_photo);
                bundle2.putString("file_name", format2);
                bundle2.putString("", ".zip");
                dialog2.applyArguments(bundle2);
                DialogHelper.show(fragmentHost2, dialog2, "DIALOG_BACKUP_NAME_PHOTO", activityBackupRestore3, activityBackupRestore3.resultCallback);
                return;
            default:
                int i4 = ActivityBackupRestore.INIT_FLAG;
                ParcelHolderA parcelHolderA4 = (ParcelHolderA) obj;
                ActivityBackupRestore activityBackupRestore4 = this.activity;
                Intent intent4;
                Uri data4;
                if (parcelHolderA4.resultCode != -1 || (intent4 = parcelHolderA4.intent) == null || (data4 = intent4.getData()) == null) {
                    return;
                }
                activityBackupRestore4.getContentResolver().takePersistableUriPermission(data4, 3);
                activityBackupRestore4.selectedUri = data4;
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(activityBackupRestore4), null, null, new RestoreTask(activityBackupRestore4, null, (byte) 1), 3);
                return;
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, String str) {
        int i = ActivityBackupRestore.INIT_FLAG;
        ActivityBackupRestore activityBackupRestore = this.activity;
        if (str.equals("DIALOG_BACKUP_NAME")) {
            if (ThemeUtilsKt.equal(bundle.getString("result"), "")) {
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(activityBackupRestore), null, null, new BackupTask(activityBackupRestore, bundle, null, (byte) 0), 3);
                return;
            }
            return;
        }
        if (str.equals("DIALOG_BACKUP_NAME_PHOTO")) {
            if (ThemeUtilsKt.equal(bundle.getString("result"), "")) {
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(activityBackupRestore), null, null, new BackupTask(activityBackupRestore, bundle, null, (byte) 1), 3);
                return;
            }
            return;
        }
    }
}
