package app.translation.dao

import androidx.lifecycle.LiveData
import data.model.Dictionary
import kotlinx.coroutines.flow.Flow

/**
 * Dictionary DAO – reactive Flow and LiveData queries, suspend insert and deletes.
 * Keyed by auto-increment "did".
 */
interface DictionaryDao {

    fun observeAll(): Flow<List<Dictionary>>

    fun observeCount(): Flow<Long>

    fun deleteAll()

    fun observeAllLive(): LiveData<List<Dictionary>>

    /**
     * The Room implementation throws IllegalStateException when no row has this did.
     */
    suspend fun getByIdSuspend(did: Int): Dictionary

    fun deleteById(did: Int)

    /**
     * Suspends until the row is written, then resumes with the row's did.
     */
    suspend fun insertDictionary(entity: Dictionary): Long
}
