package net.raltatia.category_notes.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CancellationException;

import net.raltatia.category_notes.R;

import unnamed.DriveBackup;
import unnamed.ExceptionMessages;
import unnamed.ExportResult;
import unnamed.ThemeUtilsKt;

/**
 * Drive backup: the database and the photos into the app's Drive folder, older backup files
 * removed once the new ones are stored. Run on a background dispatcher.
 */
public final class BackupDatabaseTask {
    public final ActivityBackupRestore.BackupRestoreFragment activity;

    public BackupDatabaseTask(ActivityBackupRestore.BackupRestoreFragment backupRestoreFragment) {
        this.activity = backupRestoreFragment;
    }

    public final ExportResult run() {
        File findOrCreateAppFolder;
        final Context requireContext = this.activity.requireContext();
        Drive driveService = this.activity.getMGoogleDriveService();
        // This check is outside the try, so a missing Drive service is thrown to the caller rather
        // than turned into an error result.
        if (driveService == null) {
            ThemeUtilsKt.throwUninitialized("mGoogleDriveService");
            throw null;
        }
        try {
            findOrCreateAppFolder = DriveBackup.getOrCreateAppFolder(requireContext, driveService);
            String path = requireContext.getDatabasePath("notepad.db").getPath();
            final Uri fromFile = Uri.fromFile(new java.io.File(path));
            String path2 = fromFile.getPath();
            File file = null;
            if (path2 != null) {
                ContentResolver contentResolver = requireContext.getContentResolver();
                java.io.File file2 = new java.io.File(path2);
                FileContent fileContent = new FileContent(contentResolver.getType(fromFile), file2);
                File file3 = new File();
                file3.setParents(Collections.singletonList(findOrCreateAppFolder.getId()));
                file3.setName(file2.getName());
                // The name notepad.db and this MIME type must match the queries in
                // RestoreDatabaseTask and FindBackupTask, or the upload is never found.
                file3.setMimeType("application/octet-stream");
                file3.setDescription(requireContext.getString(R.string.str_database_backup));
                file = driveService.files().create(file3, fileContent).execute();
            }
            if (file == null) {
                String string = requireContext.getString(R.string.msg_backup_error);
                string.getClass();
                return new ExportResult(null, true, string);
            }
            String id = findOrCreateAppFolder.getId();
            id.getClass();
            ExportResult result = DriveBackup.backupToDrive(requireContext, driveService, id);
            // Earlier backups in the folder are removed only once the new copy is stored.
            if (!result.isError()) {
                DriveBackup.deleteBackupFiles(driveService, id, Arrays.asList(file.getId(), (String) result.getData()));
            }
            return result;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e2) {
            String describe = ExceptionMessages.describe(e2);
            describe.getClass();
            return new ExportResult(null, true, describe);
        }
    }
}
