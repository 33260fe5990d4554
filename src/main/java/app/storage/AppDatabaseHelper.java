package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.items.DetailedItem;
import app.items.HistoryEntry;
import app.model.ChecklistData;
import app.translator.TranslationHelper;

import e7.o_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * All table and column names come from TranslationHelper. The date-time column name is shared by
 * all three tables.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {

    public AppDatabaseHelper(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which deletes all stored rows.
        super(context, TranslationHelper.INSTANCE.getDbName(), (SQLiteDatabase.CursorFactory) null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL("CREATE TABLE " + TranslationHelper.INSTANCE.getChecklistTable() + " (" + TranslationHelper.INSTANCE.getChecklistIdColumn() + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TranslationHelper.INSTANCE.getChecklistDataColumn() + " TEXT," + TranslationHelper.INSTANCE.getDateTimeColumn() + " TEXT" + ")");
        db.execSQL("CREATE TABLE " + TranslationHelper.INSTANCE.getNotesTable() + " (" + TranslationHelper.INSTANCE.getNotesIdColumn() +
                " INTEGER PRIMARY KEY AUTOINCREMENT," + TranslationHelper.INSTANCE.getNoteBodyColumn() + " TEXT," +
                TranslationHelper.INSTANCE.getNoteFontColumn() + " TEXT," + TranslationHelper.INSTANCE.getNoteColorColumn() + " INTEGER," +
                TranslationHelper.INSTANCE.getNoteLangColumn() + " INTEGER," + TranslationHelper.INSTANCE.getNoteTypeColumn() + " INTEGER, " +
                TranslationHelper.INSTANCE.getDateTimeColumn() + " TEXT" + ")");
        db.execSQL("CREATE TABLE " + TranslationHelper.INSTANCE.getTranslationTable() + " (" +
                TranslationHelper.INSTANCE.getTranslationIdColumn() + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TranslationHelper.INSTANCE.getFromLangColumn() + "  TEXT, " + TranslationHelper.INSTANCE.getFromTextColumn() + " TEXT, " + TranslationHelper.INSTANCE.getFromCodeColumn() +
                " TEXT," + TranslationHelper.INSTANCE.getFromFlagColumn() + " INTEGER, " + TranslationHelper.INSTANCE.getFromSpeakColumn() + " INTEGER," +
                TranslationHelper.INSTANCE.getToLangColumn() + "  TEXT, " + TranslationHelper.INSTANCE.getToTextColumn() + " TEXT, " +
                TranslationHelper.INSTANCE.getToCodeColumn() + " TEXT,"
                + TranslationHelper.INSTANCE.getToFlagColumn() + " INTEGER, " + TranslationHelper.INSTANCE.getToSpeakColumn() + " INTEGER, " +
                TranslationHelper.INSTANCE.getTranslationTypeColumn() + " INTEGER, "
                + TranslationHelper.INSTANCE.getDateTimeColumn() + " TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Upgrading drops all three tables and recreates them empty. No data is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TranslationHelper.INSTANCE.getChecklistTable());
        db.execSQL("DROP TABLE IF EXISTS " + TranslationHelper.INSTANCE.getNotesTable());
        db.execSQL("DROP TABLE IF EXISTS " + TranslationHelper.INSTANCE.getTranslationTable());
        onCreate(db);
    }

    public final void deleteItem(int id) {
        // This matches the note type column, not the id column. Every note whose type equals id is
        // removed.
        getWritableDatabase().delete(TranslationHelper.INSTANCE.getNotesTable(), TranslationHelper.INSTANCE.getNoteTypeColumn() + "=? ", new String[]{"" + id});
    }

    /**
     * Rows are read last to first, so the newest inserted row comes first. Rows with empty data
     * are skipped, and so are rows that fail to read.
     */
    public final List<ChecklistData> getNamePairs() {
        List<ChecklistData> list = new ArrayList<>();
        // getWritableDatabase is used even for reads, so it may create or upgrade the database.
        Cursor cursor = getWritableDatabase().rawQuery("select * from " + TranslationHelper.INSTANCE.getChecklistTable(), null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (cursor.getCount() > 0) {
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {
                try {
                    String data = cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getChecklistDataColumn()));
                    String date = cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getDateTimeColumn()));
                    // A null data value throws here and is caught, so that row is skipped.
                    Intrinsics.checkNotNull(data);
                    if (data.length() > 0) {
                        Intrinsics.checkNotNull(date);
                        list.add(new ChecklistData(data, date));
                    }
                } catch (Exception e) {
                }
                cursor.moveToPrevious();
            }
        }
        cursor.close();
        return list;
    }

    public final List<HistoryEntry> getRecordsByParent(int pos) {
        List<HistoryEntry> list;
        // With no matching rows, the list returned by o_2.j() is returned instead of a new list.
        List<HistoryEntry> listJ = o_2.j();
        // pos is an int, so the WHERE clause compares against a number literal.
        Cursor cursor = getWritableDatabase().rawQuery("select * from " + TranslationHelper.INSTANCE.getNotesTable() + " WHERE " + TranslationHelper.INSTANCE.getNoteTypeColumn() + " = " + pos, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {
                try {
                    // A row that fails to read is dropped silently, and the loop moves on.
                    list.add(new HistoryEntry(cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getNotesIdColumn())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getNoteBodyColumn())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getNoteFontColumn())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getNoteColorColumn())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getNoteLangColumn())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getDateTimeColumn()))));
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

    public final List<DetailedItem> getItemsByParent(int pos) {
        List<DetailedItem> list;
        List<DetailedItem> listJ = o_2.j();
        // Same last-to-first order and empty-result rule as getRecordsByParent.
        Cursor cursor = getWritableDatabase().rawQuery("select * from " + TranslationHelper.INSTANCE.getTranslationTable() + " WHERE " + TranslationHelper.INSTANCE.getTranslationTypeColumn() + " = " + pos, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            cursor.moveToLast();
            while (!cursor.isBeforeFirst()) {
                try {
                    // The speak columns are stored as INTEGER and are read as true only when the
                    // value is exactly 1.
                    list.add(new DetailedItem(cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getTranslationIdColumn())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getFromLangColumn())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getFromTextColumn())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getFromCodeColumn())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getFromFlagColumn())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getFromSpeakColumn())) == 1, cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getToLangColumn())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getToTextColumn())), cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getToCodeColumn())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getToFlagColumn())), cursor.getInt(cursor.getColumnIndex(TranslationHelper.INSTANCE.getToSpeakColumn())) == 1, cursor.getString(cursor.getColumnIndex(TranslationHelper.INSTANCE.getDateTimeColumn()))));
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
