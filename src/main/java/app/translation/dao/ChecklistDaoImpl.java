/*
 * Reads and writes checklist rows in the checklist_note table through Room. Each interface method
 * wraps a static helper in a Room runner. FlowUtil.createFlow and the invalidation tracker's
 * LiveData rerun their helper whenever checklist_note changes. DBUtil.performBlocking and
 * performSuspending run their helper once, with writes inside a transaction. The helpers prepare a
 * statement on the connection they are given, bind the cid, step through rows and map the four
 * columns into Checklist objects, closing the statement in a finally block; inserts and updates go
 * through the two adapter fields built in the constructor.
 */
package app.translation.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import data.model.Checklist;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link WriteNoteQueries} over the {@code checklist_note} table.
 */
public final class ChecklistDaoImpl implements WriteNoteQueries {

    public static final Companion Companion = new Companion();

    /**
     * Database whose connections, invalidation tracker and transactions back every query method
     * below.
     */
    public final RoomDatabase __db;

    /**
     * Builds the INSERT from a Checklist; insertRow reaches it through the DAO instance, so it
     * must be set in the constructor.
     */
    public final EntityInsertAdapter<Checklist> __insertAdapterOfChecklist;

    /**
     * Rewrites the row matched by the entity's cid; used by updateRow.
     */
    public final EntityDeleteOrUpdateAdapter<Checklist> __updateAdapterOfChecklist;

