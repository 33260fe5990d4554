package app.translation.dao

import data.model.WriteNote
import kotlinx.coroutines.flow.Flow

interface TranslationDao {

    fun observeAll(): Flow<List<WriteNote>>

    /**
     * Takes a WriteNote, not a Translation, and suspends until the row is written.
     */
    suspend fun update(note: WriteNote): Int

    fun deleteByType(type: Int)

    fun getById(id: Int): Flow<WriteNote>

    fun observeCountType1(): Flow<Long>

    fun deleteById(id: Int)

    fun observeCountType2(): Flow<Long>

    suspend fun insert(note: WriteNote): Long

    /**
     * Suspending read by a long id. deleteById takes an int and does not suspend.
     */
    suspend fun findById(id: Long): WriteNote

    fun observeByType(type: Int): Flow<List<WriteNote>>
}
