/*
 * Opens one SQLite database with three tables, for checklists, notes and translations, and turns
 * their rows into app model objects. Every table and column name comes from
 * TranslationHelper.INSTANCE, so the CREATE statements and the later queries agree only while
 * those getters return the same strings. Each reader opens the database, walks its cursor from the
 * last row back to the first, skips any row whose reads throw, closes the cursor and returns the
 * list. Schema changes go through onUpgrade, which discards all stored rows.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.items.HistoryEntry;
import app.model.ChecklistData;
import app.model.DetailedItem;
import app.translator.TranslationHelper;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The schema version is fixed at 1; raising it is what makes the framework call onUpgrade on
     * an existing database.
     */
    public AppDatabaseHelper(Context context) {
        super(context, TranslationHelper.INSTANCE.getDATA_BASE(), (SQLiteDatabase.CursorFactory) null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Runs once, when the database file is first created. AUTOINCREMENT ids keep growing and are
     * not reused after deletes; color, language, type, flag and speak values are INTEGER columns
     * and all other fields are TEXT.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL("CREATE TABLE " + TranslationHelper.INSTANCE.getTABLE_TO_DO_LIST() + " (" + TranslationHelper.INSTANCE.getKEY_CHECK_LIST_ID() + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TranslationHelper.INSTANCE.getKEY_CHECK_LIST_DATA() + " TEXT," + TranslationHelper.INSTANCE.getKEY_DATE_TIME() + " TEXT" + ")");
        db.execSQL("CREATE TABLE " + TranslationHelper.INSTANCE.getTABLE_NOTES() + " (" + TranslationHelper.INSTANCE.getKEY_NOTES_ID() +
                " INTEGER PRIMARY KEY AUTOINCREMENT," + TranslationHelper.INSTANCE.getKEY_NOTES_BODY() + " TEXT," +
                TranslationHelper.INSTANCE.getKEY_NOTES_FONT() + " TEXT," + TranslationHelper.INSTANCE.getKEY_NOTES_COLOR() + " INTEGER," +
                TranslationHelper.INSTANCE.getKEY_NOTES_LANG() + " INTEGER," + TranslationHelper.INSTANCE.getKEY_NOTES_TYPE() + " INTEGER, " +
                TranslationHelper.INSTANCE.getKEY_DATE_TIME() + " TEXT" + ")");
        // Each translation keeps five columns per side (language, text, code, flag and speak),
        // plus a type column that getTranslations filters on.
        db.execSQL("CREATE TABLE " + TranslationHelper.INSTANCE.getTABLE_TRANSLATION() + " (" +
                TranslationHelper.INSTANCE.getKEY_TRANSLATION_ID() + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TranslationHelper.INSTANCE.getKEY_FROM_LANG() + "  TEXT, " + TranslationHelper.INSTANCE.getKEY_FROM_TEXT() + " TEXT, " + TranslationHelper.INSTANCE.getKEY_FROM_CODE() +
                " TEXT," + TranslationHelper.INSTANCE.getKEY_FROM_FLAG() + " INTEGER, " + TranslationHelper.INSTANCE.getKEY_FROM_SPEAK() + " INTEGER," +
                TranslationHelper.INSTANCE.getKEY_TO_LANG() + "  TEXT, " + TranslationHelper.INSTANCE.getKEY_TO_TEXT() + " TEXT, " +
                TranslationHelper.INSTANCE.getKEY_TO_CODE() + " TEXT,"
                + TranslationHelper.INSTANCE.getKEY_TO_FLAG() + " INTEGER, " + TranslationHelper.INSTANCE.getKEY_TO_SPEAK() + " INTEGER, " +
                TranslationHelper.INSTANCE.getKEY_TRANSLATION_TYPE() + " INTEGER, "
                + TranslationHelper.INSTANCE.getKEY_DATE_TIME() + " TEXT);");
    }

    /**
     * Any version change deletes every stored checklist, note and translation, because the tables
     * are dropped and rebuilt empty rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL("DROP TABLE IF EXISTS " + TranslationHelper.INSTANCE.getTABLE_TO_DO_LIST());
        db.execSQL("DROP TABLE IF EXISTS " + TranslationHelper.INSTANCE.getTABLE_NOTES());
        db.execSQL("DROP TABLE IF EXISTS " + TranslationHelper.INSTANCE.getTABLE_TRANSLATION());
        onCreate(db);
    }

    /**
     * Matches the notes type column, not the id column, so every note whose type equals the
     * argument is removed: deleteNotes(2) clears all notes of type 2. The int is bound as a string
     * selection argument.
     */
    public final void deleteNotes(int id) {
        getWritableDatabase().delete(TranslationHelper.INSTANCE.getTABLE_NOTES(), TranslationHelper.INSTANCE.getKEY_NOTES_TYPE() + "=? ", new String[]{"" + id});
    }

    public final List<ChecklistData> getChecklists() {
        List<ChecklistData> list = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery("select * from " + TranslationHelper.INSTANCE.getTABLE_TO_DO_LIST(), null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (cursor.getCount() > 0) {
            // Stepping back from the last row until isBeforeFirst reverses cursor order: rows A,
            // B, C come back as [C, B, A].
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {
                try {
                    String data = cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_CHECK_LIST_DATA()));
                    String date = cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_DATE_TIME()));
                    // A null data or date makes checkNotNull throw, and the catch drops that row;
                    // empty data text is skipped without an exception. An empty table gives an
                    // empty new list, never null.
                    Intrinsics.checkNotNull(data);
                    if (data.length() > 0) {
                        Intrinsics.checkNotNull(date);
                        list.add(new ChecklistData(data, date));
                    }
                } catch (Exception e) {
                }
                // Kept outside the try so the cursor still moves when a row fails; otherwise the
                // loop would retry that row forever.
                cursor.moveToPrevious();
            }
        }
        cursor.close();
        return list;
    }

    public final List<HistoryEntry> getNotes(int pos) {
        List<HistoryEntry> list;
        // With no matching rows, the list returned by CollectionsKt.emptyList() is returned instead of a new list.
        List<HistoryEntry> listJ = CollectionsKt.emptyList();
        // pos is an int, so concatenating it puts only a number into the SQL; it is compared with
        // the notes type column.
        Cursor cursor = getWritableDatabase().rawQuery("select * from " + TranslationHelper.INSTANCE.getTABLE_NOTES() + " WHERE " + TranslationHelper.INSTANCE.getKEY_NOTES_TYPE() + " = " + pos, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (cursor.getCount() > 0) {
            // If rows matched but every one failed to read, this new, empty ArrayList is still the
            // result; only a zero count gives the emptyList result.
            list = new ArrayList<>();
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {
                try {
                    // HistoryEntry takes id, body, font, color, language and date in that order;
                    // the type column is not read. If any getter throws, for instance because
                    // getColumnIndex returned -1 for a missing column, the row is skipped.
                    list.add(new HistoryEntry(cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_NOTES_ID())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_NOTES_BODY())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_NOTES_FONT())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_NOTES_COLOR())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_NOTES_LANG())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_DATE_TIME()))));
                } catch (Exception e) {
                }
                cursor.moveToPrevious();
            }
        } else {
            list = listJ;
        }
        cursor.close();
        return list;
    }

    /**
     * Maps each row whose type column equals pos to a DetailedItem of twelve values: the id, then
     * language, text, code, flag and speak for each side, then the date.
     */
    public final List<DetailedItem> getTranslations(int pos) {
        List<DetailedItem> list;
        List<DetailedItem> listJ = CollectionsKt.emptyList();
        // Same last-to-first order and empty-result rule as getNotes.
        Cursor cursor = getWritableDatabase().rawQuery("select * from " + TranslationHelper.INSTANCE.getTABLE_TRANSLATION() + " WHERE " + TranslationHelper.INSTANCE.getKEY_TRANSLATION_TYPE() + " = " + pos, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {
                try {
                    // Speak columns become booleans by comparing with 1, so 1 gives true and 0 or
                    // any other integer gives false.
                    list.add(new DetailedItem(cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_TRANSLATION_ID())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_FROM_LANG())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_FROM_TEXT())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_FROM_CODE())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_FROM_FLAG())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_FROM_SPEAK())) == 1, cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_TO_LANG())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_TO_TEXT())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_TO_CODE())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_TO_FLAG())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_TO_SPEAK())) == 1, cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getKEY_DATE_TIME()))));
                } catch (Exception e) {
                }
                cursor.moveToPrevious();
            }
        } else {
            list = listJ;
        }
        cursor.close();
        return list;
    }
}
