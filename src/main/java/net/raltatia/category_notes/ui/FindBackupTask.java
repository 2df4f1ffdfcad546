/*
 * Looks up the app's Drive folder and the notepad.db backup in it, then pairs that file with the
 * one DriveBackup.findBackupFile returns for the same folder. A missing folder and an empty
 * listing both give the not-found message. Other failures give an error result with the
 * exception's description, and cancellation is rethrown.
 */
package net.raltatia.category_notes.ui;

import android.content.Context;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Pair;

import net.raltatia.category_notes.R;

import unnamed.DriveBackup;
import unnamed.ExceptionMessages;
import unnamed.ExportResult;
import unnamed.ThemeUtilsKt;

/**
 * The Drive backup's files: the database file and the photo zip, with their dates and sizes.
 * Run on a background dispatcher.
 */
public final class FindBackupTask {
    public final ActivityBackupRestore.BackupRestoreFragment activity;

    public FindBackupTask(ActivityBackupRestore.BackupRestoreFragment backupRestoreFragment) {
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
            File findAppFolder = DriveBackup.findAppFolder(context, driveService);
            if (findAppFolder == null) {
                return new ExportResult(null, true, context.getString(R.string.msg_backup_not_found));
            }
            // The query skips trashed files and matches both the name and the MIME type that the
            // backup task sets. The fields mask means the returned files carry only createdTime
            // and size.
            FileList fileList = driveService.files().list().setQ("'" + findAppFolder.getId() + "' in parents and trashed = false and mimeType = 'application/octet-stream' and name = 'notepad.db'").setFields("files(createdTime,size)").execute();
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
                return new ExportResult(null, true, context.getString(R.string.msg_backup_not_found));
            }
            // Only the first file of the listing is used, even if several matching backups exist.
            File database = backups.get(0);
            File photos = DriveBackup.findBackupFile(driveService, findAppFolder.getId());
            // On success the data is a Pair of the database file and the file from findBackupFile,
            // with the error flag false and an empty message.
            return new ExportResult(new Pair(database, photos), false, "");
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            return new ExportResult(null, true, ExceptionMessages.describe(e));
        }
    }
}
