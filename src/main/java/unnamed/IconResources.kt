/*
 * Shared helpers over the notes database, files and notifications. Categories are read from
 * CATEGORY through the single database helper and drawn with icons picked by icon_id. A picked
 * photo is first copied to a cache file and then moved under a timestamped name into files/photo.
 * A pinned memo becomes an ongoing notification whose id and request codes are its recno, so
 * posting again replaces it and removing it cancels it. deleteMemo ties these together, removing
 * the rows first and then the photo file and the notification.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.raltatia.category_notes.R
import net.raltatia.category_notes.model.Category
import net.raltatia.category_notes.receiver.ReceiverDismissed
import net.raltatia.category_notes.ui.ActivityView

/**
 * The app's shared helpers: categories and their icons, memo photos, memos pinned as
 * notifications, memo deletion.
 */
object IconResources {
    /**
     * Channel id, created by saveStatusBar on its first post.
     */
    const val CHANNEL_STATUS_BAR = "status_bar"

    /**
     * The index is icon_id minus 1, so the order of this array fixes which drawable each stored
     * icon_id shows.
     */
    private val icons = intArrayOf(
        R.drawable.ic_category_01, R.drawable.ic_category_02, R.drawable.ic_category_03, R.drawable.ic_category_04,
        R.drawable.ic_category_05, R.drawable.ic_category_06, R.drawable.ic_category_07, R.drawable.ic_category_08,
        R.drawable.ic_category_09, R.drawable.ic_category_10, R.drawable.ic_category_11, R.drawable.ic_category_12,
        R.drawable.ic_category_13, R.drawable.ic_category_14, R.drawable.ic_category_15, R.drawable.ic_category_16,
        R.drawable.ic_category_17, R.drawable.ic_category_18, R.drawable.ic_category_19, R.drawable.ic_category_20,
        R.drawable.ic_category_21, R.drawable.ic_category_22, R.drawable.ic_category_23, R.drawable.ic_category_24,
        R.drawable.ic_category_25, R.drawable.ic_category_26, R.drawable.ic_category_27, R.drawable.ic_category_28,
        R.drawable.ic_category_29, R.drawable.ic_category_30, R.drawable.ic_category_31, R.drawable.ic_category_32,
        R.drawable.ic_category_33, R.drawable.ic_category_34, R.drawable.ic_category_35, R.drawable.ic_category_36,
        R.drawable.ic_category_37, R.drawable.ic_category_38, R.drawable.ic_category_39, R.drawable.ic_category_40,
        R.drawable.ic_category_41, R.drawable.ic_category_42, R.drawable.ic_category_43, R.drawable.ic_category_44,
        R.drawable.ic_category_45
    )

    /** The 45 category icons, in icon_id order (icon_id 1 is the first). */
    @JvmStatic
    fun iconList(): IntArray = icons.copyOf()

    /** The drawable of a category icon_id (1 to 45); other ids get the first icon. */
    @JvmStatic
    fun getIconResource(iconId: Int): Int = icons.getOrElse(iconId - 1) { icons[0] }

    /** An SQL string literal of the number, e.g. '5'. */
    @JvmStatic
    fun quote(value: Int): String = DatabaseUtils.sqlEscapeString(value.toString())

