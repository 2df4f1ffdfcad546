/*
 * Opens notepad.db at schema version 1 through SQLiteOpenHelper, using the application context. On
 * each open, onConfigure turns off write-ahead logging before the framework goes on. On first
 * creation only, onCreate builds six tables (CATEGORY, TAG, MEMO, SCHEDULE, ALARM, HOLIDAY) with
 * their indexes and seeds 45 category rows from string resources. onUpgrade leaves an existing
 * database unchanged, so schema changes made in onCreate reach new installs only.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.Objects;

import net.raltatia.category_notes.R;

// DB
public final class NotepadDatabaseHelper extends SQLiteOpenHelper {

    /**
     * This is the application context rather than the caller's, so holding the helper does not
     * keep an Activity alive. onCreate uses it to read the category titles.
     */
    public final Context appContext;
    /**
     * Declared volatile so that a value written by one thread becomes visible to readers on other
     * threads.
     */
    public static volatile NotepadDatabaseHelper instance;
    public static final DatabaseHelper configFlags = new DatabaseHelper((byte) 14);

    public NotepadDatabaseHelper(final Context context) {
        // The version passed here is 1. Raising it would make the framework call onUpgrade on
        // existing databases.
        super(context.getApplicationContext(), "notepad.db", null, 1);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onConfigure(@NonNull final SQLiteDatabase db) {
        // Fails fast with a NullPointerException if a null database ever arrives despite the
        // annotation.
        Objects.requireNonNull(db);
        super.onConfigure(db);
        // The superclass runs first, and then write-ahead logging is switched off, so this
        // database does not run in WAL journal mode.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onCreate(@NonNull final SQLiteDatabase db) {
        // Runs only when notepad.db does not exist yet and is never run again on later opens.
        // Seeding here therefore happens exactly once per install.
        Objects.requireNonNull(db);

        // Create table

        // Category
        db.execSQL("CREATE TABLE CATEGORY(id         INTEGER,title      TEXT,music_name TEXT,music_uri  TEXT,icon_id    INTEGER,sort       INTEGER,enable     INTEGER,password   TEXT,lock       INTEGER,PRIMARY KEY(id))");

        // Tag
        db.execSQL("CREATE TABLE TAG(id         INTEGER,title      TEXT,sort       INTEGER,enable     INTEGER,PRIMARY KEY(id))");

        // Category insert
        for (int lp = 1; lp < 46; lp++) {
            // A fresh ContentValues for each row keeps columns from one row out of the next. The
            // loop covers lp = 1 to 45, and lp also becomes the row id, icon_id and sort value, so
            // the seeded order follows the ids.
            final ContentValues values = new ContentValues();
            values.put("id", lp);
            String str = "";
            // Each lp picks its own title resource. The default branch is reached only for lp =
            // 45, because the loop stops before 46.
            switch (lp) {
                case 1:
                    str = appContext.getString(R.string.str_category_01);
                    break;
                case 2:
                    str = appContext.getString(R.string.str_category_02);
                    break;
                case 3:
                    str = appContext.getString(R.string.str_category_03);
                    break;
                case 4:
                    str = appContext.getString(R.string.str_category_04);
                    break;
                case 5:
                    str = appContext.getString(R.string.str_category_05);
                    break;
                case 6:
                    str = appContext.getString(R.string.str_category_06);
                    break;
                case 7:
                    str = appContext.getString(R.string.str_category_07);
                    break;
                case 8:
                    str = appContext.getString(R.string.str_category_08);
                    break;
                case 9:
                    str = appContext.getString(R.string.str_category_09);
                    break;
                case 10:
                    str = appContext.getString(R.string.str_category_10);
                    break;
                case 11:
                    str = appContext.getString(R.string.str_category_11);
                    break;
                case 12:
                    str = appContext.getString(R.string.str_category_12);
                    break;
                case 13:
                    str = appContext.getString(R.string.str_category_13);
                    break;
                case 14:
                    str = appContext.getString(R.string.str_category_14);
                    break;
                case 15:
                    str = appContext.getString(R.string.str_category_15);
                    break;
                case 16:
                    str = appContext.getString(R.string.str_category_16);
                    break;
                case 17:
                    str = appContext.getString(R.string.str_category_17);
                    break;
                case 18:
                    str = appContext.getString(R.string.str_category_18);
                    break;
                case 19:
                    str = appContext.getString(R.string.str_category_19);
                    break;
                case 20:
                    str = appContext.getString(R.string.str_category_20);
                    break;
                case 21:
                    str = appContext.getString(R.string.str_category_21);
                    break;
                case 22:
                    str = appContext.getString(R.string.str_category_22);
                    break;
                case 23:
                    str = appContext.getString(R.string.str_category_23);
                    break;
                case 24:
                    str = appContext.getString(R.string.str_category_24);
                    break;
                case 25:
                    str = appContext.getString(R.string.str_category_25);
                    break;
                case 26:
                    str = appContext.getString(R.string.str_category_26);
                    break;
                case 27:
                    str = appContext.getString(R.string.str_category_27);
                    break;
                case 28:
                    str = appContext.getString(R.string.str_category_28);
                    break;
                case 29:
                    str = appContext.getString(R.string.str_category_29);
                    break;
                case 30:
                    str = appContext.getString(R.string.str_category_30);
                    break;
                case 31:
                    str = appContext.getString(R.string.str_category_31);
                    break;
                case 32:
                    str = appContext.getString(R.string.str_category_32);
                    break;
                case 33:
                    str = appContext.getString(R.string.str_category_33);
                    break;
                case 34:
                    str = appContext.getString(R.string.str_category_34);
                    break;
                case 35:
                    str = appContext.getString(R.string.str_category_35);
                    break;
                case 36:
                    str = appContext.getString(R.string.str_category_36);
                    break;
                case 37:
                    str = appContext.getString(R.string.str_category_37);
                    break;
                case 38:
                    str = appContext.getString(R.string.str_category_38);
                    break;
                case 39:
                    str = appContext.getString(R.string.str_category_39);
                    break;
                case 40:
                    str = appContext.getString(R.string.str_category_40);
                    break;
                case 41:
                    str = appContext.getString(R.string.str_category_41);
                    break;
                case 42:
                    str = appContext.getString(R.string.str_category_42);
                    break;
                case 43:
                    str = appContext.getString(R.string.str_category_43);
                    break;
                case 44:
                    str = appContext.getString(R.string.str_category_44);
                    break;
                default:
                    str = appContext.getString(R.string.str_category_45);
                    break;
            }
            // The title is resolved from resources when the database is created, so it uses the
            // language active on the device at that moment.
            values.put("title", str);
            // music_name is set to an empty string, while music_uri is never put, so music_uri
            // stays NULL on seeded rows.
            values.put("music_name", "");
            values.put("icon_id", lp);
            values.put("sort", lp);
            // Only the first ten categories start enabled: lp = 10 stores 1 and lp = 11 stores 0.
            values.put("enable", (lp <= 10) ? 1 : 0);
            // password is stored as SQL NULL rather than an empty string, and lock starts at 0.
            values.putNull("password");
            values.put("lock", 0);
            // The id is given explicitly, so the INTEGER PRIMARY KEY holds exactly 1 to 45 instead
            // of values SQLite would assign.
            db.insert("CATEGORY", null, values);
        }

        // Memo
        db.execSQL("CREATE TABLE MEMO(recno         INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,cate_id       INTEGER,tag_id        INTEGER,memo          TEXT,photo_name    TEXT,photo_uri     TEXT,sche_s_year   INTEGER,sche_s_month  INTEGER,sche_s_day    INTEGER,sche_s_hour   INTEGER,sche_s_minute INTEGER,sche_s_time   TEXT,sche_e_year   INTEGER,sche_e_month  INTEGER,sche_e_day    INTEGER,sche_e_hour   INTEGER,sche_e_minute INTEGER,sche_e_time   TEXT,sche_location TEXT,other_txt1    TEXT,other_txt2    TEXT,other_txt3    TEXT,other_txt4    TEXT,other_txt5    TEXT,other_int1    INTEGER,other_int2    INTEGER,other_int3    INTEGER,other_int4    INTEGER,other_int5    INTEGER,create_time   TEXT,update_time   TEXT)");

        // Memo index
        db.execSQL("CREATE INDEX MEMO_IDX1 ON MEMO(cate_id)");

        // Schedule
        db.execSQL("CREATE TABLE SCHEDULE(recno      INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,memo_no    INTEGER,sche_year  INTEGER,sche_month INTEGER,sche_day   INTEGER,day_flg    INTEGER)");

        // Schedule index
        db.execSQL("CREATE INDEX SCHEDULE_IDX1 ON SCHEDULE(memo_no)");
        // In this composite index, year comes first. SQLite can use it for queries on year, year
        // and month, or the full date, but not for month or day alone.
        db.execSQL("CREATE INDEX SCHEDULE_IDX2 ON SCHEDULE(sche_year,sche_month,sche_day)");

        // Alarm
        db.execSQL("CREATE TABLE ALARM(recno        INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,memo_no      INTEGER,alarm_year   INTEGER,alarm_month  INTEGER,alarm_day    INTEGER,alarm_hour   INTEGER,alarm_minute INTEGER,alarm_loop   INTEGER,alarm_week1  INTEGER,alarm_week2  INTEGER,alarm_week3  INTEGER,alarm_week4  INTEGER,alarm_week5  INTEGER,alarm_week6  INTEGER,alarm_week7  INTEGER,enable       INTEGER,snooze       INTEGER)");

        // Alarm index
        db.execSQL("CREATE INDEX ALARM_IDX1 ON ALARM(memo_no)");
        // The index runs from year down to minute, so lookups by full alarm time, or by any
        // leading part of it, can use it.
        db.execSQL("CREATE INDEX ALARM_IDX2 ON ALARM(alarm_year,alarm_month,alarm_day,alarm_hour,alarm_minute)");

        // Holiday
        db.execSQL("CREATE TABLE HOLIDAY(holi_year  INTEGER,holi_month INTEGER,holi_day   INTEGER,title1     TEXT,title2     TEXT,PRIMARY KEY(holi_year,holi_month,holi_day))");
    }

    /**
     * With the version fixed at 1 this is not invoked. If the version were raised, this empty body
     * would leave every existing table as it is.
     */
    @Override
    public void onUpgrade(@NonNull final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Objects.requireNonNull(db);
        // None
    }
}
