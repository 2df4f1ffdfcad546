/*
 * Backs up the app's files/photo directory into a zip and restores it, writing to the cache
 * directory or a document tree chosen by uri, and reading from the cache directory or a content
 * uri. Both operations return an ExportResult whose flag is true with the error messages and false
 * with the success messages; failures become error results, while coroutine cancellation
 * propagates. addToZip walks the directory recursively. runAsync lets a BroadcastReceiver launch
 * work in a new coroutine scope on Dispatchers.Default.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import androidx.documentfile.provider.DocumentFile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import net.raltatia.category_notes.R;

public abstract class PhotoBackup {

    /**
     * goAsync has to be called while onReceive runs; its PendingResult is handed to
     * PendingResultTask together with the action.
     */
    public static void runAsync(BroadcastReceiver receiver, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> action) {
        CoroutineScope context = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        BroadcastReceiver.PendingResult pendingResult = receiver.goAsync();
        BuildersKt.launch(context, EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new PendingResultTask(action, pendingResult, null,
                (byte) 4));
    }

    /**
     * Writes each regular file under targetFile as an entry named only by its file name, so
     * subdirectories are flattened into the archive root, and two files with the same name in
     * different subdirectories make ZipOutputStream throw a ZipException for the duplicate entry.
     */
    public static void addToZip(ZipOutputStream zos, File targetFile) {
        try {
            // One 1 KiB copy buffer per call; each recursive call allocates its own.
            byte[] buf = new byte[1024];
            if (targetFile.isDirectory()) {
                File[] targetList = targetFile.listFiles();
                // listFiles returns null when the directory can't be read, and such a directory
                // adds nothing.
                if (targetList != null) {
                    int delimIndex;
                    delimIndex = 0;
                    int i = targetList.length;
                    for (; delimIndex < i; delimIndex++) {
                        addToZip(zos, targetList[delimIndex]);
                    }
                }
                return;
            }
            File file = targetFile;
            zos.putNextEntry(new ZipEntry(file.getName()));
            BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file));
            try {
                while (true) {
                    int length = fis.read(buf, 0, 1024);
                    if (length == -1) {
                        break;
                    }
                    zos.write(buf, 0, length);
                }
            } catch (Throwable value) {
                // On a read or write failure the input stream is closed, with any close error
                // added as suppressed, and the original throwable rethrown.
                try {
                    throw value;
                } finally {
                    CloseableKt.closeFinally(fis, value);
                }
            }

            fis.close();
            // The entry is finished only after the whole file is copied, before the next
            // putNextEntry.
            zos.closeEntry();
        } catch (Throwable throwable) {
            // Checked IOExceptions reach the caller with their original type even though the
            // method declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * With a null uri the archive goes to cacheDir/fileName; otherwise a zip document is created
     * in the tree at uri, and any step that yields no stream produces the backup-error result.
     */
    public static ExportResult backupPhotos(Context context, Uri uri, String fileName) {
        OutputStream outputStream;
        ZipOutputStream zos = null;
        try {
            File filesDir = new File(context.getFilesDir(), "photo");
            // A missing photo directory is created, so even an empty archive can be written; if it
            // can't be created, the IOException becomes an error result.
            if(filesDir.exists() || filesDir.mkdirs()) {
                if (uri == null) {
                    zos = new ZipOutputStream(new FileOutputStream(context.getCacheDir().getAbsolutePath() + "/" + fileName));
                } else {
                    // The display name drops ".zip", so "photos.zip" becomes "photos"; createFile
                    // returns null when the document can't be created.
                    DocumentFile document = DocumentFile.fromTreeUri(context, uri).createFile("application/zip", StringsKt.replace(fileName, ".zip", "", false));
                    if (document != null) {
                        outputStream = context.getContentResolver().openOutputStream(document.getUri());
                        zos = outputStream != null ? new ZipOutputStream(outputStream) : null;
                    } else {
                        zos = null;
                    }
                }
            } else {
                throw new IOException();
            }
            if (zos == null) {
                String error = context.getString(R.string.msg_backup_error);
                return new ExportResult(null, true, error);
            }
            // Closing the archive writes its central directory, so success is reported only after
            // the close succeeds.
            addToZip(zos, filesDir);
            zos.close();

            String success = context.getString(R.string.msg_backup_successful);
            return new ExportResult(null, false, success);
        } catch(CancellationException cancellation) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of reporting an
            // error.
            throw cancellation;
        } catch(Exception e) {
            // Any other exception, including SecurityException, becomes an error result carrying
            // its message; an archive already opened is closed.
            CloseableKt.closeFinally(zos, e);
            String message = ExceptionMessages.describe(e);
            return new ExportResult(null, true, message);
        }
    }

    /**
     * Reads cacheDir/photo.zip when photoFile is null and otherwise opens the content uri
     * read-only, then empties the photo directory and extracts each file entry into it.
     */
    public static ExportResult restorePhotos(Context c, Uri photoFile) {
        ZipInputStream zin = null;
        ParcelFileDescriptor pfd = null;

        try {
            byte[] buffer = new byte[1024];
            if (photoFile == null) {
                zin = new ZipInputStream(new FileInputStream(c.getCacheDir().getAbsolutePath() + "/photo.zip"));
                pfd = null;
            } else {
                pfd = c.getContentResolver().openFileDescriptor(photoFile, "r");
                if (pfd != null) {
                    zin = new ZipInputStream(new FileInputStream(pfd.getFileDescriptor()));
                } else {
                    zin = null;
                }
            }
            // When the provider returns no descriptor, the restore-error result comes back before
            // any photo is deleted.
            if (zin == null) {
                String message = c.getString(R.string.msg_restore_error);
                return new ExportResult(null, true, message);
            } else {
                File photoDir = new File(c.getFilesDir(), "photo");
                if (photoDir.exists() || photoDir.mkdirs()) {
                    // Existing photos are deleted before extraction; a file that can't be deleted
                    // is only logged, and a non-empty subdirectory can't be deleted this way.
                    File[] files = photoDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (!file.delete()) {
                                Log.e("restorePhoto", "Failed to delete file:" + file.getAbsolutePath());
                            }
                        }
                    }
                    while (true) {
                        ZipEntry ze = zin.getNextEntry();
                        if (ze == null) {
                            break;
                        }
                        // Canonical paths resolve ".." and links, so an entry like "../x" resolves
                        // to a sibling of photoDir and throws SecurityException, which the catch
                        // turns into an error result; the appended separator stops a sibling such
                        // as "photo2" from passing the prefix test.
                        File newFile = new File(photoDir, ze.getName());
                        String destDirPath = photoDir.getCanonicalPath();
                        String destCanonicalPath = newFile.getCanonicalPath();

                        // Entries must stay inside the photo directory.
                        if (!destCanonicalPath.equals(destDirPath)
                                && !StringsKt.startsWith(destCanonicalPath, destDirPath + File.separator, false)) {
                            throw new SecurityException();
                        } else if (!ze.isDirectory()) {
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newFile));
                            try {
                                while (true) {
                                    // read returns -1 at the end of the current entry, not of the
                                    // archive, so each loop copies exactly one entry.
                                    int length = zin.read(buffer);
                                    if (length == -1) {
                                        break;
                                    }
                                    bos.write(buffer, 0, length);
                                }
                            } catch (Throwable th) {
                                // The output file is closed with any close error added as
                                // suppressed, and the original failure reaches the outer catch.
                                CloseableKt.closeFinally(bos, th);
                                throw th;
                            }
                            bos.close();
                        }
                    }

                    // The zip stream and the descriptor are both closed before success is
                    // reported.
                    zin.close();
                    if (pfd != null) {
                        pfd.close();
                    }

                    String message = c.getString(R.string.msg_restore_successful);
                    return new ExportResult(null, false, message);
                } else {
                    throw new IOException();
                }
            }
        } catch (CancellationException cancellation) {
            throw cancellation;
        } catch (Exception e) {
            // closeFinally does nothing on null, so whichever of zin and pfd was opened gets
            // closed, with close errors attached to e as suppressed.
            CloseableKt.closeFinally(zin, e);
            CloseableKt.closeFinally(pfd, e);
            String message = ExceptionMessages.describe(e);
            return new ExportResult(null, true, message);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the throwable
        // propagates unchanged.
        throw (T) thrown;
    }

}
