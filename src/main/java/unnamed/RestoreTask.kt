package unnamed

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
        val uri = activity.selectedUri ?: return
        activity.runWithWaitDialog {
            withContext(Dispatchers.IO) {
                if (kind.toInt() == 1) {
                    PhotoBackup.restorePhotos(activity, uri)
                } else {
                    try {
                        val input = activity.contentResolver.openInputStream(uri)
                            ?: return@withContext ExportResult(true, activity.getString(R.string.msg_restore_error))
                        DatabaseHelper.closeHelper()
                        val database: File = activity.getDatabasePath("notepad.db")
                        input.use { inp -> database.outputStream().use { inp.copyTo(it) } }
                        File(database.path + "-journal").delete()
                        ExportResult(false, activity.getString(R.string.msg_restore_successful))
                    } catch (e: Exception) {
                        ExportResult(true, ExceptionMessages.describe(e))
                    }
                }
            }
        }
    }
}
