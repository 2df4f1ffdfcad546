package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.model.Memo;

/**
 * Opens notepad.db through one NotepadDatabaseHelper per process, ends transactions and reads the
 * memo lists.
 */
public final class DatabaseHelper {
    public final byte kind;

    public DatabaseHelper(byte kind) {
        this.kind = kind;
    }

    public static NotepadDatabaseHelper getInstance(Context context) {
        NotepadDatabaseHelper helper = NotepadDatabaseHelper.instance;
        if (helper == null) {
            synchronized (DatabaseHelper.class) {
                helper = NotepadDatabaseHelper.instance;
                if (helper == null) {
                    helper = new NotepadDatabaseHelper(context);
                    NotepadDatabaseHelper.instance = helper;
                }
            }
        }
        return helper;
    }

    /** Closes the database, so that its file can be replaced; the next use opens it again. */
    public static void closeHelper() {
        synchronized (DatabaseHelper.class) {
            if (NotepadDatabaseHelper.instance != null) {
                NotepadDatabaseHelper.instance.close();
                NotepadDatabaseHelper.instance = null;
            }
        }
    }

    /** Ends the transaction of db; db is null when opening it failed. */
    public static void closeDatabase(SQLiteDatabase db) {
        if (db != null) {
            db.endTransaction();
        }
    }

    /** ORDER BY of the memo lists for the "sortOrder" setting ("0" to "6"). */
    public static String orderBy(Context context) {
        String order = new AppPreferences(context).preferences.getString("sortOrder", "0");
        switch (order == null ? "0" : order) {
            case "1": return " ORDER BY M.update_time DESC, M.recno DESC";
            case "2": return " ORDER BY M.create_time ASC, M.recno ASC";
            case "3": return " ORDER BY M.update_time ASC, M.recno ASC";
            case "4": return " ORDER BY M.memo COLLATE NOCASE ASC";
            case "5": return " ORDER BY M.memo COLLATE NOCASE DESC";
            case "6": return " ORDER BY M.other_int1 DESC, M.create_time DESC, M.recno DESC";
            default: return " ORDER BY M.create_time DESC, M.recno DESC";
        }
    }

    /** The memos of one category, in the order of the "sortOrder" setting. */
    public static List<Memo> loadAllMemos(Context context, Category category) {
        return queryMemos(context, " WHERE M.cate_id = ?", new String[]{String.valueOf(category.getId())});
    }

    /** MEMO rows joined with their category, for the given WHERE clause and arguments. */
    public static List<Memo> queryMemos(Context context, String where, String[] args) {
        String sql = " SELECT M.recno, M.cate_id, C.title, C.icon_id, M.tag_id, M.memo, M.photo_name, M.photo_uri,"
                + " M.other_int1, M.create_time, M.update_time"
                + " FROM MEMO M INNER JOIN CATEGORY C ON M.cate_id = C.id" + where + orderBy(context);
        List<Memo> memos = new ArrayList<>();
        try (Cursor cursor = getInstance(context).getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Memo memo = new Memo();
                memo.setRecno(cursor.getInt(0));
                memo.setCateId(cursor.getInt(1));
                memo.setCateTitle(text(cursor, 2));
                memo.setIconId(cursor.getInt(3));
                memo.setTagId(cursor.getInt(4));
                memo.setMemo(text(cursor, 5));
                memo.setPhotoName(text(cursor, 6));
                memo.setPhotoUri(text(cursor, 7));
                memo.setPhoto(!memo.getPhotoUri().trim().isEmpty());
                memo.setOtherInt1(cursor.getInt(8));
                memo.setCreateTime(text(cursor, 9));
                memo.setUpdateTime(text(cursor, 10));
                memos.add(memo);
            }
        }
        return memos;
    }

    private static String text(Cursor cursor, int column) {
        String value = cursor.getString(column);
        return value == null ? "" : value;
    }
}