    public ChecklistDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        __insertAdapterOfChecklist = new ChecklistInsertionAdapter();
        __updateAdapterOfChecklist = new ChecklistUpdateAdapter();
    }

    /**
     * Returns the Checklist whose cid equals id, or null when the query yields no row, so
     * getNoteByIdFlow can emit null after a delete instead of failing. Only the first row is read.
     */
    public static final Checklist selectByIdOrNull(String sql, int id, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        Checklist result;
        try {
            statement.bindLong(1, id);
            // Columns are found by name, so the mapping holds for SELECT * whatever the column
            // order; a column absent from the result throws before any row is read.
            int cidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cid");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int checklistDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "checklist_data");
            int dateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_time");
            if (statement.step()) {
                // The stored integer is read as a long and narrowed to int to match the Checklist
                // constructor.
                int cid = (int) statement.getLong(cidIndex);
                String title = statement.getText(titleIndex);
                String checklistData = statement.getText(checklistDataIndex);
                String dateTime = statement.getText(dateTimeIndex);
                result = new Checklist(cid, title, checklistData, dateTime);
            } else {
                result = null;
            }
        } finally {
            // Closing in finally releases the prepared statement even when binding, column lookup
            // or mapping throws.
            statement.close();
        }
        return result;
    }

    /**
     * Returns the first column of the first row, here COUNT(*) for the cid, or 0 if stepping
     * yields no row; a stored cid 4 gives 1, an absent one 0.
     */
    public static final int countRowsById(String sql, int id, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindLong(1, id);
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    /**
     * Static so the interface methods' lambdas can call it with the DAO instance; returns the row
     * id that the insert adapter reports.
     */
    public static final long insertRow(ChecklistDaoImpl dao, Checklist entity, SQLiteConnection _connection) {
        return dao.__insertAdapterOfChecklist.insertAndReturnId(_connection, entity);
    }

    /**
     * Returns the number of rows the UPDATE changed, 0 when no row has the entity's cid.
     */
    public static final int updateRow(ChecklistDaoImpl dao, Checklist entity, SQLiteConnection _connection) {
        return dao.__updateAdapterOfChecklist.handle(_connection, entity);
    }

    /**
     * Reads the single COUNT(*) value as a long; if stepping yielded no row the result would be 0.
     */
    public static final long countAllRows(String sql, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            return statement.step() ? statement.getLong(0) : 0L;
        } finally {
            statement.close();
        }
    }

    /**
     * One step runs the DELETE; returning Unit fits the value-returning lambda handed to
     * DBUtil.performBlocking.
     */
    public static final Unit deleteAllRows(String sql, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Deletes rows whose cid equals id; an absent id deletes nothing and raises no error.
     */
    public static final Unit deleteRowById(String sql, int id, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindLong(1, id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps every row into a new list; an empty table gives an empty list, never null. The mapping
     * matches selectAllForFlow and serves the LiveData path.
     */
    public static final List<Checklist> selectAllForLiveData(String sql, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        List<Checklist> result;
        try {
            int cidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cid");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int checklistDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "checklist_data");
            int dateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_time");
            result = new ArrayList<>();
            while (statement.step()) {
                int cid = (int) statement.getLong(cidIndex);
                String title = statement.getText(titleIndex);
                String checklistData = statement.getText(checklistDataIndex);
                String dateTime = statement.getText(dateTimeIndex);
                result.add(new Checklist(cid, title, checklistData, dateTime));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Rerun by getAllNotes' flow after each change to checklist_note, producing a fresh list every
     * time.
     */
    public static final List<Checklist> selectAllForFlow(String sql, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        List<Checklist> result;
        try {
            int cidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cid");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int checklistDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "checklist_data");
            int dateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_time");
            result = new ArrayList<>();
            while (statement.step()) {
                int cid = (int) statement.getLong(cidIndex);
                String title = statement.getText(titleIndex);
                String checklistData = statement.getText(checklistDataIndex);
                String dateTime = statement.getText(dateTimeIndex);
                result.add(new Checklist(cid, title, checklistData, dateTime));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Unlike selectByIdOrNull, an absent cid throws IllegalStateException, which reaches the
     * caller of getByIdSuspend.
     */
    public static final Checklist selectByIdOrThrow(String sql, int id, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindLong(1, id);
            int cidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cid");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int checklistDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "checklist_data");
            int dateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_time");
            if (!statement.step()) {
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.Checklist>.");
            }
            int cid = (int) statement.getLong(cidIndex);
            String title = statement.getText(titleIndex);
            String checklistData = statement.getText(checklistDataIndex);
            String dateTime = statement.getText(dateTimeIndex);
            return new Checklist(cid, title, checklistData, dateTime);
        } finally {
            statement.close();
        }
    }

    /**
     * The false argument runs the query outside a transaction; naming checklist_note makes any
     * write to that table rerun the SELECT and emit a new list.
     */
    @Override
    public Flow<List<Checklist>> getAllNotes() {
        return FlowUtil.createFlow(__db, false, new String[]{"checklist_note"},
                connection -> selectAllForFlow("SELECT * FROM checklist_note", connection));
    }

    /**
     * Runs read-only and outside a transaction; the suspending call resumes with the Checklist or
     * fails when no row has the id.
     */
    @Override
    public Object getByIdSuspend(int id, Continuation<? super Checklist> continuation) {
        return DBUtil.performSuspending(__db, true, false,
                connection -> selectByIdOrThrow("SELECT * FROM checklist_note WHERE cid=?", id, connection), continuation);
    }

    /**
     * The LiveData watches checklist_note through the invalidation tracker and requeries when that
     * table changes.
     */
    @Override
    public LiveData<List<Checklist>> getNotesLiveData() {
        return __db.getInvalidationTracker()
                .createLiveData(new String[]{"checklist_note"}, false,
                connection -> selectAllForLiveData("SELECT * FROM checklist_note", connection));
    }

    /**
     * Blocks the calling thread until the write transaction with the DELETE finishes.
     */
    @Override
    public void deleteById(int id) {
        DBUtil.performBlocking(__db, false, true, connection -> deleteRowById("DELETE FROM checklist_note WHERE cid=?", id, connection));
    }

    /**
     * Returns the new row id; with cid 0 the adapter inserts NULL so SQLite can assign the key.
     */
    @Override
    public long insertNoteAndGetId(Checklist user) {
        return DBUtil.performBlocking(__db, false, true, connection -> insertRow(this, user, connection));
    }

    /**
     * Emits the total row count of checklist_note and a new count after each change; three notes
     * followed by one insert emit 3, then 4.
     */
    @Override
    public Flow<Long> getType2Count() {
        return FlowUtil.createFlow(__db, false, new String[]{"checklist_note"},
                connection -> countAllRows("SELECT COUNT(*) FROM checklist_note", connection));
    }

    /**
     * Blocking read-only count that lets callers test whether a cid exists, 0 meaning absent.
     */
    @Override
    public int countById(int id) {
        return DBUtil.performBlocking(__db, true, false,
                connection -> countRowsById("SELECT COUNT(*) FROM checklist_note WHERE cid=?", id, connection));
    }

    /**
     * Returns how many rows changed, so 0 signals that no row had the entity's cid.
     */
    @Override
    public int updateNoteRows(Checklist user) {
        return DBUtil.performBlocking(__db, false, true, connection -> updateRow(this, user, connection));
    }

    /**
     * Emits null while no row has the id, rather than throwing as getByIdSuspend does.
     */
    @Override
    public Flow<Checklist> getNoteByIdFlow(int id) {
        return FlowUtil.createFlow(__db, false, new String[]{"checklist_note"},
                connection -> selectByIdOrNull("SELECT * FROM checklist_note WHERE cid=?", id, connection));
    }

    /**
     * Empties the table in one write transaction; observers of checklist_note then receive an
     * empty list and a count of 0.
     */
    @Override
    public void clearNotes() {
        DBUtil.performBlocking(__db, false, true, connection -> deleteAllRows("DELETE FROM checklist_note", connection));
    }

    /**
     * Static-style holder reached through the Companion field.
     */
    public static final class Companion {

        public Companion() {
        }

        // This DAO needs no type converters.
        public final List<KClass<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
