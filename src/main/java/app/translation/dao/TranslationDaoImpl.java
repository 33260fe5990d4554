/*
 * Maps rows of the translation table to Translation objects and back, offering suspending reads
 * and writes, blocking deletes, and Flow or LiveData streams that re-run their query when the
 * table changes. Each public method builds a SQL string and passes a lambda to DBUtil, FlowUtil or
 * the invalidation tracker. That caller supplies a SQLiteConnection and runs one of the static
 * helpers below. Each helper prepares a statement, binds parameters, steps through the rows and
 * closes the statement in a finally block. Inserts and updates go through the two adapter objects
 * built in the constructor, which hold the column lists and the bind order.
 */
package app.translation.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import androidx.room.coroutines.FlowUtil;

import data.model.Translation;

public final class TranslationDaoImpl implements ChecklistDao {

    /**
     * Singleton holder for getRequiredConverters, reachable without a DAO instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Shared by every method as the source of connections and of table-invalidation events.
     */
    public final RoomDatabase database;
    /**
     * Created once and reused for each insert; insertEntity reaches it through the dao argument.
     */
    public final EntityInsertAdapter insertionAdapter;
    public final EntityDeleteOrUpdateAdapter updateAdapter;

    /**
     * The adapters take no database reference, so all connection handling stays in the DBUtil
     * calls.
     */
    public TranslationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new TranslationInsertionAdapter();
        this.updateAdapter = new TranslationUpdateAdapter();
    }

    /**
     * Suspends until the row is written and resolves to the new row id as a boxed Long from
     * insertAndReturnId.
     */
    @Override
    public Object insert(final Translation translation, Continuation $completion) {
        // Arguments false, true mean a writable connection and a transaction, so a failed insert
        // rolls back as a whole.
        return DBUtil.performSuspending(database, false, true, (connection) -> {
            return insertEntity(this, translation, (SQLiteConnection) connection);
        }, $completion);
    }

    /**
     * Writes every column of the row whose tid matches the entity; if no row matches, nothing
     * changes and no error is raised.
     */
    @Override
    public Object update(final Translation translation, Continuation $completion) {
        Object result = DBUtil.performSuspending(database, false, true, (connection) -> {
            return updateEntity(this, translation, (SQLiteConnection) connection);
        }, $completion);
        // If the coroutine suspended, the COROUTINE_SUSPENDED marker must go back unchanged so the
        // caller waits; otherwise the block finished at once and the result is Unit rather than
        // the lambda's return value.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Resolves to the single matching Translation, or fails with IllegalStateException from
     * findById when no row has that tid.
     */
    @Override
    public Object getByIdSuspend(int id, Continuation $completion) {
        final String sql = "SELECT * FROM translation WHERE tid=?";
        // Arguments true, false request a read-only connection without a transaction, which is
        // enough for one SELECT.
        return DBUtil.performSuspending(database, true, false, (connection) -> {
            return findById(sql, id, (SQLiteConnection) connection);
        }, $completion);
    }

    /**
     * The flow re-runs loadAll whenever the translation table is invalidated, emitting a full
     * fresh list each time rather than a change set.
     */
    @Override
    public Flow observeAll() {
        final String sql = "SELECT * FROM translation";
        return FlowUtil.createFlow(database, false,
                new String[]{"translation"},
                (connection) -> {
                    return loadAll(sql, (SQLiteConnection) connection);
                });
    }

    @Override
    public Flow observeCountType1() {
        // LIKE without wildcards compares the text form of translation_type with "1", so only type
        // 1 counts; 10 or 11 do not match.
        final String sql = "SELECT COUNT(*) FROM translation WHERE translation_type like 1";
        // Emits a new Long count whenever the translation table changes, such as after
        // deleteByType(1).
        return FlowUtil.createFlow(
                database,
                false,
                new String[]{"translation"},
                (connection) ->
                        countType1(sql, (SQLiteConnection) connection)
        );
    }

    @Override
    public Flow observeCountType2() {
        // Same as observeCountType1 but for type 2; both run separate queries through separate
        // helpers.
        final String sql = "SELECT COUNT(*) FROM translation WHERE translation_type like 2";
        return FlowUtil.createFlow(database, false,
                new String[]{"translation"},
                (connection) -> {
                    return countType2(sql, (SQLiteConnection) connection);
                });
    }

    /**
     * Blocks the calling thread until every row of the given type is removed inside a write
     * transaction; a type with no rows is a no-op.
     */
    @Override
    public void deleteByType(int type) {
        final String sql = "DELETE FROM translation WHERE translation_type =?";
        DBUtil.performBlocking(database, false, true, (connection) -> {
            return deleteRowsByType(sql, type, (SQLiteConnection) connection);
        });
    }

    /**
     * Blocks until the row with this tid is gone; an unknown tid deletes nothing and raises no
     * error.
     */
    @Override
    public void deleteById(int id) {
        final String sql = "DELETE FROM translation WHERE tid=?";
        DBUtil.performBlocking(database, false, true, (connection) -> {
            return deleteRowById(sql, id, (SQLiteConnection) connection);
        });
    }

    /**
     * Same query as observeAll, but delivered through LiveData tied to the translation table, so
     * observers get a fresh list after each change.
     */
    @Override
    public LiveData observeAllLive() {
        final String sql = "SELECT * FROM translation";
        return this.database.getInvalidationTracker().createLiveData(new String[]{"translation"}, false, (connection) -> {
            return loadAllLive(sql, (SQLiteConnection) connection);
        });
    }

    /**
     * The type is bound as a parameter once, when the flow is built; changing it needs a new call
     * and a new flow.
     */
    @Override
    public Flow observeByType(int type) {
        final String sql = "SELECT * FROM translation WHERE translation_type=?";
        return FlowUtil.createFlow(database, false,
                new String[]{"translation"},
                (connection) -> {
                    return findByType(sql, type, (SQLiteConnection) connection);
                });
    }

    /**
     * Reads at most one row; column positions are looked up by name before stepping, so a missing
     * column throws before any row is read.
     */
    public static final Translation findById(String sql, int id, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);

        Translation _value;
        try {
            // SQLite parameters are 1-based, so index 1 is the single tid placeholder.
            _stmt.bindLong(1, (long) id);
            int _cursorIndexOfTid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tid");
            int _cursorIndexOfFromLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_language");
            int _cursorIndexOfFromText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_text");
            int _cursorIndexOfFromCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_code");
            int _cursorIndexOfFromFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_flag");
            int _cursorIndexOfFromSpeak = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_speek");
            int _cursorIndexOfToLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_lang");
            int _cursorIndexOfToText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_text");
            int _cursorIndexOfToCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_code");
            int _cursorIndexOfToFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_flag");
            int _cursorIndexOfToSpeak = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_speak");
            int _cursorIndexOfTranslationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translation_type");
            int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            Translation _result;
            // Only the first row is read; if several rows shared a tid, the rest would be ignored.
            if (_stmt.step()) {
                // getLong values are narrowed to int, so a stored value above Integer.MAX_VALUE
                // would wrap.
                int _tmpTid = (int) _stmt.getLong(_cursorIndexOfTid);
                String _tmpFromLanguage = _stmt.getText(_cursorIndexOfFromLanguage);
                String _tmpFromText = _stmt.getText(_cursorIndexOfFromText);
                String _tmpFromCode = _stmt.getText(_cursorIndexOfFromCode);
                int _tmpFromFlag = (int) _stmt.getLong(_cursorIndexOfFromFlag);
                int _tmpFromSpeak = (int) _stmt.getLong(_cursorIndexOfFromSpeak);
                String _tmpToLang = _stmt.getText(_cursorIndexOfToLang);
                String _tmpToText = _stmt.getText(_cursorIndexOfToText);
                String _tmpToCode = _stmt.getText(_cursorIndexOfToCode);
                int _tmpToFlag = (int) _stmt.getLong(_cursorIndexOfToFlag);
                int _tmpToSpeak = (int) _stmt.getLong(_cursorIndexOfToSpeak);
                int _tmpTranslationType = (int) _stmt.getLong(_cursorIndexOfTranslationType);
                String _tmpDate = _stmt.getText(_cursorIndexOfDate);
                _result = new Translation(_tmpTid, _tmpFromLanguage, _tmpFromText, _tmpFromCode, _tmpFromFlag, _tmpFromSpeak, _tmpToLang, _tmpToText, _tmpToCode, _tmpToFlag, _tmpToSpeak, _tmpTranslationType, _tmpDate);
            } else {
                _result = null;
            }

            // An empty result becomes an exception rather than null, so callers of getByIdSuspend
            // must catch it for unknown ids.
            if (_result != null) {
                _value = _result;
            } else {
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.entities.Translation>.");
            }
        } finally {
            // Closing in finally releases the prepared statement even when column lookup or
            // mapping throws.
            _stmt.close();
        }
        return _value;
    }

    /**
     * Returns every row of the given type in query order; an unmatched type gives an empty list,
     * never null.
     */
    public static final List findByType(String sql, int type, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);

        List _list;
        try {
            _stmt.bindLong(1, (long) type);
            int _cursorIndexOfTid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tid");
            int _cursorIndexOfFromLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_language");
            int _cursorIndexOfFromText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_text");
            int _cursorIndexOfFromCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_code");
            int _cursorIndexOfFromFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_flag");
            int _cursorIndexOfFromSpeak = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_speek");
            int _cursorIndexOfToLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_lang");
            int _cursorIndexOfToText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_text");
            int _cursorIndexOfToCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_code");
            int _cursorIndexOfToFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_flag");
            int _cursorIndexOfToSpeak = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_speak");
            int _cursorIndexOfTranslationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translation_type");
            int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            // The list is built before the loop, so zero rows still produce an empty list.
            List _result = (List) (new ArrayList());

            // Each step advances one row; the loop ends when step returns false after the last
            // row.
            while (_stmt.step()) {
                int _tmpTid = (int) _stmt.getLong(_cursorIndexOfTid);
                String _tmpFromLanguage = _stmt.getText(_cursorIndexOfFromLanguage);
                String _tmpFromText = _stmt.getText(_cursorIndexOfFromText);
                String _tmpFromCode = _stmt.getText(_cursorIndexOfFromCode);
                int _tmpFromFlag = (int) _stmt.getLong(_cursorIndexOfFromFlag);
                int _tmpFromSpeak = (int) _stmt.getLong(_cursorIndexOfFromSpeak);
                String _tmpToLang = _stmt.getText(_cursorIndexOfToLang);
                String _tmpToText = _stmt.getText(_cursorIndexOfToText);
                String _tmpToCode = _stmt.getText(_cursorIndexOfToCode);
                int _tmpToFlag = (int) _stmt.getLong(_cursorIndexOfToFlag);
                int _tmpToSpeak = (int) _stmt.getLong(_cursorIndexOfToSpeak);
                int _tmpTranslationType = (int) _stmt.getLong(_cursorIndexOfTranslationType);
                String _tmpDate = _stmt.getText(_cursorIndexOfDate);
                Translation _item = new Translation(_tmpTid, _tmpFromLanguage, _tmpFromText, _tmpFromCode, _tmpFromFlag, _tmpFromSpeak, _tmpToLang, _tmpToText, _tmpToCode, _tmpToFlag, _tmpToSpeak, _tmpTranslationType, _tmpDate);
                _result.add(_item);
            }

            _list = (List) _result;
        } finally {
            _stmt.close();
        }
        return _list;
    }

    /**
     * Delegates to the shared insertion adapter, which binds the entity and returns SQLite's row
     * id for the new row.
     */
    public static final long insertEntity(TranslationDaoImpl dao, Translation entity, SQLiteConnection _connection) {
        return dao.insertionAdapter.insertAndReturnId(_connection, entity);
    }

    /**
     * Returns Unit so the lambda in update has a value to hand back through performSuspending.
     */
    public static final Unit updateEntity(TranslationDaoImpl dao, Translation entity, SQLiteConnection _connection) {
        dao.updateAdapter.handle(_connection, entity);
        return Unit.INSTANCE;
    }

    /**
     * COUNT(*) always yields one row, so the 0L branch only applies if step finds none; getLong(0)
     * reads the single count column.
     */
    public static final long countType2(String sql, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            return _stmt.step() ? _stmt.getLong(0) : 0L;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Identical in body to countType2; the type filter lives only in the SQL string passed by
     * observeCountType1.
     */
    public static final long countType1(String sql, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            return _stmt.step() ? _stmt.getLong(0) : 0L;
        } finally {
            _stmt.close();
        }
    }

    /**
     * One step runs the DELETE to completion, since the statement returns no rows.
     */
    public static final Unit deleteRowsByType(String sql, int type, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindLong(1, (long) type);
            // The number of rows removed is not read, so callers cannot tell whether anything was
            // deleted.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as deleteRowsByType with the tid as the only bound parameter.
     */
    public static final Unit deleteRowById(String sql, int id, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindLong(1, (long) id);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps every row of the table with the same column lookup as findByType; an empty table gives
     * an empty list.
     */
    public static final List loadAll(String sql, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);

        List _list;
        try {
            int _cursorIndexOfTid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tid");
            int _cursorIndexOfFromLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_language");
            int _cursorIndexOfFromText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_text");
            int _cursorIndexOfFromCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_code");
            int _cursorIndexOfFromFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_flag");
            int _cursorIndexOfFromSpeak = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_speek");
            int _cursorIndexOfToLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_lang");
            int _cursorIndexOfToText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_text");
            int _cursorIndexOfToCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_code");
            int _cursorIndexOfToFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_flag");
            int _cursorIndexOfToSpeak = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_speak");
            int _cursorIndexOfTranslationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translation_type");
            int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            List _result = (List) (new ArrayList());

            while (_stmt.step()) {
                int _tmpTid = (int) _stmt.getLong(_cursorIndexOfTid);
                String _tmpFromLanguage = _stmt.getText(_cursorIndexOfFromLanguage);
                String _tmpFromText = _stmt.getText(_cursorIndexOfFromText);
                String _tmpFromCode = _stmt.getText(_cursorIndexOfFromCode);
                int _tmpFromFlag = (int) _stmt.getLong(_cursorIndexOfFromFlag);
                int _tmpFromSpeak = (int) _stmt.getLong(_cursorIndexOfFromSpeak);
                String _tmpToLang = _stmt.getText(_cursorIndexOfToLang);
                String _tmpToText = _stmt.getText(_cursorIndexOfToText);
                String _tmpToCode = _stmt.getText(_cursorIndexOfToCode);
                int _tmpToFlag = (int) _stmt.getLong(_cursorIndexOfToFlag);
                int _tmpToSpeak = (int) _stmt.getLong(_cursorIndexOfToSpeak);
                int _tmpTranslationType = (int) _stmt.getLong(_cursorIndexOfTranslationType);
                String _tmpDate = _stmt.getText(_cursorIndexOfDate);
                Translation _item = new Translation(_tmpTid, _tmpFromLanguage, _tmpFromText, _tmpFromCode, _tmpFromFlag, _tmpFromSpeak, _tmpToLang, _tmpToText, _tmpToCode, _tmpToFlag, _tmpToSpeak, _tmpTranslationType, _tmpDate);
                _result.add(_item);
            }

            _list = (List) _result;
        } finally {
            _stmt.close();
        }
        return _list;
    }

    /**
     * Same mapping as loadAll, used by the LiveData path in observeAllLive.
     */
    public static final List loadAllLive(String sql, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);

        List _list;
        try {
            int _cursorIndexOfTid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tid");
            int _cursorIndexOfFromLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_language");
            int _cursorIndexOfFromText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_text");
            int _cursorIndexOfFromCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_code");
            int _cursorIndexOfFromFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_flag");
            int _cursorIndexOfFromSpeak = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "from_speek");
            int _cursorIndexOfToLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_lang");
            int _cursorIndexOfToText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_text");
            int _cursorIndexOfToCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_code");
            int _cursorIndexOfToFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_flag");
            int _cursorIndexOfToSpeak = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "to_speak");
            int _cursorIndexOfTranslationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translation_type");
            int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
            List _result = (List) (new ArrayList());

            while (_stmt.step()) {
                int _tmpTid = (int) _stmt.getLong(_cursorIndexOfTid);
                String _tmpFromLanguage = _stmt.getText(_cursorIndexOfFromLanguage);
                String _tmpFromText = _stmt.getText(_cursorIndexOfFromText);
                String _tmpFromCode = _stmt.getText(_cursorIndexOfFromCode);
                int _tmpFromFlag = (int) _stmt.getLong(_cursorIndexOfFromFlag);
                int _tmpFromSpeak = (int) _stmt.getLong(_cursorIndexOfFromSpeak);
                String _tmpToLang = _stmt.getText(_cursorIndexOfToLang);
                String _tmpToText = _stmt.getText(_cursorIndexOfToText);
                String _tmpToCode = _stmt.getText(_cursorIndexOfToCode);
                int _tmpToFlag = (int) _stmt.getLong(_cursorIndexOfToFlag);
                int _tmpToSpeak = (int) _stmt.getLong(_cursorIndexOfToSpeak);
                int _tmpTranslationType = (int) _stmt.getLong(_cursorIndexOfTranslationType);
                String _tmpDate = _stmt.getText(_cursorIndexOfDate);
                Translation _item = new Translation(_tmpTid, _tmpFromLanguage, _tmpFromText, _tmpFromCode, _tmpFromFlag, _tmpFromSpeak, _tmpToLang, _tmpToText, _tmpToCode, _tmpToFlag, _tmpToSpeak, _tmpTranslationType, _tmpDate);
                _result.add(_item);
            }

            _list = (List) _result;
        } finally {
            _stmt.close();
        }
        return _list;
    }

    /**
     * The two constructors let the static field be created by passing null as the marker.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns an empty list, meaning no type converters are listed for this DAO.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
