package net.raltatia.category_notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import unnamed.DatabaseHelper;

/** Test fixtures: memos in the app's database, and waiting for the app's background work. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * A fresh app per test: Robolectric keeps static fields between tests, so the database helper
     * and FileProvider's paths of the previous test's app are dropped.
     */
    public static void reset() {
        DatabaseHelper.closeHelper();
        com.google.mlkit.genai.prompt.Generation.setStatus(com.google.mlkit.genai.common.FeatureStatus.AVAILABLE);
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Inserts a memo into a category and returns its recno. */
    public static int insertMemo(Context context, int cateId, String text) {
        return insertMemo(context, cateId, text, "2026-12-01 10:00:00", "");
    }

    public static int insertMemo(Context context, int cateId, String text, String time, String photo) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cate_id", cateId);
        values.put("tag_id", 1);
        values.put("memo", text);
        values.put("photo_name", "");
        values.put("photo_uri", photo);
        values.put("other_int1", 0);
        values.put("create_time", time);
        values.put("update_time", time);
        return (int) db.insert("MEMO", null, values);
    }

    /** One value of the app's database, or null. */
    public static String query(Context context, String sql, String... args) {
        try (Cursor c = DatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Taps the up arrow of the screen's toolbar, as a user does. */
    public static void tapUp(android.app.Activity activity) {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            android.view.View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("the toolbar shows no up arrow");
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
