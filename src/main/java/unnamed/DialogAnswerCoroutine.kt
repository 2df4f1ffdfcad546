/*
 * Shows a non-cancelable wait dialog, asks NoteTemplates.askModel to answer the question, closes
 * the wait dialog, and shows the answer in an AiAnswerDialogFragment if it is not blank. Both
 * dialogs use the activity's fragment manager and are found again by tag, so the wait dialog is
 * dismissed through a lookup rather than through the local reference. An Exception from the model
 * call goes to UiUtils.handleException and leaves the answer empty, so no answer dialog appears.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import net.raltatia.category_notes.R
import net.raltatia.category_notes.ui.ActivityView

class DialogAnswerCoroutine {

    suspend fun askAiQuestion(activityView: ActivityView, context: Context, apiKey: String?, question: String) {
        val fm = activityView.supportFragmentManager
        val msg = activityView.getString(R.string.msg_please_wait)
        val progressDialog = MessageDialogFragment()
        val args = Bundle()
        args.putString("message", msg)
        args.putBoolean("cancelable", false)
        progressDialog.arguments = args

        // After the state is saved, no wait dialog is shown, because a fragment transaction
        // committed at that point throws. The later lookups by tag then find nothing to dismiss.
        if (!fm.isStateSaved) {
            val existing = fm.findFragmentByTag("DIALOG_PROGRESS_WAIT")
            val waitDialog = existing as? MessageDialogFragment
            // Only a wait dialog under this tag is dismissed here before the new one is added.
            waitDialog?.dismiss()
            try {
                // Pending transactions are run at once so the old dialog is gone before show, and
                // the new one is attached right away; errors from this step are ignored.
                fm.executePendingTransactions()
            } catch (ignored: Throwable) {
            }
            progressDialog.show(fm, "DIALOG_PROGRESS_WAIT")
            try {
                fm.executePendingTransactions()
            } catch (ignored: Throwable) {
            }
        }

        var answer = ""
        try {
            try {
                // A null apiKey is passed as an empty string.
                answer = NoteTemplates.askModel(context, apiKey ?: "", question)
            } catch (ex: Exception) {
                UiUtils.handleException(activityView, ex)
            }
        } catch (ex: Throwable) {
            // Close the wait dialog before the failure propagates.
            val waitDialog = fm.findFragmentByTag("DIALOG_PROGRESS_WAIT") as? MessageDialogFragment
            waitDialog?.dismiss()
            try {
                fm.executePendingTransactions()
            } catch (ignored: Throwable) {
            }
            throw ex
        }
        (fm.findFragmentByTag("DIALOG_PROGRESS_WAIT") as? MessageDialogFragment)?.dismiss()

        if (!answer.isBlank()) {
            val aiFragment = AiAnswerDialogFragment()
            val aiArgs = Bundle()
            aiArgs.putString("question", question)
            aiArgs.putString("answer", answer)
            aiFragment.arguments = aiArgs
            DialogUtils.show(fm, aiFragment, "DIALOG_AI_ANSWER", activityView, activityView.aiDialogCallback)
        }
    }
}
