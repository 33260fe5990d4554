package app.translation.dao;

import androidx.lifecycle.LiveData;

import data.model.Translation;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for {@link Translation} rows:
 *  - Reactive Flow and LiveData queries
 *  - Suspend calls on single rows
 *  - Blocking calls by id
 */
public interface ChecklistDao {
    
    /**
     * Raw Flow, LiveData and Continuation types leave element types unchecked at compile time, so
     * callers must cast emitted values and suspend results.
     */
    Flow observeById(int id);
    
    Flow observeAll();
    
    Flow observeCount();
    
    void deleteById(int id);
    
    LiveData observeAllLive();
    
    Object getByIdSuspend(int id, Continuation continuation);
    
    Object updateSuspend(Translation entity, Continuation continuation);
    
    Object insertAndReturnId(Translation entity, Continuation continuation);
    
    Flow observeLatest();
    
    void updateById(int id);
}
