/*
 * Suspend lambda that reads the chosen file name from the dialog result bundle. It runs
 * BackupCoroutine for that name and kind on the IO dispatcher while the activity shows its wait
 * dialog.
 */
package unnamed

import android.os.Bundle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.raltatia.category_notes.ui.ActivityBackupRestore

/**
 * Local backup under the name the dialog answered (kind 0: the database; kind 1: the photos).
 */
class BackupTask(
    val activity: ActivityBackupRestore,
    val bundle: Bundle,
    continuation: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a file name in the bundle, nothing runs and no wait dialog appears.
        val fileName = bundle.getString("file_name") ?: return
        activity.runWithWaitDialog { withContext(Dispatchers.IO) { BackupCoroutine(activity, fileName, kind).run() } }
    }
}