    /** The enabled categories in sort order, or with disabled = true the hidden ones. */
    @JvmStatic
    fun loadCategories(context: Context, disabled: Boolean): ArrayList<Category> {
        val list = ArrayList<Category>()
        // enable is compared with the text "1" or "0", so rows holding any other value appear in
        // neither list.
        DatabaseHelper.getInstance(context).readableDatabase.rawQuery(
            " SELECT id, title, music_name, music_uri, icon_id, sort, enable, password, lock FROM CATEGORY WHERE enable = ? ORDER BY sort",
            arrayOf(if (disabled) "0" else "1")
        ).use { c ->
            while (c.moveToNext()) {
                // Columns map by position: enable becomes true only when it equals 1, and lock is
                // kept as an int.
                list.add(
                    Category(
                        c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4),
                        c.getInt(5), c.getInt(6) == 1, c.getString(7), c.getInt(8)
                    )
                )
            }
        }
        return list
    }

    /**
     * Formats the current local time; a new SimpleDateFormat on each call means no formatter is
     * shared between threads.
     */
    @JvmStatic
    fun currentTimestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /**
     * deleteMemo passes MEMO.photo_uri here as a file name, so that column holds names relative to
     * this folder.
     */
    private fun photoDir(context: Context) = File(context.filesDir, "photo")

    /**
     * There is a single temporary file: each import overwrites the previous one until
     * saveTempPhoto moves it.
     */
    private fun tempPhoto(context: Context) = File(File(context.cacheDir, "photo"), "image.tmp")

    /** Copies a picked image to cache/photo/image.tmp; returns "image.tmp", or "" when it fails. */
    @JvmStatic
    fun importPhoto(context: Context, uri: Uri): String {
        return try {
            val target = tempPhoto(context)
            target.parentFile?.mkdirs()
            // A null stream returns "" just as a failure does.
            val input = context.contentResolver.openInputStream(uri) ?: return ""
            input.use { inp -> target.outputStream().use { inp.copyTo(it) } }
            target.name
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** Moves cache/photo/image.tmp into files/photo under a new name and returns that name. */
    @JvmStatic
    fun saveTempPhoto(context: Context): String {
        val dir = photoDir(context)
        dir.mkdirs()
        // The name has millisecond resolution with ASCII digits from Locale.ROOT; overwrite = true
        // replaces any file that already has that name.
        val name = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(Date()) + ".jpg"
        val temp = tempPhoto(context)
        // copyTo throws NoSuchFileException when no temp file exists, so this needs an earlier
        // successful importPhoto.
        temp.copyTo(File(dir, name), overwrite = true)
        // The temp file is deleted only after the copy succeeds, since a throwing copy never
        // reaches this line.
        temp.delete()
        return name
    }

    @JvmStatic
    fun deletePhoto(context: Context, name: String) {
        // Blank names, including the "" that deleteMemo uses when a memo has no photo, delete
        // nothing, and a missing file is ignored.
        if (name.isNotBlank()) File(photoDir(context), name).delete()
    }

    /** Posts, or replaces, the ongoing notification of a pinned memo; its id is the recno. */
    @JvmStatic
    fun saveStatusBar(context: Context, recno: Int, title: String?, iconId: Int, memo: String?) {
        val manager = context.getSystemService(NotificationManager::class.java)
        // The channel is created once, and later calls keep its existing settings.
        if (manager.getNotificationChannel(CHANNEL_STATUS_BAR) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_STATUS_BAR, context.getString(R.string.channel_status_bar), NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val open = Intent(context, ActivityView::class.java).putExtra("recno", recno)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val dismissed = Intent(context, ReceiverDismissed::class.java).putExtra("recno", recno)
        // The request code recno keeps each memo's intents apart, and UPDATE_CURRENT puts this
        // call's extras into an intent that already exists.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        // Ongoing; if the notification is removed anyway, the delete intent broadcasts the recno
        // to ReceiverDismissed.
        val notification = NotificationCompat.Builder(context, CHANNEL_STATUS_BAR)
            .setSmallIcon(getIconResource(iconId))
            .setContentTitle(title)
            .setContentText(memo)
            .setStyle(NotificationCompat.BigTextStyle().bigText(memo))
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(context, recno, open, flags))
            .setDeleteIntent(PendingIntent.getBroadcast(context, recno, dismissed, flags))
            .build()
        try {
            NotificationManagerCompat.from(context).notify(recno, notification)
        } catch (e: SecurityException) {
            // No notification permission: the memo stays pinned and is posted once it is granted.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun removeStatusBar(context: Context, recno: Int) {
        // Cancelling an id that is not shown does nothing.
        NotificationManagerCompat.from(context).cancel(recno)
    }

    /** Stores MEMO.other_int1, the flag of a memo pinned as a notification. */
    @JvmStatic
    fun setStatusFlag(context: Context, recno: Int, flag: Int) {
        val values = ContentValues()
        values.put("other_int1", flag)
        DatabaseHelper.getInstance(context).writableDatabase.update("MEMO", values, "recno = ?", arrayOf(recno.toString()))
    }

    /** Deletes a memo with its schedule and alarm rows, its photo and its notification. */
    @JvmStatic
    fun deleteMemo(context: Context, recno: Int) {
        val db = DatabaseHelper.getInstance(context).writableDatabase
        val args = arrayOf(recno.toString())
        var photo = ""
        // The photo name is read before the row is deleted, since it is gone afterwards.
        db.rawQuery("SELECT photo_uri FROM MEMO WHERE recno = ?", args).use { c ->
            if (c.moveToFirst()) photo = c.getString(0) ?: ""
        }
        // The three deletes commit together: if any of them throws, endTransaction without
        // setTransactionSuccessful rolls them all back.
        db.beginTransactionNonExclusive()
        try {
            db.delete("MEMO", "recno = ?", args)
            db.delete("SCHEDULE", "memo_no = ?", args)
            db.delete("ALARM", "memo_no = ?", args)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // The file and the notification are removed only after the commit; if a delete threw, they
        // are left in place.
        deletePhoto(context, photo)
        removeStatusBar(context, recno)
    }
}
