package unnamed

import android.content.ContentValues
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import net.raltatia.category_notes.ui.ActivityCateConf

/**
 * The answers of a category page's dialogs (kind 4): the new title, or the new password, stored
 * hashed with the category's salt as the main screen's lock checks it; an empty one removes it.
 */
class MultiCallback(val fragment: CategoryFragment, val kind: Byte) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (bundle.getString("result") != "ok") return
        val text = bundle.getString("text") ?: return
        when (requestKey) {
            DIALOG_TITLE -> updateCategory("title", text)
            DIALOG_PASSWORD -> {
                val category = fragment.mCategory
                if (text.isEmpty()) updateCategory("password", null)
                else updateCategory("password", StringUtils.sha256(text + '_' + category.salt))
            }
        }
    }

    /** Writes one column of the category, then shows the pages again. */
    fun updateCategory(column: String, value: Any?) {
        val values = ContentValues()
        when (value) {
            null -> values.putNull(column)
            is Int -> values.put(column, value)
            else -> values.put(column, value.toString())
        }
        values.put("lock", 0)
        DatabaseHelper.getInstance(fragment.requireContext()).writableDatabase
            .update("CATEGORY", values, "id = ?", arrayOf(fragment.mCategory.id.toString()))
        (fragment.requireActivity() as ActivityCateConf).refreshPages()
    }

    companion object {
        const val DIALOG_TITLE = "DIALOG_CATEGORY_TITLE"
        const val DIALOG_PASSWORD = "DIALOG_CATEGORY_PASSWORD"
    }
}
