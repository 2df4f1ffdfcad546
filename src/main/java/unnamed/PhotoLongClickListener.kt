package unnamed

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.raltatia.category_notes.R
import net.raltatia.category_notes.ui.ActivityEdit

/**
 * A long press on the editor's photo offers to remove it; the stored file goes at the next save.
 */
class PhotoLongClickListener(val activity: ActivityEdit) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        UiUtils.vibrateOnLongClick(activity)
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.dialog_title_confirm)
            .setMessage(R.string.msg_remove_photo)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.hasPhoto = false
                activity.mFlPhoto.visibility = View.GONE
            }
            .show()
        return true
    }
}
