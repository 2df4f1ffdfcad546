package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import net.raltatia.category_notes.model.Memo
import net.raltatia.category_notes.ui.ActivityView

/**
 * A tap on a memo row, in a category list (a Fragment) or in the search results (an Activity):
 * the memo opens in ActivityView.
 */
class MemoHolderCallback(val owner: Any) {
    fun onItemClick(item: Any?, position: Int) {
        val memo = item as Memo
        if (owner is Fragment) {
            owner.startActivity(Intent(owner.requireContext(), ActivityView::class.java).putExtra("recno", memo.recno))
        } else if (owner is android.app.Activity) {
            owner.startActivity(Intent(owner, ActivityView::class.java).putExtra("recno", memo.recno))
        }
    }
}
