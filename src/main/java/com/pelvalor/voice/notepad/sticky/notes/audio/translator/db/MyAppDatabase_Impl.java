/*
 * Implements MyAppDatabase for Room: it creates, checks and drops the tables write_note,
 * checklist_note, translation and dictionary, and hands out DAO objects that are each built on
 * first use with this database passed in. Room calls createOpenDelegate to open the file.
 * createAllTables builds the tables in a new database, and onValidateSchema compares each live
 * table with the expected columns. onOpen then starts the invalidation tracker from
 * createInvalidationTracker so that queries learn of table changes. The table names in the SQL,
 * clearAllTables and createInvalidationTracker must stay in step.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.db;

import androidx.room.InvalidationTracker;

import androidx.room.RoomOpenDelegate;

import app.translation.dao.ChecklistDaoImpl;
import app.translation.dao.ChecklistDao;
import app.translation.dao.DictionaryDao;
import app.translation.dao.DictionaryDaoImpl;
import app.translation.dao.TranslationDao;
import app.translation.dao.TranslationDaoImpl;
import app.translation.dao.WriteNoteQueries;
import app.translation.dao.WriteNoteDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Reflection;

public final class MyAppDatabase_Impl extends MyAppDatabase {
    /**
     * Each Lazy wraps one create call below; Kotlin's default lazy is synchronized, so a DAO is
     * built at most once even when getters race on several threads, and later calls get that same
     * object.
     */
    public final Lazy noteDao$delegate;
    public final Lazy checklistDao$delegate;
    public final Lazy translationDao$delegate;
    public final Lazy dictionaryDao$delegate;

    public MyAppDatabase_Impl() {
        // The lambdas capture this local so each factory receives the database the DAO will run
        // its queries through.
        MyAppDatabase_Impl myAppDatabase_Impl = this;
        // Nothing is built here; construction waits for the first call to the matching getter.
        this.noteDao$delegate = LazyKt.lazy(() -> MyAppDatabase_Impl.createWriteNoteDao(myAppDatabase_Impl));
        this.checklistDao$delegate = LazyKt.lazy(() -> MyAppDatabase_Impl.createChecklistDao(myAppDatabase_Impl));
        this.translationDao$delegate = LazyKt.lazy(() -> MyAppDatabase_Impl.createTranslationDao(myAppDatabase_Impl));
        this.dictionaryDao$delegate = LazyKt.lazy(() -> MyAppDatabase_Impl.createDictionaryDao(myAppDatabase_Impl));

    }

    /**
     * Static factories called only by the lazy lambdas; each returns a new DAO bound to the given
     * database, so calling one directly would make a second, separate DAO.
     */
    public static final ChecklistDaoImpl createChecklistDao(MyAppDatabase_Impl myAppDatabase_Impl) {
        return new ChecklistDaoImpl(myAppDatabase_Impl);
    }

    public static final DictionaryDaoImpl createDictionaryDao(MyAppDatabase_Impl myAppDatabase_Impl) {
        return new DictionaryDaoImpl(myAppDatabase_Impl);
    }

    public static final TranslationDaoImpl createTranslationDao(MyAppDatabase_Impl myAppDatabase_Impl) {
        return new TranslationDaoImpl(myAppDatabase_Impl);
    }

    public static final WriteNoteDaoImpl createWriteNoteDao(MyAppDatabase_Impl myAppDatabase_Impl) {
        return new WriteNoteDaoImpl(myAppDatabase_Impl);
    }

    /**
     * Lets the anonymous open delegate reach internalInitInvalidationTracker on the outer
     * database; onOpen calls it with the newly opened connection.
     */
    public static final void initInvalidationTracker(MyAppDatabase_Impl myAppDatabase_Impl, SQLiteConnection connection) {
        myAppDatabase_Impl.internalInitInvalidationTracker(connection);
    }


    /**
     * Maps each DAO interface's Kotlin class to the converter classes a DAO companion reports,
     * which Room reads to check that needed type converters were supplied. LinkedHashMap keeps
     * insertion order, and a repeated key would overwrite the earlier entry.
     */
    @Override public Map getRequiredTypeConverterClasses() {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(TranslationDao.class), WriteNoteDaoImpl.Companion.getRequiredConverters());
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(WriteNoteQueries.class), ChecklistDaoImpl.Companion.getRequiredConverters());
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(ChecklistDao.class), TranslationDaoImpl.Companion.getRequiredConverters());
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(DictionaryDao.class), DictionaryDaoImpl.Companion.getRequiredConverters());
        return linkedHashMap;
    }

    /**
     * Returns the object held by checklistDao$delegate, built by createChecklistDao, cast to the
     * declared return type; the first call triggers the build.
     */
    @Override public WriteNoteQueries getChecklistDao() {
        return (WriteNoteQueries)this.checklistDao$delegate.getValue();
    }

    /**
     * Backed by dictionaryDao$delegate, filled by createDictionaryDao on first call.
     */
    @Override public DictionaryDao getDictionaryDao() {
        return (DictionaryDao)this.dictionaryDao$delegate.getValue();
    }

    /**
     * Backed by translationDao$delegate, filled by createTranslationDao on first call.
     */
    @Override public ChecklistDao getTranslationDao() {
        return (ChecklistDao)this.translationDao$delegate.getValue();
    }

    /**
     * Backed by noteDao$delegate, filled by createWriteNoteDao on first call.
     */
    @Override public TranslationDao getNoteDao() {
        return (TranslationDao)this.noteDao$delegate.getValue();
    }

    /**
     * Deletes every row of the four tables but keeps their structure; false tells Room there are
     * no foreign keys to handle during the clear.
     */
    @Override public void clearAllTables() {
        performClear(false, "write_note", "checklist_note", "translation", "dictionary");
    }

    @Override public RoomOpenDelegate createOpenDelegate() {
        // Schema version 1 with two identity hashes; the first must equal the value
        // createAllTables writes into room_master_table, since Room compares them on open to spot
        // a changed schema.
        return new RoomOpenDelegate(1, "40d60a74681533f6acdd2607f85f912a", "4f27142aacd151225ec627efb53a3808") {
            // IF NOT EXISTS lets these statements run on a file that already holds some tables
            // without failing; each id column uses AUTOINCREMENT and every other column is NOT
            // NULL, so inserts must supply all values.
            @Override public void createAllTables(SQLiteConnection connection) {
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `write_note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `styleUnderline` INTEGER NOT NULL, `alignment` INTEGER NOT NULL, `fontcolor` INTEGER NOT NULL, `backgroundcolor` INTEGER NOT NULL, `fontsize` INTEGER NOT NULL, `fontfamily` TEXT NOT NULL, `datetime` TEXT NOT NULL, `notetype` INTEGER NOT NULL, `notechecklist` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `checklist_note` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `checklist_data` TEXT NOT NULL, `date_time` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `translation` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from_language` TEXT NOT NULL, `from_text` TEXT NOT NULL, `from_code` TEXT NOT NULL, `from_flag` INTEGER NOT NULL, `from_speek` INTEGER NOT NULL, `to_lang` TEXT NOT NULL, `to_text` TEXT NOT NULL, `to_code` TEXT NOT NULL, `to_flag` INTEGER NOT NULL, `to_speak` INTEGER NOT NULL, `translation_type` INTEGER NOT NULL, `date` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dictionary` (`did` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `from_language` TEXT NOT NULL, `from_text` TEXT NOT NULL, `from_code` TEXT NOT NULL, `from_flag` INTEGER NOT NULL, `from_speek` INTEGER NOT NULL, `to_text` TEXT NOT NULL, `date` TEXT NOT NULL)");
                // The master table row records the identity hash; INSERT OR REPLACE overwrites the
                // same fixed row instead of adding a second one.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40d60a74681533f6acdd2607f85f912a')");
            }

            // Drops the four data tables only; room_master_table stays, and createAllTables later
            // rewrites its row.
            @Override public void dropAllTables(SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `write_note`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `checklist_note`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `translation`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `dictionary`");
            }

            @Override public void onCreate(SQLiteConnection connection) {
            }

            // Runs on each open so the invalidation tracker is bound to the live connection before
            // queries rely on change notifications.
            @Override public void onOpen(SQLiteConnection connection) {
                MyAppDatabase_Impl.initInvalidationTracker(MyAppDatabase_Impl.this, connection);
            }

            @Override public void onPostMigrate(SQLiteConnection connection) {
            }

            // Before migrations run, the triggers Room keeps for FTS tables are removed so altered
            // tables do not keep stale triggers.
            @Override public void onPreMigrate(SQLiteConnection connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Checks the four tables in order, building the expected column map and comparing it
            // with what TableInfo.read finds; the first mismatch returns false with both
            // descriptions, and later tables go unchecked.
            @Override public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Map map = new LinkedHashMap();
                // Column arguments are name, SQL type, not-null, primary-key position (1 for the
                // id column, 0 for others), default value (none) and a source flag; any
                // difference, such as a nullable title, makes equals fail.
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                map.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                map.put("styleUnderline", new TableInfo.Column("styleUnderline", "INTEGER", true, 0, null, 1));
                map.put("alignment", new TableInfo.Column("alignment", "INTEGER", true, 0, null, 1));
                map.put("fontcolor", new TableInfo.Column("fontcolor", "INTEGER", true, 0, null, 1));
                map.put("backgroundcolor", new TableInfo.Column("backgroundcolor", "INTEGER", true, 0, null, 1));
                map.put("fontsize", new TableInfo.Column("fontsize", "INTEGER", true, 0, null, 1));
                map.put("fontfamily", new TableInfo.Column("fontfamily", "TEXT", true, 0, null, 1));
                map.put("datetime", new TableInfo.Column("datetime", "TEXT", true, 0, null, 1));
                map.put("notetype", new TableInfo.Column("notetype", "INTEGER", true, 0, null, 1));
                map.put("notechecklist", new TableInfo.Column("notechecklist", "TEXT", true, 0, null, 1));
                // The two empty sets mean the expected table has no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("write_note", map, new LinkedHashSet(), new LinkedHashSet());
                TableInfo.Companion reader = TableInfo.Companion;
                TableInfo read = reader.read(connection, "write_note");
                // For example, if the file's write_note lacks notechecklist, read has one column
                // fewer, equals is false and this message shows both column lists.
                if (!tableInfo.equals(read)) return new RoomOpenDelegate.ValidationResult(false, "write_note(com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.WriteNote).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                Map map2 = new LinkedHashMap();
                map2.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, 1));
                map2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                map2.put("checklist_data", new TableInfo.Column("checklist_data", "TEXT", true, 0, null, 1));
                map2.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("checklist_note", map2, new LinkedHashSet(), new LinkedHashSet());
                TableInfo read2 = reader.read(connection, "checklist_note");
                if (!tableInfo2.equals(read2)) return new RoomOpenDelegate.ValidationResult(false, "checklist_note(com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.Checklist).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                Map map3 = new LinkedHashMap();
                map3.put("tid", new TableInfo.Column("tid", "INTEGER", true, 1, null, 1));
                map3.put("from_language", new TableInfo.Column("from_language", "TEXT", true, 0, null, 1));
                map3.put("from_text", new TableInfo.Column("from_text", "TEXT", true, 0, null, 1));
                map3.put("from_code", new TableInfo.Column("from_code", "TEXT", true, 0, null, 1));
                map3.put("from_flag", new TableInfo.Column("from_flag", "INTEGER", true, 0, null, 1));
                map3.put("from_speek", new TableInfo.Column("from_speek", "INTEGER", true, 0, null, 1));
                map3.put("to_lang", new TableInfo.Column("to_lang", "TEXT", true, 0, null, 1));
                map3.put("to_text", new TableInfo.Column("to_text", "TEXT", true, 0, null, 1));
                map3.put("to_code", new TableInfo.Column("to_code", "TEXT", true, 0, null, 1));
                map3.put("to_flag", new TableInfo.Column("to_flag", "INTEGER", true, 0, null, 1));
                map3.put("to_speak", new TableInfo.Column("to_speak", "INTEGER", true, 0, null, 1));
                map3.put("translation_type", new TableInfo.Column("translation_type", "INTEGER", true, 0, null, 1));
                map3.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("translation", map3, new LinkedHashSet(), new LinkedHashSet());
                TableInfo read3 = reader.read(connection, "translation");
                if (!tableInfo3.equals(read3)) return new RoomOpenDelegate.ValidationResult(false, "translation(com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.Translation).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                Map map4 = new LinkedHashMap();
                map4.put("did", new TableInfo.Column("did", "INTEGER", true, 1, null, 1));
                map4.put("from_language", new TableInfo.Column("from_language", "TEXT", true, 0, null, 1));
                map4.put("from_text", new TableInfo.Column("from_text", "TEXT", true, 0, null, 1));
                map4.put("from_code", new TableInfo.Column("from_code", "TEXT", true, 0, null, 1));
                map4.put("from_flag", new TableInfo.Column("from_flag", "INTEGER", true, 0, null, 1));
                map4.put("from_speek", new TableInfo.Column("from_speek", "INTEGER", true, 0, null, 1));
                map4.put("to_text", new TableInfo.Column("to_text", "TEXT", true, 0, null, 1));
                map4.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("dictionary", map4, new LinkedHashSet(), new LinkedHashSet());
                TableInfo read4 = reader.read(connection, "dictionary");
                if (!tableInfo4.equals(read4)) return new RoomOpenDelegate.ValidationResult(false, "dictionary(com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.Dictionary).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                // Reached only when all four tables matched.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    /**
     * No automatic migrations are declared, so this list is empty, as is the spec class set below.
     */
    @Override public List createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * Tracks the same four table names as clearAllTables; the empty maps give no shadow tables or
     * views to map onto them.
     */
    @Override public InvalidationTracker createInvalidationTracker() {
        LinkedHashMap map = new LinkedHashMap();
        LinkedHashMap map1 = new LinkedHashMap();
        return new InvalidationTracker(this, map, map1, "write_note", "checklist_note", "translation", "dictionary");
    }

    @Override public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }
}
