package app.translation.dao

import androidx.lifecycle.LiveData
import data.model.Translation
import kotlinx.coroutines.flow.Flow

/**
 * DAO for [Translation] rows:
 *  - Reactive Flow and LiveData queries
 *  - Suspend calls on single rows
 *  - Blocking calls by id
 */
interface ChecklistDao {

    fun observeByType(type: Int): Flow<List<Translation>>

    fun observeAll(): Flow<List<Translation>>

    fun observeCountType1(): Flow<Long>

    fun deleteById(id: Int)

    fun observeAllLive(): LiveData<List<Translation>>

    suspend fun getByIdSuspend(id: Int): Translation

    suspend fun update(entity: Translation)

    suspend fun insert(entity: Translation): Long

    fun observeCountType2(): Flow<Long>

    fun deleteByType(type: Int)
}
