/*
 * Builds the app's shared dependencies from a Context: system services, coroutine dispatchers and
 * a scope, the Room database with the data-access objects read from it, preferences, a
 * connectivity wrapper and the billing manager. Providers take each other's results, so the
 * database is needed before any DAO provider, and ConnectivityManager feeds InternetController,
 * which with AppPreferences feeds BillingManager.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager
import androidx.room.Room
import app.adconfig.InternetController
import app.billing.BillingManager
import app.storage.AppPreferences
import app.translation.dao.ChecklistDao
import app.translation.dao.DictionaryDao
import app.translation.dao.TranslationDao
import app.translation.dao.WriteNoteQueries
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.MyAppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object AppModule {



    fun provideFirstDao(appDb: MyAppDatabase): WriteNoteQueries = appDb.checklistDao

    fun provideConnectivityManager(appContext: Context): ConnectivityManager {
        // The cast fails at once if the service lookup returns null.
        return appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideCoroutineScope(coroutineDispatcher: CoroutineDispatcher): CoroutineScope {
        // CoroutineScope adds a new Job when the dispatcher has none, so cancelling this scope
        // cancels everything launched in it.
        return CoroutineScope(coroutineDispatcher)
    }

    fun provideDatabase(appContext: Context): MyAppDatabase {
        // Each call opens a new instance on the database named voice_note; allowMainThreadQueries
        // stops Room from throwing when a query runs on the main thread.
        return Room.databaseBuilder(appContext, MyAppDatabase::class.java, "voice_note").allowMainThreadQueries().build()
    }

    fun provideSecondDao(appDb: MyAppDatabase): DictionaryDao = appDb.dictionaryDao

    fun provideInputMethodManager(appContext: Context): InputMethodManager {
        return appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun provideInternetController(connectivityManager: ConnectivityManager): InternetController {
        return InternetController(connectivityManager)
    }

    fun provideMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main


    fun provideMyPref(appContext: Context): AppPreferences {
        return AppPreferences(appContext)
    }

    fun provideAppRepository(
        appContext: Context,
        internetController: InternetController,
        myPref: AppPreferences
    ): BillingManager {
        return BillingManager(appContext, internetController, myPref)
    }

    fun provideThirdDao(appDb: MyAppDatabase): ChecklistDao = appDb.translationDao

    fun provideFourthDao(appDb: MyAppDatabase): TranslationDao = appDb.noteDao

}
