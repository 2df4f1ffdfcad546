/*
 * Finds the app's Drive folder, lists the notepad.db backups in it and downloads the first one
 * next to the local database, renaming it over the database path when the download is complete.
 * DriveBackup.restoreFromDrive then handles the rest of the restore for the same folder, and its
 * result is returned unchanged. A missing folder or an empty listing gives the restore error
 * message, and any other failure except cancellation becomes an error result.
 */
package net.raltatia.category_notes.ui;

import android.content.Context;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import net.raltatia.category_notes.R;

import unnamed.DriveBackup;
import unnamed.ExceptionMessages;
import unnamed.ExportResult;
import unnamed.ThemeUtilsKt;

/**
 * Drive restore: the database and the photos from the app's Drive folder. Run on a
 * background dispatcher, with the database closed.
 */
public final class RestoreDatabaseTask {
    public final ActivityBackupRestore.BackupRestoreFragment activity;

    public RestoreDatabaseTask(ActivityBackupRestore.BackupRestoreFragment backupRestoreFragment) {
        this.activity = backupRestoreFragment;
    }

    public final ExportResult run() {
        final Context context = this.activity.requireContext();
        Drive driveService = this.activity.getMGoogleDriveService();
        if (driveService == null) {
            ThemeUtilsKt.throwUninitialized("mGoogleDriveService");
            throw null;
        }
        try {
            final File findAppFolder = DriveBackup.findAppFolder(context, driveService);
            if (findAppFolder == null) {
                return new ExportResult(null, true, context.getString(R.string.msg_restore_error));
            }
            // Only the id field is requested, as the download needs nothing else.
            FileList fileList = driveService.files().list().setQ("'" + findAppFolder.getId() + "' in parents and trashed = false and mimeType = 'application/octet-stream' and name = 'notepad.db'").setFields("files(id)").execute();
            final List<File> backups = new ArrayList<>();
            Drive.Files.List list = driveService.files().list();
            String pageToken;
            do {
                List<File> files = fileList.getFiles();
                backups.addAll(files);
                list.setPageToken(fileList.getNextPageToken());
                pageToken = list.getPageToken();
            } while (pageToken != null && pageToken.length() != 0);
            if (backups.isEmpty()) {
                return new ExportResult(null, true, context.getString(R.string.msg_restore_error));
            }
            // setAlt("media") with executeMedia fetches the file's content rather than its
            // metadata.
            InputStream stream = driveService.files().get(backups.get(0).getId()).setAlt("media").executeMedia().getContent();
            String path = context.getDatabasePath("notepad.db").getPath();
            // The temporary file sits beside the database, for example as notepad.db.download, so
            // the rename stays within one directory.
            java.io.File file = new java.io.File(path + ".download");
            // The local database file is replaced only once the whole download is written.
            try {
                DriveBackup.writeStreamToFile(file, stream);
            } finally {
                // The stream is closed even when writing the file fails.
                stream.close();
            }
            // renameTo reports failure by returning false, so an IOException is thrown to reach
            // the error result below.
            if (!file.renameTo(new java.io.File(path))) {
                throw new java.io.IOException();
            }
            return DriveBackup.restoreFromDrive(context, driveService, findAppFolder.getId());
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            return new ExportResult(null, true, ExceptionMessages.describe(e));
        }
    }
}
