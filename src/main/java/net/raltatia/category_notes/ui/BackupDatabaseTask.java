/*
 * Uploads the local notepad.db file into the app's Drive folder, which DriveBackup finds or
 * creates, and then hands the rest of the backup to DriveBackup.backupToDrive with the same folder
 * id. Every failure other than coroutine cancellation comes back as an ExportResult with its error
 * flag set, so the caller checks isError rather than catching.
 */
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
        final Context context = this.activity.requireContext();
        Drive driveService = this.activity.getMGoogleDriveService();
        // An unset Drive service is reported through throwUninitialized, so no Drive call is made
        // without it.
        if (driveService == null) {
            ThemeUtilsKt.throwUninitialized("mGoogleDriveService");
            throw null;
        }
        try {
            File appFolder = DriveBackup.getOrCreateAppFolder(context, driveService);
            String path = context.getDatabasePath("notepad.db").getPath();
            final Uri fromFile = Uri.fromFile(new java.io.File(path));
            String uploadPath = fromFile.getPath();
            File file = null;
            // With no path from the URI, nothing is uploaded and file stays null, which leads to
            // the backup error result below.
            if (uploadPath != null) {
                ContentResolver contentResolver = context.getContentResolver();
                java.io.File databaseFile = new java.io.File(uploadPath);
                FileContent fileContent = new FileContent(contentResolver.getType(fromFile), databaseFile);
                File metadata = new File();
                metadata.setParents(Collections.singletonList(appFolder.getId()));
                metadata.setName(databaseFile.getName());
                metadata.setMimeType("application/octet-stream");
                metadata.setDescription(context.getString(R.string.str_database_backup));
                // execute blocks until Drive has stored the file and returns its metadata, whose
                // id is passed to deleteBackupFiles later.
                file = driveService.files().create(metadata, fileContent).execute();
            }
            if (file == null) {
                return new ExportResult(null, true, context.getString(R.string.msg_backup_error));
            }
            String id = appFolder.getId();
            ExportResult result = DriveBackup.backupToDrive(context, driveService, id);
            // Earlier backups in the folder are removed only once the new copy is stored.
            if (!result.isError()) {
                // The ids passed are those of the database file just created and of the file named
                // by the result's data.
                DriveBackup.deleteBackupFiles(driveService, id, Arrays.asList(file.getId(), (String) result.getData()));
            }
            return result;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            return new ExportResult(null, true, ExceptionMessages.describe(e));
        }
    }
}
