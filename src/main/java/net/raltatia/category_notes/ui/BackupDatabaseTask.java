package net.raltatia.category_notes.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.util.concurrent.CancellationException;

import net.raltatia.category_notes.R;

import unnamed.Continuation;
import unnamed.CoroutineScope;
import unnamed.DriveBackup;
import unnamed.DriveParents;
import unnamed.ExceptionMessages;
import unnamed.ExportResult;
import unnamed.FileContent;
import unnamed.Marker;
import unnamed.ResultHelper2;
import unnamed.SuspendFunction2;
import unnamed.SuspendLambda;
import unnamed.ThemeUtilsKt;

/**
 * Coroutine body that uploads the local notepad.db into the Drive app folder. Any failure comes
 * back as an ExportResult with the flag true instead of being thrown.
 */
public final class BackupDatabaseTask extends SuspendLambda implements SuspendFunction2 {
    public final ActivityBackupRestore.BackupRestoreFragment activity;

    public BackupDatabaseTask(ActivityBackupRestore.BackupRestoreFragment backupRestoreFragment, Continuation continuation) {
        super(2, continuation);
        this.activity = backupRestoreFragment;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new BackupDatabaseTask(this.activity, continuation);
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh task bound to the given continuation and runs it.
        return ((BackupDatabaseTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Marker.INSTANCE);
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        File findOrCreateAppFolder;
        ResultHelper2.throwOnFailure(obj);
        final Context requireContext = this.activity.requireContext();
        Drive driveService = this.activity.mGoogleDriveService;
        // This check is outside the try, so a missing Drive service is thrown to the caller rather
        // than turned into an error result.
        if (driveService == null) {
            ThemeUtilsKt.throwUninitialized("mGoogleDriveService");
            throw null;
        }
        try {
            findOrCreateAppFolder = DriveBackup.getOrCreateAppFolder(requireContext, driveService);
            // Earlier backups in the folder are removed before the new copy is uploaded.
            DriveBackup.deleteBackupFiles(driveService, findOrCreateAppFolder.getId());
            String path = requireContext.getDatabasePath("notepad.db").getPath();
            final Uri fromFile = Uri.fromFile(new java.io.File(path));
            String path2 = fromFile.getPath();
            File file = null;
            if (path2 != null) {
                ContentResolver contentResolver = requireContext.getContentResolver();
                java.io.File file2 = new java.io.File(path2);
                FileContent fileContent = new FileContent(file2, contentResolver.getType(fromFile));
                File file3 = new File();
                file3.setParents(DriveParents.of(findOrCreateAppFolder.getId()));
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
            return DriveBackup.backupToDrive(requireContext, driveService, id);
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e2) {
            String describe = ExceptionMessages.describe(e2);
            describe.getClass();
            return new ExportResult(null, true, describe);
        }
    }
}
