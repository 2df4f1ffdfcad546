/*
 * Writes a backup into the folder tree the user picked and reports the outcome as an ExportResult
 * that holds an error flag and a localized message. Kind 0 copies the database file through file
 * channels. Any other kind goes to PhotoBackup.backupPhotos. Failures become error results, except
 * cancellation, which is rethrown.
 */
package unnamed;

import android.net.Uri;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.concurrent.CancellationException;

import androidx.documentfile.provider.DocumentFile;

import kotlin.io.CloseableKt;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityBackupRestore;

/**
 * Local backup into the picked folder under the given file name (kind 0: the database; kind 1:
 * the photos as a zip), run by BackupTask on a background dispatcher.
 */
public final class BackupCoroutine {
    /**
     * Picks the branch in run: 0 copies the database, and every other value goes to photo backup.
     */
    public final byte kind;
    public final ActivityBackupRestore activity;
    public final String fileName;

    public final ExportResult run() {
        ActivityBackupRestore activityBackupRestore = this.activity;
        switch (kind) {
            case 0: {
                Uri uri = activityBackupRestore.getSelectedUri();
                if (uri == null) {
                    // If throwUninitialized returns, the following throw null raises a
                    // NullPointerException, so this branch never continues without a URI.
                    ThemeUtilsKt.throwUninitialized("mPermissionUri");
                    throw null;
                }
                try {
                    DocumentFile documentFile = DocumentFile.fromTreeUri(activityBackupRestore, uri).createFile("application/octet-stream", fileName);
                    Closeable outputStream;
                    // A document that could not be created, or a null output stream, gives an
                    // error result with the generic backup-error message instead of an exception.
                    if (documentFile == null
                            || (outputStream = activityBackupRestore.getContentResolver().openOutputStream(documentFile.getUri())) == null) {
                        String message = activityBackupRestore.getString(R.string.msg_backup_error);
                        return new ExportResult(null, true, message);
                    }
                    ExportResult result;
                    // Copies the database file into the new document, closing both streams like a nested "use".
                    try {
                        FileInputStream inputStream = new FileInputStream(activityBackupRestore.getDatabasePath("notepad.db").getPath());
                        try {
                            FileChannel fileChannel = inputStream.getChannel();
                            // This cast only works if openOutputStream returned a
                            // FileOutputStream; any other stream type throws ClassCastException,
                            // which the Exception handler turns into an error result.
                            FileChannel fileChannel2 = ((FileOutputStream)outputStream).getChannel();
                            // Asks for the source file's full size, starting at position 0, in a
                            // single call.
                            fileChannel.transferTo(0L, fileChannel.size(), fileChannel2);
                            fileChannel.close();
                            fileChannel2.close();
                        }
                        catch (Throwable throwable) {
                            // On failure the input stream is closed with the throwable attached,
                            // and the original error is rethrown to the output-stream handler and
                            // then to the outer catches.
                            CloseableKt.closeFinally(inputStream, throwable);
                            throw throwable;
                        }
                        inputStream.close();
                        String message = activityBackupRestore.getString(R.string.msg_backup_successful);
                        result = new ExportResult(null, false, message);
                    }
                    catch (Throwable throwable) {
                        // Closes the output stream the same way, so both streams are closed on any
                        // failure before the error reaches the outer handlers.
                        CloseableKt.closeFinally(outputStream, throwable);
                        throw throwable;
                    }
                    outputStream.close();
                    return result;
                }
                catch (CancellationException cancellationException) {
                    throw cancellationException;
                }
                catch (Exception exception) {
                    // Any other exception becomes an error result whose message describes the
                    // exception.
                    String message = ExceptionMessages.describe(exception);
                    return new ExportResult(null, true, message);
                }
            }
            default: {
                Uri uri = activityBackupRestore.getSelectedUri();
                if (uri == null) {
                    ThemeUtilsKt.throwUninitialized("mPermissionUri");
                    throw null;
                }
                // Photo backup builds and returns its own ExportResult.
                return PhotoBackup.backupPhotos(activityBackupRestore, uri, fileName);
            }
        }
    }

    public BackupCoroutine(ActivityBackupRestore activityBackupRestore, String fileName, byte kind) {
        this.kind = kind;
        this.activity = activityBackupRestore;
        this.fileName = fileName;
    }
}
