/*
 * Exposes note, checklist, dictionary and translation data from four DAOs as Flow and LiveData
 * streams for callers to observe. Most getters pass a DAO stream straight through. The LiveData
 * and combined Flow views are built once, when the repository is constructed, and are kept in
 * private properties, so each of their getters returns that same instance. The combined views emit
 * nothing until every one of their source streams has emitted.
 */
package app.storage

import androidx.lifecycle.LiveData
import app.translation.dao.ChecklistDao
import app.translation.dao.DictionaryDao
import app.translation.dao.TranslationDao
import app.translation.dao.WriteNoteQueries
import data.model.Checklist
import data.model.Dictionary
import data.model.Translation
import data.model.WriteNote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Suppress("UNCHECKED_CAST")
class NoteRepository(
    private val daoWriteNote: TranslationDao,
    private val daoChecklistNote: WriteNoteQueries,
    private val daoTranslation: ChecklistDao,
    private val daoDictionary: DictionaryDao,
) {

    fun getChecklistItems(noteId: Int): Flow<Checklist> {
        return daoChecklistNote.getNoteByIdFlow(noteId)
    }

    /**
     * Returns the LiveData created at construction, so every observer shares one stream.
     */
    fun getDictionaryLive(): LiveData<List<Dictionary>> {
        return dictionaryLive
    }

    fun getWriteNote(id: Int): Flow<List<WriteNote>> {
        return daoWriteNote.observeByType(id)

    }

    fun getWriteNoteHistory(id: Int): Flow<WriteNote> {
        return daoWriteNote.getById(id)
    }

    fun getTranslations(id: Int): Flow<List<Translation>> {
        return daoTranslation.observeByType(id)
    }

    /**
     * Holds the latest full list from each of the four observeAll streams and is rebuilt whenever
     * any of them emits.
     */
    data class CombinedData(
        val writeNote: List<WriteNote>,
        val checklist: List<Checklist>,
        val dictionary: List<Dictionary>,
        val translation: List<Translation>
    )

    /**
     * Each field holds the latest count from one stream in historyExists. Only the stream's
     * position in that combine decides which field it fills.
     */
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

    private val checklistCountLive: LiveData<List<Checklist>> =
        daoChecklistNote.getNotesLiveData()

    private val translationLive: LiveData<List<Translation>> =
        daoTranslation.observeAllLive()
    private val dictionaryLive: LiveData<List<Dictionary>> =
        daoDictionary.observeAllLive()

    /**
     * The combine waits until all four sources have emitted once. After that it emits a new
     * CombinedData whenever any source changes, reusing the latest values of the others. Nothing
     * runs until the flow is collected.
     */
    private val combinedData: Flow<CombinedData> = combine(
        daoWriteNote.observeAll(),
        daoChecklistNote.getAllNotes(),
        daoDictionary.observeAll(),
        daoTranslation.observeAll()
    ) { writeNote, checklist, dictionary, translation ->
        CombinedData(writeNote, checklist, dictionary, translation)
    }

    fun getChecklistCountLive(): LiveData<List<Checklist>> = checklistCountLive

    /**
     * With six sources, combine uses its vararg form and passes the values as an array in source
     * order. So values[0] is observeCountType2 from daoWriteNote, and values[5] is
     * observeCountType2 from daoTranslation. Reordering the sources silently moves counts into
     * different fields.
     */
    private val historyExists: Flow<CombinedDataHistoryExists> = combine(
        daoWriteNote.observeCountType2(),
        daoWriteNote.observeCountType1(),
        daoChecklistNote.getType2Count(),
        daoDictionary.observeCount(),
        daoTranslation.observeCountType1(),
        daoTranslation.observeCountType2(),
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
