/*
 * Reads and writes translation entries in the dictionary table through Room. Interface methods
 * hand a static helper to a Room runner. FlowUtil.createFlow and the invalidation tracker's
 * LiveData rerun their helper after each change to dictionary. DBUtil.performBlocking and
 * performSuspending run their helper once, with writes in a transaction. Each helper prepares a
 * statement on the connection it is given, binds the did where needed, maps the eight columns into
 * Dictionary objects and closes the statement in finally; inserts go through the adapter field set
 * in the constructor.
 */
package app.translation.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import data.model.Dictionary;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link DictionaryDao} over the {@code dictionary} table.
 */
public final class DictionaryDaoImpl implements DictionaryDao {

    public static final Companion Companion = new Companion();

    /**
     * Database whose connections, invalidation tracker and transactions back every query method
     * below.
     */
    public final RoomDatabase __db;

    /**
     * Builds the INSERT from a Dictionary; insertRow reaches it through the DAO instance.
     */
    public final EntityInsertAdapter<Dictionary> __insertAdapterOfDictionary;

    public DictionaryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        __insertAdapterOfDictionary = new DictionaryInsertionAdapter();
    }

    /**
     * Reads the single COUNT(*) value as a long, or 0 if stepping yields no row.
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
     * One step runs the DELETE; returning Unit fits the value-returning lambda given to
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
     * Deletes rows whose did equals id; an absent id deletes nothing and raises no error.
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
     * Maps every row into a new list for observeAll's flow; an empty table gives an empty list.
     */
    public static final List<Dictionary> selectAllForFlow(String sql, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        List<Dictionary> result;
        try {
            // Columns are found by name, so SELECT * maps correctly whatever the column order; a
            // column absent from the result throws before rows are read.
            int didIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "did");
            int fromLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_language");
            int fromTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_text");
            int fromCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_code");
            int fromFlagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_flag");
            int fromSpeekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_speek");
            int toTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "to_text");
            int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
            result = new ArrayList<>();
            while (statement.step()) {
                int did = (int) statement.getLong(didIndex);
                String fromLanguage = statement.getText(fromLanguageIndex);
                String fromText = statement.getText(fromTextIndex);
                String fromCode = statement.getText(fromCodeIndex);
                // from_flag and from_speek are read as longs and narrowed to int to match the
                // Dictionary constructor.
                int fromFlag = (int) statement.getLong(fromFlagIndex);
                int fromSpeek = (int) statement.getLong(fromSpeekIndex);
                String toText = statement.getText(toTextIndex);
                String date = statement.getText(dateIndex);
                result.add(new Dictionary(did, fromLanguage, fromText, fromCode, fromFlag, fromSpeek, toText, date));
            }
        } finally {
            // Closing in finally releases the statement even when lookup or mapping throws.
            statement.close();
        }
        return result;
    }

    /**
     * Same mapping as selectAllForFlow, serving the LiveData path.
     */
    public static final List<Dictionary> selectAllForLiveData(String sql, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        List<Dictionary> result;
        try {
            int didIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "did");
            int fromLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_language");
            int fromTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_text");
            int fromCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_code");
            int fromFlagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_flag");
            int fromSpeekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_speek");
            int toTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "to_text");
            int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
            result = new ArrayList<>();
            while (statement.step()) {
                int did = (int) statement.getLong(didIndex);
                String fromLanguage = statement.getText(fromLanguageIndex);
                String fromText = statement.getText(fromTextIndex);
                String fromCode = statement.getText(fromCodeIndex);
                int fromFlag = (int) statement.getLong(fromFlagIndex);
                int fromSpeek = (int) statement.getLong(fromSpeekIndex);
                String toText = statement.getText(toTextIndex);
                String date = statement.getText(dateIndex);
                result.add(new Dictionary(did, fromLanguage, fromText, fromCode, fromFlag, fromSpeek, toText, date));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Returns the entry whose did equals id; an absent did throws IllegalStateException, which
     * reaches the caller of getByIdSuspend.
     */
    public static final Dictionary selectByIdOrThrow(String sql, int id, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindLong(1, id);
            int didIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "did");
            int fromLanguageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_language");
            int fromTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_text");
            int fromCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_code");
            int fromFlagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_flag");
            int fromSpeekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "from_speek");
            int toTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "to_text");
            int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
            if (!statement.step()) {
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.Dictionary>.");
            }
            int did = (int) statement.getLong(didIndex);
            String fromLanguage = statement.getText(fromLanguageIndex);
            String fromText = statement.getText(fromTextIndex);
            String fromCode = statement.getText(fromCodeIndex);
            int fromFlag = (int) statement.getLong(fromFlagIndex);
            int fromSpeek = (int) statement.getLong(fromSpeekIndex);
            String toText = statement.getText(toTextIndex);
            String date = statement.getText(dateIndex);
            return new Dictionary(did, fromLanguage, fromText, fromCode, fromFlag, fromSpeek, toText, date);
        } finally {
            statement.close();
        }
    }

    /**
     * Static so the lambda in insertDictionary can call it with the DAO; returns the row id the
     * insert adapter reports.
     */
    public static final long insertRow(DictionaryDaoImpl dao, Dictionary entity, SQLiteConnection _connection) {
        return dao.__insertAdapterOfDictionary.insertAndReturnId(_connection, entity);
    }

    /**
     * Naming dictionary makes any write to that table rerun the SELECT and emit a new list; false
     * keeps the query outside a transaction.
     */
    @Override
    public Flow<List<Dictionary>> observeAll() {
        return FlowUtil.createFlow(__db, false, new String[]{"dictionary"},
                connection -> selectAllForFlow("SELECT * FROM dictionary", connection));
    }

    /**
     * Runs as a write inside a transaction and resumes with the new row id.
     */
    @Override
    public Object insertDictionary(Dictionary entity, Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> insertRow(this, entity, connection), continuation);
    }

    /**
     * Blocks the calling thread until every row is deleted; observers then see an empty list and a
     * count of 0.
     */
    @Override
    public void deleteAll() {
        DBUtil.performBlocking(__db, false, true, connection -> deleteAllRows("DELETE FROM dictionary", connection));
    }

    /**
     * Emits the row count and a new count after each change; two entries followed by deleteAll
     * emit 2, then 0.
     */
    @Override
    public Flow<Long> observeCount() {
        return FlowUtil.createFlow(__db, false, new String[]{"dictionary"},
                connection -> countAllRows("SELECT COUNT(*) FROM dictionary", connection));
    }

    /**
     * The LiveData watches dictionary through the invalidation tracker and requeries when the
     * table changes.
     */
    @Override
    public LiveData<List<Dictionary>> observeAllLive() {
        return __db.getInvalidationTracker()
                .createLiveData(new String[]{"dictionary"}, false,
                connection -> selectAllForLiveData("SELECT * FROM dictionary", connection));
    }

    /**
     * Runs read-only and outside a transaction; fails when no row has the did.
     */
    @Override
    public Object getByIdSuspend(int did, Continuation<? super Dictionary> continuation) {
        return DBUtil.performSuspending(__db, true, false,
                connection -> selectByIdOrThrow("SELECT * FROM dictionary WHERE did=?", did, connection), continuation);
    }

    /**
     * Blocks the calling thread until the DELETE transaction finishes.
     */
    @Override
    public void deleteById(int did) {
        DBUtil.performBlocking(__db, false, true, connection -> deleteRowById("DELETE FROM dictionary WHERE did=?", did, connection));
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
