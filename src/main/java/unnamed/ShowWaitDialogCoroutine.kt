/*
 * Shows a non-cancelable please-wait dialog, runs an assist request through NoteTemplates and
 * passes any non-blank text to the activity's result dialog. The dialog is tracked by its tag, so
 * a leftover one is dismissed first and the current one is dismissed in finally, whether the
 * request succeeds or throws.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import net.raltatia.category_notes.R
import net.raltatia.category_notes.ui.ActivityEdit

suspend fun showWaitAndRun(
    activity: ActivityEdit,
    context: Context,
    request: AssistMode,
    key: String,
    index: Int,
    mode: Int,
) {
    val fragmentManager: FragmentManager = activity.supportFragmentManager
    val message = activity.getString(R.string.msg_please_wait)
    val progressDialog = MessageDialogFragment()
    val bundle = Bundle()
    bundle.putString("message", message)
    bundle.putBoolean("cancelable", false)
    progressDialog.arguments = bundle
    // If the state is saved no dialog is shown, but the action below still runs.
    if (!fragmentManager.isStateSaved) {
        // Dismiss a leftover wait dialog before showing a new one
        val oldFragment: Fragment? = fragmentManager.findFragmentByTag("DIALOG_PROGRESS_WAIT")
        if (oldFragment is DialogFragment) {
            oldFragment.dismiss()
        }
        try {
            // Flushing here lets the dismissal finish before a new dialog is added under the same
            // tag.
            fragmentManager.executePendingTransactions()
        } catch (ignored: Throwable) {
        }
        progressDialog.show(fragmentManager, "DIALOG_PROGRESS_WAIT")
        try {
            // Committing the show now means the tag lookup in finally can find this dialog.
            fragmentManager.executePendingTransactions()
        } catch (ignored: Throwable) {
        }
    }
    try {
        val result: String = NoteTemplates.runAction(context, request, key)
        // Empty or whitespace-only text opens no result dialog.
        if (!result.isBlank()) {
            activity.showAiResultDialog(index, result, mode)
        }
    } catch (e: Exception) {
        // Request exceptions go to UiUtils, while transaction flush errors are swallowed.
        UiUtils.handleException(activity, e)
    } finally {
        // Looked up by tag, not through progressDialog, so when state was saved and nothing was
        // shown, only a dialog already under that tag is dismissed.
        val currentFragment: Fragment? = fragmentManager.findFragmentByTag("DIALOG_PROGRESS_WAIT")
        if (currentFragment is DialogFragment) {
            currentFragment.dismiss()
        }
        try {
            fragmentManager.executePendingTransactions()
        } catch (ignored: Throwable) {
        }
    }
}
