/*
 * Restores from the file the user picked, inside the activity's wait dialog and on the IO
 * dispatcher. Kind 1 hands the uri to PhotoBackup.restorePhotos. Any other kind copies the file
 * into the cache, checks that it opens as SQLite, then copies it over notepad.db. Each database
 * path ends in an ExportResult whose flag is true for an error and false for success, together
 * with the message to show.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.widget.Toast
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.raltatia.category_notes.R
import net.raltatia.category_notes.ui.ActivityBackupRestore

/**
 * Local restore from the picked file (kind 0: the database replaces notepad.db; kind 1: the photo
 * zip replaces the photos).
 */
class RestoreTask(
    val activity: ActivityBackupRestore,
    continuation: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no picked uri, nothing runs and no dialog is shown.
        val uri = activity.selectedUri ?: return
        activity.runWithWaitDialog {
            withContext(Dispatchers.IO) {
                if (kind.toInt() == 1) {
                    PhotoBackup.restorePhotos(activity, uri)
                } else {
                    try {
                        // A null stream from the resolver becomes an error result rather than an
                        // exception.
                        val input = activity.contentResolver.openInputStream(uri)
                            ?: return@withContext ExportResult(true, activity.getString(R.string.msg_restore_error))
                        // Only a database that holds memos replaces notepad.db; another file is an error.
                        val picked = File(activity.cacheDir, "restore.db")
                        input.use { inp -> picked.outputStream().use { inp.copyTo(it) } }
                        try {
                            // Opening read-only and counting MEMO throws SQLiteException when the
                            // file is not a database or has no such table. The copy is then
                            // deleted and notepad.db is never touched.
                            SQLiteDatabase.openDatabase(picked.path, null, SQLiteDatabase.OPEN_READONLY)
                                .use { it.rawQuery("SELECT count(*) FROM MEMO", null).close() }
                        } catch (e: SQLiteException) {
                            picked.delete()
                            return@withContext ExportResult(true, activity.getString(R.string.msg_restore_error))
                        }
                        DatabaseHelper.closeHelper()
                        val database: File = activity.getDatabasePath("notepad.db")
                        picked.copyTo(database, overwrite = true)
                        picked.delete()
                        // The old rollback journal is removed so SQLite does not apply it to the
                        // newly copied file.
                        File(database.path + "-journal").delete()
                        ExportResult(false, activity.getString(R.string.msg_restore_successful))
                    } catch (e: Exception) {
                        // Any other failure, such as an IO error while copying, becomes an error
                        // result described by ExceptionMessages.
                        ExportResult(true, ExceptionMessages.describe(e))
                    }
                }
            }
        }
    }
}
