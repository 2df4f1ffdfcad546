/*
 * Handles clicks in two category-screen dialogs, choosing the behaviour by the mode byte. In mode
 * 0 it moves the current memo to the picked category in one database transaction. If that memo is
 * flagged for a status-bar notification, the notification is refreshed. It then shows the category
 * in the toolbar and title and confirms with a toast. Any other mode deletes the current memo and
 * closes the activity.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import kotlin.io.CloseableKt;

import net.raltatia.category_notes.MyApplication;
import net.raltatia.category_notes.R;
import net.raltatia.category_notes.model.Category;
import net.raltatia.category_notes.ui.ActivityView;

public final class CategoryDialogClickListener implements DialogInterface.OnClickListener {

    public final ActivityView view;
    /**
     * Mode 0 means "change category"; every other value means "delete memo".
     */
    public final byte mode;

    public CategoryDialogClickListener(ActivityView v, byte m) {
        this.mode = m;
        this.view = v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityView activity = view;
        byte mode = this.mode;

        switch (mode) {
            case 0:
                // The adapter must have been set by the activity before the dialog can be clicked.
                // Otherwise throwUninitialized raises the error, and the throw null that follows
                // only satisfies the compiler.
                ArrayAdapter arrayAdapter = activity.categoryAdapter;
                if (arrayAdapter == null) {
                    ThemeUtilsKt.throwUninitialized("mAdapterCategory");
                    throw null;
                }

                Category category = (Category) arrayAdapter.getItem(which);
                if (category != null) {
                    // The chosen position and id are kept on the application instance, so they
                    // remain set even if the database update below fails.
                    MyApplication.getInstance().categoryIndex = which;
                    MyApplication.getInstance().categoryId = category.getId();
                    int recno = activity.getRecno();

                    SQLiteDatabase db = null;
                    try {
                        db = DatabaseHelper.getInstance(activity).getWritableDatabase();
                        // The update and the notification read share one transaction, so both see
                        // the same state.
                        db.beginTransactionNonExclusive();

                        final String nowDate = IconResources.currentTimestamp();

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("cate_id", MyApplication.getInstance().categoryId);

                        String memoSql = "SELECT * FROM MEMO ".concat("WHERE recno = ?");
                        final Cursor memoCursor =
                            db.rawQuery(memoSql, new String[]{ String.valueOf(recno) });

                        try {
                            // Only an existing memo is updated, and it also gets a fresh
                            // update_time. If recno matches no row, nothing is written.
                            if (memoCursor.moveToFirst()) {
                                contentValues.put("update_time", nowDate);
                                db.update("MEMO", contentValues, "recno = ?", new String[]{ String.valueOf(recno) });
                            }
                        } catch (Throwable t) {
                            // Rethrows after closing the cursor, with closeFinally attaching any
                            // close failure to the original error. On normal completion the
                            // explicit close below runs instead.
                            try { throw t; }
                            finally { CloseableKt.closeFinally(memoCursor, t); }
                        }

                        memoCursor.close();

                        // Selects the memo only if other_int1 is 1, joined to its now-updated
                        // category, so the notification shows the new category's icon and title.
                        String notifySql = " SELECT M.recno, C.icon_id, C.title, M.memo FROM MEMO M INNER JOIN CATEGORY C ON       M.cate_id = C.id WHERE M.recno = ? AND   M.other_int1 = 1";

                        final Cursor notifyCursor =
                                db.rawQuery(notifySql, new String[]{String.valueOf(recno)});

                        try {
                            if (notifyCursor.moveToFirst()) {
                                final int newRecno = notifyCursor.getInt(notifyCursor.getColumnIndex("recno"));
                                final String notetitle = notifyCursor.getString(notifyCursor.getColumnIndex("title"));
                                final int iconId = notifyCursor.getInt(notifyCursor.getColumnIndex("icon_id"));
                                final String textmemo = notifyCursor.getString(notifyCursor.getColumnIndex("memo"));

                                // Rebuilds the status-bar entry with the memo's recno, the
                                // category title and icon, and the memo text.
                                IconResources.saveStatusBar(activity, newRecno, notetitle, iconId, textmemo);
                            }
                        } catch (Throwable t) {
                            try { throw t; }
                            finally { CloseableKt.closeFinally(notifyCursor, t); }
                        }

                        notifyCursor.close();

                        // This is reached only when every step above succeeded. An exception jumps
                        // straight to the catch, skipping it.
                        db.setTransactionSuccessful();

                    } catch (Exception e) {
                        // Database errors are reported rather than propagated, so the toolbar,
                        // title and toast below still update even when the database write failed.
                        UiUtils.handleException(activity, e);

                    } finally {
                        // Runs on success and failure alike. db may still be null if
                        // getWritableDatabase threw.
                        DatabaseHelper.closeDatabase(db);
                    }

                    // 選択したカテゴリーを反映する
                    Toolbar toolBar = activity.toolbar;
                    if (toolBar == null) {
                        ThemeUtilsKt.throwUninitialized("mToolbar");
                        throw null;
                    }
                    // The toolbar shows the chosen category's own icon.
                    toolBar.setNavigationIcon(IconResources.getIconResource(category.getIconId()));

                    TextView tvTitle = activity.titleView;
                    if (tvTitle == null) {
                        ThemeUtilsKt.throwUninitialized("mTvTitle");
                        throw null;
                    }
                    tvTitle.setText(category.getTitle());

                    UiUtils.showToast(activity, activity.getString(R.string.msg_changed_category), Toast.LENGTH_SHORT);
                }

                break;


            // This branch handles any mode other than 0. The activity is finished right after the
            // delete, because its memo no longer exists.
            default:
                ActivityView target = activity;
                IconResources.deleteMemo(target, target.getRecno());
                target.finish();

                break;
        }

    }
}
