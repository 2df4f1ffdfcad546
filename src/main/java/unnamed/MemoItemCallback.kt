package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.raltatia.category_notes.R
import net.raltatia.category_notes.model.Memo
import net.raltatia.category_notes.ui.ActivitySearch

/**
 * A long press on a memo row: the memo becomes the screen's memo, and its menu opens (edit,
 * delete, share, copy, copy a line, pin or unpin, send, output).
 */
class MemoItemCallback(val owner: Any, val kind: Byte) {
    fun onItemLongClick(adapter: MemoListAdapter, item: Any?, position: Int) {
        val memo = item as Memo
        if (owner is MemoFragment) {
            UiUtils.vibrateOnLongClick(owner.requireContext())
            owner.memo = memo
            MaterialAlertDialogBuilder(owner.requireContext())
                .setTitle(memo.cateTitle)
                .setItems(menuItems(owner.requireContext(), memo), MemoMenuClickListener(owner, adapter, position, 0))
                .show()
        } else if (owner is ActivitySearch) {
            UiUtils.vibrateOnLongClick(owner)
            owner.memo = memo
            MaterialAlertDialogBuilder(owner)
                .setTitle(memo.cateTitle)
                .setItems(menuItems(owner, memo), SearchMenuListener(owner, adapter, position, 0))
                .show()
        }
    }

    /** The menu entries; the pin entry says "unpin" for a pinned memo. */
    private fun menuItems(context: android.content.Context, memo: Memo): Array<String> {
        val items = context.resources.getStringArray(R.array.arr_memo_menu)
        if (memo.otherInt1 == 1) items[5] = context.getString(R.string.menu_del_statusbar)
        return items
    }
}
