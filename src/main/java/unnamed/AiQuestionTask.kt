package unnamed

import kotlinx.coroutines.runBlocking
import net.raltatia.category_notes.ui.ActivityView

/**
 * Asks the model a question about the viewer's memo; the answer is the result's message.
 */
class AiQuestionTask(val activity: ActivityView, val question: String) {
    fun execute(): ExportResult = runBlocking {
        ExportResult(null, false, NoteTemplates.askModel(activity, activity.memoView.text.toString(), question))
    }
}
