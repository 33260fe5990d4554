package app.translation.dao;

import androidx.lifecycle.LiveData;

import data.model.Dictionary;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Dictionary DAO – reactive Flow and LiveData queries, suspend insert and deletes.
 * Keyed by auto-increment "did".
 */
public interface DictionaryDao {
    
    Flow<List<Dictionary>> observeAll();
    
    Flow<Long> observeCount();
    
    void deleteAll();
    
    LiveData<List<Dictionary>> observeAllLive();
    
    /**
     * The Room implementation throws IllegalStateException when no row has this did.
     */
    Object getByIdSuspend(int did, Continuation<? super Dictionary> continuation);
    
    void deleteById(int did);
    
    /**
     * Suspends until the row is written, then resumes with the row's did.
     */
    Object insertDictionary(Dictionary entity, Continuation<? super Long> continuation);
}
