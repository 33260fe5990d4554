/*
 * Implements TranslationDao for the write_note table of a Room database, turning rows into
 * WriteNote objects and WriteNote objects into rows. Each interface method hands a lambda to
 * DBUtil or FlowUtil, which supplies a SQLiteConnection and calls one of the static helpers with
 * the SQL text. The helper prepares the statement, binds any parameter at index 1, steps through
 * the rows and closes the statement in a finally block. Inserts and updates go through the two
 * adapters built in the constructor, while reads map columns looked up by name. Flow-returning
 * methods watch the write_note table, so their query runs again whenever Room reports that table
 * changed.
 */
package app.translation.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import data.model.WriteNote;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

public final class WriteNoteDaoImpl implements TranslationDao {
    /**
     * Singleton holder for getRequiredConverters; its constructors do nothing else.
     */
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase db;
    /**
     * Built once in the constructor and reused for every insert; it binds a WriteNote into the
     * INSERT text its createQuery returns.
     */
    public final EntityInsertAdapter<WriteNote> insertionAdapter;
    /**
     * Built once and reused for every update; it binds a WriteNote into the UPDATE text its
     * createQuery returns.
     */
    public final EntityDeleteOrUpdateAdapter<WriteNote> updateAdapter;

    public WriteNoteDaoImpl(RoomDatabase appDatabase) {
        // Throws at once, naming the parameter "__db", if a null database is passed, before any
        // field is set.
        Intrinsics.checkNotNullParameter(appDatabase, "__db");
        this.db = appDatabase;
        this.insertionAdapter = new WriteNoteInsertionAdapter();
        this.updateAdapter = new WriteNoteUpdateAdapter();
    }

