/*
 * Declares the reads and writes of Checklist rows: Flow and LiveData observers, counts, insert,
 * update, deletes and one suspending read by id.
 */
package app.translation.dao

import androidx.lifecycle.LiveData
import data.model.Checklist
import kotlinx.coroutines.flow.Flow

interface WriteNoteQueries {
    fun getAllNotes(): Flow<List<Checklist>>

    /**
     * Returns a plain Int rather than a Flow, so it does not update when rows change.
     */
    fun countById(id: Int): Int

    fun getNoteByIdFlow(id: Int): Flow<Checklist>

    fun getType2Count(): Flow<Long>

    fun deleteById(id: Int)

    fun getNotesLiveData(): LiveData<List<Checklist>>

    fun insertNoteAndGetId(note: Checklist): Long

    fun updateNoteRows(note: Checklist): Int

    suspend fun getByIdSuspend(id: Int): Checklist

    fun clearNotes()
}
