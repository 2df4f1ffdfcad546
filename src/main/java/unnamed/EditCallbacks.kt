package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.raltatia.category_notes.R
import net.raltatia.category_notes.ui.ActivityEdit

/**
 * The editor's back press (kind 0): with unsaved changes it asks whether to close without saving;
 * and its title tap (kind 1): scrolls to the top.
 */
class EditCallbacks(val activity: ActivityEdit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (kind == 1) {
            activity.scrollView.scrollTo(0, 0)
            return
        }
        // The tag holds the text as last saved; a new memo starts with "".
        if (activity.mEtMemo.text.toString().trim() == (activity.mEtMemo.tag as? String ?: "").trim()) {
            activity.finish()
            return
        }
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.dialog_title_confirm)
            .setMessage(R.string.msg_confirm_close_without_saving)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
            .show()
    }
}
