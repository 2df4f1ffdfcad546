package unnamed

import android.content.Context
import android.os.Bundle

import net.raltatia.category_notes.R
import net.raltatia.category_notes.ui.ActivityEdit

private suspend fun showWaitAndRun(
    activity: ActivityEdit,
    context: Context,
    request: AssistMode,
    key: String,
    index: Int,
    mode: Int,
) {
    val fragmentManager: kq0 = activity.n()
    val message = activity.getString(R.string.msg_please_wait)
    val progressDialog = MessageDialogFragment()
    val bundle = Bundle()
    bundle.putString("message", message)
    // Not cancelable, so the wait dialog stays up until the action finishes.
    bundle.putBoolean("cancelable", false)
    progressDialog.U(bundle)
    // If S() is true no dialog is shown, but the action below still runs.
    if (!fragmentManager.S()) {
        // Dismiss a leftover wait dialog before showing a new one
        val oldFragment: qp0? = fragmentManager.G("DIALOG_PROGRESS_WAIT")
        if (oldFragment is w80) {
            oldFragment.Y()
        }
        // Errors here are ignored so a dialog problem never stops the action.
        try {
            fragmentManager.E()
        } catch (ignored: Throwable) {
        }
        progressDialog.b0(fragmentManager, "DIALOG_PROGRESS_WAIT")
        try {
            fragmentManager.E()
        } catch (ignored: Throwable) {
        }
    }
    try {
        val result: String = NoteTemplates.runAction(context, request, key)
        if (!ri2.u(result)) {
            activity.showAiResultDialog(index, result, mode)
        }
    } catch (e: Exception) {
        ErrorHandler.handle(activity, e)
    } finally {
        // Runs whether the action succeeded or threw, so the wait dialog is always looked up and
        // dismissed.
        val currentFragment: qp0? = fragmentManager.G("DIALOG_PROGRESS_WAIT")
        if (currentFragment is w80) {
            currentFragment.Y()
        }
        try {
            fragmentManager.E()
        } catch (ignored: Throwable) {
        }
    }
}
