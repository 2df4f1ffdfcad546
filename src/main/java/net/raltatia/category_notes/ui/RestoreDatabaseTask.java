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

import unnamed.Continuation;
import unnamed.CoroutineScope;
import unnamed.DriveBackup;
import unnamed.ExceptionMessages;
import unnamed.ExportResult;
import unnamed.Marker;
import unnamed.ResultHelper2;
import unnamed.SuspendFunction2;
import unnamed.SuspendLambda;
import unnamed.ThemeUtilsKt;

/**
 * Coroutine body that downloads notepad.db from the Drive app folder over the local database file.
 * Any failure comes back as an ExportResult with the flag true.
 */
public final class RestoreDatabaseTask extends SuspendLambda implements SuspendFunction2 {
    public final ActivityBackupRestore.BackupRestoreFragment activity;

    public RestoreDatabaseTask(ActivityBackupRestore.BackupRestoreFragment backupRestoreFragment, Continuation continuation) {
        super(2, continuation);
        this.activity = backupRestoreFragment;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new RestoreDatabaseTask(this.activity, continuation);
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        return ((RestoreDatabaseTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Marker.INSTANCE);
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultHelper2.throwOnFailure(obj);
        final Context requireContext = this.activity.requireContext();
        Drive driveService = this.activity.mGoogleDriveService;
        // This check is outside the try, so a missing Drive service propagates instead of becoming
        // an error result.
        if (driveService == null) {
            ThemeUtilsKt.throwUninitialized("mGoogleDriveService");
            throw null;
        }
        try {
            final File findAppFolder = DriveBackup.findAppFolder(requireContext, driveService);
            // Restore never creates the folder. If there is no folder, there is nothing to
            // restore.
            if (findAppFolder == null) {
                String string = requireContext.getString(R.string.msg_restore_error);
                string.getClass();
                return new ExportResult(null, true, string);
            }
            // The query must match the name and MIME type used by BackupDatabaseTask. Only ids are
            // requested, because the download needs nothing else.
            FileList fileList = driveService.files().list().setQ("'" + findAppFolder.getId() + "' in parents and trashed = false and mimeType = 'application/octet-stream' and name = 'notepad.db'").setFields("files(id)").execute();
            final ArrayList arrayList = new ArrayList();
            Drive.Files.List list = driveService.files().list();
            String pageToken;
            do {
                List<File> files = fileList.getFiles();
                arrayList.addAll(files);
                list.setPageToken(fileList.getNextPageToken());
                pageToken = list.getPageToken();
            } while (pageToken != null && pageToken.length() != 0);
            if (arrayList.isEmpty()) {
                String string2 = requireContext.getString(R.string.msg_restore_error);
                string2.getClass();
                return new ExportResult(null, true, string2);
            }
            // alt=media fetches the file body rather than its metadata. The first match is used,
            // and the query sets no ordering.
            InputStream stream = driveService.files().get(((File) arrayList.get(0)).getId()).setAlt("media").executeMedia().getContent();
            String path = requireContext.getDatabasePath("notepad.db").getPath();
            java.io.File file = new java.io.File(path);
            stream.getClass();
            // Overwrites the local database file in place.
            DriveBackup.writeStreamToFile(file, stream);
            stream.close();
            String id = findAppFolder.getId();
            id.getClass();
            return DriveBackup.restoreFromDrive(requireContext, driveService, id);
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e2) {
            String describe = ExceptionMessages.describe(e2);
            describe.getClass();
            return new ExportResult(null, true, describe);
        }
    }
}
