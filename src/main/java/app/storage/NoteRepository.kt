package app.storage

import androidx.lifecycle.LiveData
import app.translation.dao.ChecklistDao
import app.translation.dao.DictionaryDao
import app.translation.dao.TranslationDao
import app.translation.dao.WriteNoteQueries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Needed for the Long casts in historyExists.
 */
@Suppress("UNCHECKED_CAST")
class NoteRepository(
    private val daoWriteNote: TranslationDao,
    private val daoChecklistNote: WriteNoteQueries,
    private val daoTranslation: ChecklistDao,
    private val daoDictionary: DictionaryDao,
) {

    fun getChecklistItems(noteId: Int): Flow<List<ChecklistItem>> {
        return daoChecklistNote.getNoteByIdFlow(noteId)
    }

    fun getDictionaryLive(): LiveData<List<Dictonary>> {
        return dictionaryLive
    }

    fun getWriteNote(id: Int): Flow<List<NoteItem>> {
        return daoWriteNote.observeCountType2(id);

    }

    fun getWriteNoteHistory(id: Int): Flow<List<NoteItem>> {
        return daoWriteNote.getById(id)
    }

    fun getTranslations(id: Int): Flow<List<Translation>> {
        return daoTranslation.observeById(id)
    }

    data class CombinedData(
        val writeNote: List<NoteItem>,
        val checklist: List<ChecklistItem>,
        val dictionary: List<Dictonary>,
        val translation: List<Translation>
    )

    data class CombinedDataHistoryExists(
        var mvoiceNote: Long,
        var mwriteNote: Long,
        var mchecklist: Long,
        var mdictionary: Long,
        var mwriteTranslation: Long,
        var mVoiceTranslation: Long,


        )

    fun getCombinedData(): Flow<CombinedData> {
        return combinedData
    }

    /**
     * These are built once at construction and shared by every caller. The flows are cold, so each
     * collector subscribes to its sources anew.
     */
    private val checklistCountLive: LiveData<List<Int>> =
        daoChecklistNote.getNotesLiveData()

    private val translationLive: LiveData<List<Translation>> =
        daoTranslation.deleteAll()
    private val dictionaryLive: LiveData<List<Dictonary>> =
        daoDictionary.observeAllLive()

    /**
     * Emits only after all four sources have emitted once, then on any change, using the latest
     * value of each.
     */
    private val combinedData: Flow<CombinedData> = combine(
        daoWriteNote.observeAll(),
        daoChecklistNote.getAllNotes(),
        daoDictionary.observeAll(),
        daoTranslation.observeAll()
    ) { writeNote, checklist, dictionary, translation ->
        CombinedData(writeNote, checklist, dictionary, translation)
    }

    fun getChecklistCountLive(): LiveData<List<Int>> = checklistCountLive

    /**
     * Six sources use the array overload. Each values index follows source order, so reordering
     * the sources changes which field gets which value. A non-Long value throws
     * ClassCastException.
     */
    private val historyExists: Flow<CombinedDataHistoryExists> = combine(
        daoWriteNote.observeAllLive(),
        daoWriteNote.observeCountType1(),
        daoChecklistNote.getType2Count(),
        daoDictionary.observeCount(),
        daoTranslation.observeCount(),
        daoTranslation.observeAllLive(),
    ) { values ->
        CombinedDataHistoryExists(
            mvoiceNote = values[0] as Long,
            mwriteNote = values[1] as Long,
            mchecklist = values[2] as Long,
            mdictionary = values[3] as Long,
            mwriteTranslation = values[4] as Long,
            mVoiceTranslation = values[5] as Long,
        )
    }


    fun getHistoryExists(): Flow<CombinedDataHistoryExists> = historyExists

}
