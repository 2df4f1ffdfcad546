package unnamed

import android.os.Bundle
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.raltatia.category_notes.ui.ActivityView

/**
 * Saving the viewer's memo into the picked folder (kind 2): the file named in the bundle is
 * written there as txt or pdf, and the outcome is shown.
 */
class ActivityCoroutine(
    val activity: ActivityView,
    val bundle: Bundle,
    continuation: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fileName = bundle.getString("file_name") ?: return
        val folder = activity.photoUri
        val result = withContext(Dispatchers.IO) {
            if (activity.pdfOutput) NoteExporter.exportNotesToPdf(activity, folder, fileName, activity.recno)
            else NoteExporter.exportNotesToText(activity, folder, fileName, activity.recno)
        }
        UiUtils.showToast(activity, result.message, Toast.LENGTH_SHORT)
    }
}
