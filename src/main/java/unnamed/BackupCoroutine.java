package unnamed;

import android.net.Uri;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.concurrent.CancellationException;

import net.raltatia.category_notes.R;
import net.raltatia.category_notes.ui.ActivityBackupRestore;

public final class BackupCoroutine
extends SuspendBlock
implements TwoArgFunction {
    public final byte kind;
    public final ActivityBackupRestore activity;
    public final String fileName;

    @Override
    public final Object invoke(Object object, Object object2) {
        byte by = this.kind;
        Object object3 = UnitValue.INSTANCE;
        TaskScope scope = (TaskScope)object;
        Resumable resumable = (Resumable)object2;

        switch (by) {
            case 0:
                return ((BackupCoroutine)this.create(resumable, scope)).invokeSuspend(object3);
            default:
                return ((BackupCoroutine)this.create(resumable, scope)).invokeSuspend(object3);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        byte by = this.kind;
        String string = this.fileName;
        ActivityBackupRestore activityBackupRestore = this.activity;
        switch (by) {
            case 0: {
                ResultHelper2.throwIfFailure(object);
                Uri uri = activityBackupRestore.selectedUri;
                if (uri == null) {
                    ThemeUtilsKt.throwUninitialized("mPermissionUri");
                    throw null;
                }
                string.getClass();
                try {
                    TaggedHolder documentFile = TaggedHolder.fromTreeUri(activityBackupRestore, uri).createDocumentUri("application/octet-stream", string);
                    Closeable outputStream;
                    if (documentFile == null
                            || (outputStream = activityBackupRestore.getContentResolver().openOutputStream((Uri)documentFile.second)) == null) {
                        String message = activityBackupRestore.getString(R.string.msg_backup_error);
                        message.getClass();
                        return new ExportResult(null, true, message);
                    }
                    ExportResult result;
                    // Copies the database file into the new document, closing both streams like a nested "use".
                    try {
                        FileInputStream inputStream = new FileInputStream(activityBackupRestore.getDatabasePath("notepad.db").getPath());
                        try {
                            FileChannel fileChannel = inputStream.getChannel();
                            FileChannel fileChannel2 = ((FileOutputStream)outputStream).getChannel();
                            fileChannel.transferTo(0L, fileChannel.size(), fileChannel2);
                            fileChannel.close();
                            fileChannel2.close();
                        }
                        catch (Throwable throwable) {
                            CloseHelper.closeWithCause(inputStream, throwable);
                            throw throwable;
                        }
                        inputStream.close();
                        String message = activityBackupRestore.getString(R.string.msg_backup_successful);
                        message.getClass();
                        result = new ExportResult(null, false, message);
                    }
                    catch (Throwable throwable) {
                        CloseHelper.closeWithCause(outputStream, throwable);
                        throw throwable;
                    }
                    outputStream.close();
                    return result;
                }
                catch (CancellationException cancellationException) {
                    throw cancellationException;
                }
                catch (Exception exception) {
                    String message = ExceptionMessages.describe(exception);
                    message.getClass();
                    return new ExportResult(null, true, message);
                }
            }
            default: {
                ResultHelper2.throwIfFailure(object);
                Uri uri = activityBackupRestore.selectedUri;
                if (uri == null) {
                    ThemeUtilsKt.throwUninitialized("mPermissionUri");
                    throw null;
                }
                return PhotoBackup.backupPhotos(activityBackupRestore, uri, string);
            }
        }
    }

    @Override
    public final Resumable create(Resumable resumable, Object object) {
        switch (this.kind) {
            case 0: {
                return new BackupCoroutine(this.activity, this.fileName, resumable, (byte)0);
            }
            default: {
                return new BackupCoroutine(this.activity, this.fileName, resumable, (byte)1);
            }
        }
    }

    public BackupCoroutine(ActivityBackupRestore activityBackupRestore, String string, Resumable resumable, byte by) {
        this.kind = by;
        this.activity = activityBackupRestore;
        this.fileName = string;
        super(2, resumable);
    }
}