    /**
     * Runs a one-parameter SELECT and returns every matching row as a WriteNote, in the order the
     * database yields them; with no match the list is empty, never null. The SQL is expected to
     * carry its placeholder at index 1, since that is the only one bound.
     */
    public static final List queryNotesWithType(String str, int i, SQLiteConnection dbConnection) {
        int columnIndex;
        int columnIndex2;
        int columnIndex3;
        int columnIndex4;
        int columnIndex5;
        int columnIndex6;
        int columnIndex7;
        int columnIndex8;
        int columnIndex9;
        int columnIndex10;
        int columnIndex11;
        SQLiteConnection dbConnection2 = dbConnection;
        Intrinsics.checkNotNullParameter(dbConnection2, "_connection");
        SQLiteStatement prepare = dbConnection2.prepare(str);
        try {
            SQLiteStatement dbStatement = prepare;
            // The int is widened to long because SQLite binds integers as 64-bit values; parameter
            // indices start at 1, not 0.
            dbStatement.bindLong(1, (long) i);
            // Column positions are looked up by name once, before stepping, so the mapping holds
            // whatever order SELECT * returns the columns in; a missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "id");
            columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "title");
            columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "note");
            columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "styleUnderline");
            columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "alignment");
            columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontcolor");
            columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "backgroundcolor");
            columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontsize");
            columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontfamily");
            columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "datetime");
            columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "notetype");
            int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "notechecklist");
            ArrayList arrayList = new ArrayList();
            while (dbStatement.step()) {
                // Integer columns are read as long and narrowed with an int cast, which keeps only
                // the low 32 bits, e.g. a stored 4294967297 becomes 1. The argument order must
                // line up with the WriteNote constructor's parameter order, or values land in the
                // wrong fields.
                arrayList.add(new WriteNote((int) dbStatement.getLong(columnIndex), dbStatement.getText(columnIndex2), dbStatement.getText(columnIndex3), (int) dbStatement.getLong(columnIndex4), (int) dbStatement.getLong(columnIndex5), (int) dbStatement.getLong(columnIndex6), (int) dbStatement.getLong(columnIndex7), (int) dbStatement.getLong(columnIndex8), dbStatement.getText(columnIndex9), dbStatement.getText(columnIndex10), (int) dbStatement.getLong(columnIndex11), dbStatement.getText(columnIndex12)));
            }
            return arrayList;
        } finally {
            // Runs on both the return path and any exception, so the prepared statement is never
            // left open.
            prepare.close();
        }
    }

    /**
     * Same column mapping as queryNotesWithType, but the long j is bound to placeholder 1 and at
     * most one row is read. A missing row is not reported as null: it ends in
     * IllegalStateException, so findById fails for an unknown id.
     */
    public static final WriteNote queryNoteById(String str, long j, SQLiteConnection dbConnection) {
        int columnIndex;
        int columnIndex2;
        int columnIndex3;
        int columnIndex4;
        int columnIndex5;
        int columnIndex6;
        int columnIndex7;
        int columnIndex8;
        int columnIndex9;
        int columnIndex10;
        int columnIndex11;
        SQLiteConnection dbConnection2 = dbConnection;
        Intrinsics.checkNotNullParameter(dbConnection2, "_connection");
        SQLiteStatement prepare = dbConnection2.prepare(str);
        try {
            SQLiteStatement dbStatement = prepare;
            dbStatement.bindLong(1, j);
            columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "id");
            columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "title");
            columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "note");
            columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "styleUnderline");
            columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "alignment");
            columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontcolor");
            columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "backgroundcolor");
            columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontsize");
            columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontfamily");
            columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "datetime");
            columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "notetype");
            int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "notechecklist");
            // Only the first step is taken; any further rows are ignored.
            if (dbStatement.step()) {
                return new WriteNote((int) dbStatement.getLong(columnIndex), dbStatement.getText(columnIndex2), dbStatement.getText(columnIndex3), (int) dbStatement.getLong(columnIndex4), (int) dbStatement.getLong(columnIndex5), (int) dbStatement.getLong(columnIndex6), (int) dbStatement.getLong(columnIndex7), (int) dbStatement.getLong(columnIndex8), dbStatement.getText(columnIndex9), dbStatement.getText(columnIndex10), (int) dbStatement.getLong(columnIndex11), dbStatement.getText(columnIndex12));
            }
            // Reached when the first step() returns false, meaning no row matched.
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.WriteNote>.");
        } finally {
            prepare.close();
        }
    }

    /**
     * Binds writeNote through insertionAdapter's INSERT and returns the row id reported for the
     * new row; with an id of 0 in the entity this is the generated id.
     */
    public static final long insertNote(WriteNoteDaoImpl writeNoteDaoImpl, WriteNote writeNote, SQLiteConnection dbConnection) {
        Intrinsics.checkNotNullParameter(dbConnection, "_connection");
        return writeNoteDaoImpl.insertionAdapter.insertAndReturnId(dbConnection, writeNote);
    }

    /**
     * Runs the adapter's UPDATE matched on writeNote's id and returns the int from handle, the
     * number of rows changed, so 0 means no row had that id.
     */
    public static final int updateNote(WriteNoteDaoImpl writeNoteDaoImpl, WriteNote writeNote, SQLiteConnection dbConnection) {
        Intrinsics.checkNotNullParameter(dbConnection, "_connection");
        return writeNoteDaoImpl.updateAdapter.handle(dbConnection, writeNote);
    }

    /**
     * Like queryNotesWithType but with no parameter to bind, so the whole table comes back; an
     * empty table gives an empty list.
     */
    public static final List queryAllNotes(String str, SQLiteConnection dbConnection) {
        int columnIndex;
        int columnIndex2;
        int columnIndex3;
        int columnIndex4;
        int columnIndex5;
        int columnIndex6;
        int columnIndex7;
        int columnIndex8;
        int columnIndex9;
        int columnIndex10;
        int columnIndex11;
        SQLiteConnection dbConnection2 = dbConnection;
        Intrinsics.checkNotNullParameter(dbConnection2, "_connection");
        SQLiteStatement prepare = dbConnection2.prepare(str);
        try {
            SQLiteStatement dbStatement = prepare;
            columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "id");
            columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "title");
            columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "note");
            columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "styleUnderline");
            columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "alignment");
            columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontcolor");
            columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "backgroundcolor");
            columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontsize");
            columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontfamily");
            columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "datetime");
            columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "notetype");
            int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "notechecklist");
            ArrayList arrayList = new ArrayList();
            while (dbStatement.step()) {
                arrayList.add(new WriteNote((int) dbStatement.getLong(columnIndex), dbStatement.getText(columnIndex2), dbStatement.getText(columnIndex3), (int) dbStatement.getLong(columnIndex4), (int) dbStatement.getLong(columnIndex5), (int) dbStatement.getLong(columnIndex6), (int) dbStatement.getLong(columnIndex7), (int) dbStatement.getLong(columnIndex8), dbStatement.getText(columnIndex9), dbStatement.getText(columnIndex10), (int) dbStatement.getLong(columnIndex11), dbStatement.getText(columnIndex12)));
            }
            return arrayList;
        } finally {
            prepare.close();
        }
    }

    /**
     * Int-keyed twin of queryNoteById used by getById's flow. Because it throws
     * IllegalStateException when the id has no row, deleting the observed note makes the next
     * re-query fail, and that error reaches the flow's collector instead of an emitted null.
     */
    public static final WriteNote queryNoteByIdForFlow(String str, int i, SQLiteConnection dbConnection) {
        int columnIndex;
        int columnIndex2;
        int columnIndex3;
        int columnIndex4;
        int columnIndex5;
        int columnIndex6;
        int columnIndex7;
        int columnIndex8;
        int columnIndex9;
        int columnIndex10;
        int columnIndex11;
        SQLiteConnection dbConnection2 = dbConnection;
        Intrinsics.checkNotNullParameter(dbConnection2, "_connection");
        SQLiteStatement prepare = dbConnection2.prepare(str);
        try {
            SQLiteStatement dbStatement = prepare;
            dbStatement.bindLong(1, (long) i);
            columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "id");
            columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "title");
            columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "note");
            columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "styleUnderline");
            columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "alignment");
            columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontcolor");
            columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "backgroundcolor");
            columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontsize");
            columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "fontfamily");
            columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "datetime");
            columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "notetype");
            int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(dbStatement, "notechecklist");
            if (dbStatement.step()) {
                return new WriteNote((int) dbStatement.getLong(columnIndex), dbStatement.getText(columnIndex2), dbStatement.getText(columnIndex3), (int) dbStatement.getLong(columnIndex4), (int) dbStatement.getLong(columnIndex5), (int) dbStatement.getLong(columnIndex6), (int) dbStatement.getLong(columnIndex7), (int) dbStatement.getLong(columnIndex8), dbStatement.getText(columnIndex9), dbStatement.getText(columnIndex10), (int) dbStatement.getLong(columnIndex11), dbStatement.getText(columnIndex12));
            }
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.WriteNote>.");
        } finally {
            prepare.close();
        }
    }

    /**
     * Reads column 0 of the first row, the COUNT(*) value; an aggregate COUNT always yields one
     * row, so the 0 fallback only covers a statement that returns no row at all.
     */
    public static final long countNotesOfTypeTwo(String str, SQLiteConnection dbConnection) {
        Intrinsics.checkNotNullParameter(dbConnection, "_connection");
        SQLiteStatement prepare = dbConnection.prepare(str);
        try {
            SQLiteStatement dbStatement = prepare;
            if (dbStatement.step()) {
                return dbStatement.getLong(0);
            }
            return 0;
        } finally {
            prepare.close();
        }
    }

    /**
     * Same logic as countNotesOfTypeTwo; the note type lives in the SQL text the caller passes,
     * not in a bound value, so the two helpers differ only by that string.
     */
    public static final long countNotesOfTypeOne(String str, SQLiteConnection dbConnection) {
        Intrinsics.checkNotNullParameter(dbConnection, "_connection");
        SQLiteStatement prepare = dbConnection.prepare(str);
        try {
            SQLiteStatement dbStatement = prepare;
            if (dbStatement.step()) {
                return dbStatement.getLong(0);
            }
            return 0;
        } finally {
            prepare.close();
        }
    }

    /**
     * Executes a DELETE with i bound at index 1; a single step() runs the whole statement, and
     * deleting zero rows is not an error. Unit is returned so the lambda yields a value to
     * performBlocking.
     */
    public static final Unit deleteNotesByType(String str, int i, SQLiteConnection dbConnection) {
        Intrinsics.checkNotNullParameter(dbConnection, "_connection");
        SQLiteStatement prepare = dbConnection.prepare(str);
        try {
            SQLiteStatement dbStatement = prepare;
            dbStatement.bindLong(1, (long) i);
            dbStatement.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    /**
     * Same as deleteNotesByType with the id as the bound value; an id with no row simply deletes
     * nothing.
     */
    public static final Unit deleteNoteById(String str, int i, SQLiteConnection dbConnection) {
        Intrinsics.checkNotNullParameter(dbConnection, "_connection");
        SQLiteStatement prepare = dbConnection.prepare(str);
        try {
            SQLiteStatement dbStatement = prepare;
            dbStatement.bindLong(1, (long) i);
            dbStatement.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    @Override
    public Object update(WriteNote writeNote, Continuation continuation) {
        // The flags ask for a writable connection (false means not read-only) inside a transaction
        // (true), and the call suspends on continuation until updateNote returns its row count.
        return DBUtil.performSuspending(this.db, false, true, dbConnection -> updateNote(this, writeNote, dbConnection), continuation);
    }

    @Override
    public Object insert(WriteNote writeNote, Continuation continuation) {
        // Same flags as update, so the insert runs in a write transaction; the result is the new
        // row id from insertNote.
        return DBUtil.performSuspending(this.db, false, true, dbConnection -> insertNote(this, writeNote, dbConnection), continuation);
    }

    @Override
    public Flow observeByType(int i) {
        // The flow re-runs queryNotesWithType with notetype bound to i each time Room invalidates
        // write_note, so collectors get a fresh full list after any change to that table, even a
        // change to rows of another type.
        return FlowUtil.createFlow(this.db, false, new String[]{"write_note"}, dbConnection -> queryNotesWithType("SELECT * FROM write_note WHERE notetype=?", i, dbConnection));
    }

    @Override
    public Flow observeAll() {
        // Emits the whole table as a list and re-queries on every change to write_note; an empty
        // table emits an empty list.
        return FlowUtil.createFlow(this.db, false, new String[]{"write_note"}, dbConnection -> queryAllNotes("SELECT * FROM write_note", dbConnection));
    }

    @Override
    public Object findById(long j, Continuation continuation) {
        // Unlike the writes, this uses a read-only connection (true) without a transaction
        // (false); an unknown id makes the call fail with IllegalStateException rather than return
        // null.
        return DBUtil.performSuspending(this.db, true, false, dbConnection -> queryNoteById("SELECT * FROM write_note WHERE id=?", j, dbConnection), continuation);
    }

    @Override
    public Flow getById(int i) {
        // Takes an int id where findById takes a long; the flow emits the row again after each
        // change to write_note and errors if the row is gone.
        return FlowUtil.createFlow(this.db, false, new String[]{"write_note"}, dbConnection -> queryNoteByIdForFlow("SELECT * FROM write_note WHERE id=?", i, dbConnection));
    }

    @Override
    public Flow observeCountType2() {
        // The count is recomputed on every change to write_note; note type 2 is written into the
        // SQL, so this flow takes no argument.
        return FlowUtil.createFlow(this.db, false, new String[]{"write_note"}, dbConnection -> countNotesOfTypeTwo("SELECT COUNT(*) FROM write_note WHERE notetype = 2", dbConnection));
    }

    @Override
    public Flow observeCountType1() {
        // Same as observeCountType2 with note type 1 fixed in the SQL text.
        return FlowUtil.createFlow(this.db, false, new String[]{"write_note"}, dbConnection -> countNotesOfTypeOne("SELECT COUNT(*) FROM write_note WHERE notetype = 1", dbConnection));
    }

    @Override
    public void deleteByType(int i) {
        // performBlocking makes the calling thread wait until the DELETE finishes inside a write
        // transaction, so unlike insert and update this method does not suspend.
        DBUtil.performBlocking(this.db, false, true, dbConnection -> deleteNotesByType("DELETE FROM write_note WHERE notetype=?", i, dbConnection));
    }

    @Override
    public void deleteById(int i) {
        // Blocks the same way as deleteByType; it removes at most the row whose id equals i.
        DBUtil.performBlocking(this.db, false, true, dbConnection -> deleteNoteById("DELETE FROM write_note WHERE id=?", i, dbConnection));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reports that this DAO needs no type converters, since every column maps straight to int,
         * long or text.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }
}
