/*
 * Runs the app's translation and dictionary clients against the in-process HTTP server that
 * LocalServices starts, with a database from AppModule for each test. The tasks report through
 * listeners, so each test copies the listener's value into a local variable and waits for it with
 * the helper below, which keeps the main looper turning. The rows the tasks store are then read
 * back through the same DAOs.
 */
package app.dictionary

import app.di.AppModule
import app.translator.LanguageData
import app.translator.TranslationHelper
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.AppRun
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.MyAppDatabase
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.LocalServices

/** The translation and dictionary calls, through the app's classes, against the local server. */
@RunWith(RobolectricTestRunner::class)
class OnlineServicesTest {
    private lateinit var server: HttpServer
    private lateinit var db: MyAppDatabase

    @Before
    fun setUp() {
        server = LocalServices.start()
        db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        db.close()
        server.stop(0)
        // System properties are shared by the whole JVM, so this one is cleared to keep it from
        // carrying into later test classes.
        System.clearProperty("translator.base.url")
    }

    /** Idles the main looper until [get] gives a value. */
    private fun <T : Any> waitFor(get: () -> T?): T {
        var value: T? = null
        // The predicate keeps each result as it checks it, so the loop ends on the same non-null
        // value that is returned; after 20 s of real time it fails instead.
        AppRun.waitFor { get().also { value = it } != null }
        return value!!
    }

    @Test
    fun translatesAndStoresTranslation() {
        assertEquals("Hola mi amigo", TranslationHelper.translateText("Hello my friend", "es", "en"))
        assertEquals("Mon ami est blanc", runBlocking { Translator(Dispatchers.IO).translate("My friend is white", "en", "fr") })

        var result: String? = null
        // The target language is passed as its position in LanguageData.languageCodes, and the
        // stored row is expected to name it.
        TranslateTask(-1, db.translationDao, "Hello world", "en", "English", "en", 0, LanguageData.languageCodes.indexOf("de"), 1)
            .apply { setTranslateCompleteListener { result = it } }.execute()
        assertEquals("Hallo Welt", waitFor { result })
        // runCatching treats a failing query as not yet stored, so the wait goes on; the task's
        // row is expected to get id 1.
        val row = waitFor { runCatching { runBlocking { db.translationDao.getByIdSuspend(1) } }.getOrNull() }
        assertEquals("Hallo Welt", row.toText)
        assertEquals("German", row.toLang)
    }

    @Test
    fun aLongTextGoesOutInChunksAndComesBackWhole() {
        var result: String? = null
        // 5 040 characters: the first chunk's 4 500 end with a space.
        TranslateTask(-1, db.translationDao, "Hello world ".repeat(420), "en", "English", "en", 0, LanguageData.languageCodes.indexOf("es"), 1)
            .apply { setTranslateCompleteListener { result = it } }.execute()
        // "Hello world " is 12 characters, so 420 copies make 5 040, and 4 500 is exactly 375
        // copies, which leaves 540 characters (45 copies) for the second chunk. Both sides are
        // trimmed because the joined text may differ in whitespace at its ends.
        assertEquals("Hola mundo ".repeat(420).trim(), waitFor { result }.trim())
    }

    @Test
    fun looksUpAndStoresWord() {
        var found: String? = null
        DictionaryLookupTask(db.dictionaryDao, "hello", "English", "en-US", 0)
            .apply { setDictionaryCompleteListener { definition, _ -> found = definition } }.execute("en", "hello")
        assertTrue(waitFor { found }.contains("Used as a greeting"))
        val row = waitFor { runCatching { runBlocking { db.dictionaryDao.getByIdSuspend(1) } }.getOrNull() }
        assertEquals("hello", row.fromText)
        assertTrue(row.toText.contains("Used as a greeting"))

        var missing: String? = null
        // An unknown word still calls the listener, with an empty definition.
        DictionaryLookupTask(db.dictionaryDao, "zyxw", "English", "en", 0)
            .apply { setDictionaryCompleteListener { definition, _ -> missing = definition } }.execute("en", "zyxw")
        assertEquals("", waitFor { missing })
    }
}
