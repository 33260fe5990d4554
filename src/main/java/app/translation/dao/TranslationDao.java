package app.translation.dao;

import kotlinx.coroutines.flow.Flow;

import data.model.WriteNote;

import kotlin.coroutines.Continuation;

public interface TranslationDao {

    Flow observeAll();

    /**
     * Takes a WriteNote, not a Translation, and suspends through the given continuation.
     */
    Object update(WriteNote note, Continuation continuation);

    void deleteByType(int type);

    Flow getById(int id);

    Flow observeCountType1();

    void removeById(int id);

    Flow observeCountType2();

    Object insert(WriteNote note, Continuation continuation);

    /**
     * Suspending delete by a long id. removeById takes an int and does not suspend.
     */
    Object deleteById(long id, Continuation continuation);

    Flow observeByType(int type);
}
