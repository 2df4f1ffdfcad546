package unnamed

import android.content.Context
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The receivers' work: after a boot (kind 0) or an app update (kind 2) the notification of every
 * pinned memo is posted again; when a pinned memo's notification was swiped away (kind 1) it is
 * posted again, since the memo is still pinned until it is unpinned.
 */
class ReceiverTask(
    val intent: Intent,
    val context: Context,
    continuation: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val recno = if (kind.toInt() == 1) intent.getIntExtra("recno", -1) else -1
        if (kind.toInt() == 1 && recno < 0) return
        val sql = " SELECT M.recno, C.title, C.icon_id, M.memo FROM MEMO M INNER JOIN CATEGORY C ON M.cate_id = C.id" +
            " WHERE M.other_int1 = 1" + if (recno >= 0) " AND M.recno = ?" else ""
        val args = if (recno >= 0) arrayOf(recno.toString()) else null
        DatabaseHelper.getInstance(context).readableDatabase.rawQuery(sql, args).use { c ->
            while (c.moveToNext()) {
                IconResources.saveStatusBar(context, c.getInt(0), c.getString(1), c.getInt(2), c.getString(3))
            }
        }
    }
}
