/*
 * Exercises the four DAOs of the Room database that AppModule builds, with one test per table
 * covering insert, update, query and delete. Each test opens its own database before it runs and
 * closes it afterwards. Queries that return a Flow are read with first(), which takes the current
 * result and stops collecting.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator

import app.di.AppModule
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.MyAppDatabase
import data.model.Checklist
import data.model.Dictionary
import data.model.Translation
import data.model.WriteNote
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Room database "voice_note" as AppModule builds it. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var db: MyAppDatabase

    @Before
    fun open() {
        db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() = db.close()

    /**
     * The notes differ only by id, title and the type passed as the eleventh argument. Id 0 leaves
     * the key to Room, and later calls use the id that insert returns.
     */
    private fun note(id: Int, title: String, type: Int) =
        WriteNote(id, title, "body", 0, 0, 1, 2, 16, "poppins_regular.ttf", "01-01-2026", type, "[]")

    @Test
    fun writeNotesAreSavedListedByTypeChangedAndDeleted() = runBlocking {
        val dao = AppModule.provideFourthDao(db)
        val id = dao.insert(note(0, "text note", 1))
        dao.insert(note(0, "voice note", 2))
        // observeByType filters on the type it is given: of one note of each type, only the type 1
        // title comes back. The count query sees only the type 2 note.
        assertEquals(listOf("text note"), dao.observeByType(1).first().map { it.title })
        assertEquals(1L, dao.observeCountType2().first())

        // The update matches on the id passed in, so the existing row changes and no new row is
        // added.
        dao.update(note(id.toInt(), "changed", 1))
        assertEquals("changed", dao.findById(id).title)

        dao.deleteById(id.toInt())
        dao.deleteByType(2)
        // After one note is deleted by id and the other by its type, no row is left.
        assertTrue(dao.observeAll().first().isEmpty())
    }

    @Test
    fun checklistsAreSavedChangedAndDeleted() = runBlocking {
        val dao = AppModule.provideFirstDao(db)
        val id = dao.insertNoteAndGetId(Checklist(0, "shop", "[{\"text\":\"milk\"}]", "now")).toInt()
        // updateNoteRows returns the number of rows it changed, which is 1 for an existing id.
        assertEquals(1, dao.updateNoteRows(Checklist(id, "shop", "[{\"text\":\"bread\"}]", "now")))
        assertEquals("[{\"text\":\"bread\"}]", dao.getByIdSuspend(id).checklistData)
        assertEquals(1, dao.countById(id))

        dao.deleteById(id)
        assertEquals(0L, dao.getType2Count().first())
    }

    @Test
    fun translationsAreSavedByTypeChangedAndDeleted() = runBlocking {
        val dao = AppModule.provideThirdDao(db)
        // Only the id, the source text and the type (the twelfth argument) vary between rows.
        fun row(id: Int, text: String, type: Int) =
            Translation(id, "English", text, "en", 0, 0, "French", "?", "fr", 1, 1, type, "now")
        val id = dao.insert(row(0, "hello", 1)).toInt()
        dao.insert(row(0, "spoken", 2))
        dao.update(row(id, "good day", 1))
        assertEquals("good day", dao.getByIdSuspend(id).fromText)
        assertEquals(listOf("spoken"), dao.observeByType(2).first().map { it.fromText })

        dao.deleteByType(2)
        dao.deleteById(id)
        // After both deletes, no type 1 translation is counted and the table is empty.
        assertEquals(0L, dao.observeCountType1().first())
        assertTrue(dao.observeAll().first().isEmpty())
    }

    @Test
    fun dictionaryEntriesAreSavedAndDeleted() = runBlocking {
        val dao = AppModule.provideSecondDao(db)
        val id = dao.insertDictionary(Dictionary(0, "English", "apple", "en", 0, 0, "a fruit", "now")).toInt()
        assertEquals("a fruit", dao.getByIdSuspend(id).toText)
        assertEquals(1L, dao.observeCount().first())

        dao.deleteById(id)
        assertTrue(dao.observeAll().first().isEmpty())
    }
}
