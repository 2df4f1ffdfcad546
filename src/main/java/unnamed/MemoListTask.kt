package unnamed

import net.raltatia.category_notes.model.Memo
import net.raltatia.category_notes.ui.ActivitySearch

/**
 * The search (kind 0): the memos of the enabled categories whose text holds the query, in the
 * list's sort order. An empty query finds nothing.
 */
class MemoListTask(val activity: ActivitySearch, val kind: Byte) {
    fun run(): MutableList<Memo> {
        val query = activity.query
        if (query.isEmpty()) return ArrayList()
        val pattern = "%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
        return DatabaseHelper.queryMemos(activity, " WHERE C.enable = 1 AND M.memo LIKE ? ESCAPE '\\'", arrayOf(pattern))
    }
}
