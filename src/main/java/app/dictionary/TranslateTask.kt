package app.dictionary

import android.os.AsyncTask
import android.os.AsyncTask.Status
import app.translation.dao.ChecklistDao
import app.translator.LanguageData
import app.translator.TranslationHelper
import data.model.Translation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Background task that translates text via the [TranslationHelper] service and persists the result.
 *
 * Behavior depends on [flags]:
 *  - `flags == -1` (new): inserts a new [Translation] row.
 *  - `flags != -1` (edit): updates the existing row identified by [flags].
 *
 * Text of 5 000 characters or more is split into chunks of up to 4 500 characters.
 * Each chunk is translated independently and the results are concatenated.
 *
 * The translated text is delivered to the listener set with [setTranslateCompleteListener].
 * An empty translation or one containing an SSL / unknown-host error is delivered as "".
 */
class TranslateTask(
    val flags: Int,
    val notesDatabase: ChecklistDao,
    private val text: String,
    private val fromAbbr: String,
    private val fromLanguage: String,
    private val fromSpeak: String,
    private val sourceIndex: Int,
    private val targetIndex: Int,
    private val mode: Int
) : AsyncTask<Void, Void, String>() {
    /**
     * Callback invoked with the translated string, or "" on failure.
     */
    private lateinit var translateCompleteListener: (String) -> Unit

    override fun doInBackground(vararg params: Void?): String {
        return translateText(*params)
    }

    override fun onPostExecute(result: String?) {
        deliverTranslation(result)
    }

    /**
     * Performs the translation, chunking long text if needed, then persists it via [ChecklistDao].
     * Returns the translated string, or "" for an empty result or an SSL / unknown-host error.
     */
    private fun translateText(vararg voids: Void?): String {
        var translated = ""
        // Example: a 10 000-character text goes out as three requests starting at 0, 4 500 and 9
        // 000, the last ending at the end of the text. Shorter text goes out as one request.
        if (text.length >= 5000) {
            //translate long text chunk by chunk
            val totalLength = text.length
            var start = 0
            var end = 4500
            var completed = false
            while (!completed) {
                try {
                    if (end >= totalLength)
                        // completed is set before the request, so the chunk that reaches the end
                        // is still translated and the loop stops after it.
                        completed = true
                    // A segment that cannot be cut is sent as an empty string rather than ending
                    // the loop.
                    val segment = try {
                        text.subSequence(start, end)
                    } catch (e: Exception) {
                        ""
                    }

                    // targetIndex must be a valid index into getLanguageCodes(). Otherwise this
                    // throws, and the full-text retry below throws the same way outside any catch.
                    translated +=
                        TranslationHelper.translateText(
                            segment.toString(),
                            LanguageData.languageCodes[targetIndex],
                            fromAbbr
                        )
                    if (totalLength >= end) {
                        //setup next chunk
                        start = end
                        if (start + 4500 >= totalLength)
                            end = totalLength
                        else
                            end += 4500
                    }

                } catch (ex: Exception) {
                    // Any failure in a chunk discards the chunks translated so far and retries
                    // once with the whole text. An exception from this retry is not caught here.
                    translated = TranslationHelper.translateText(
                        text,
                        LanguageData.languageCodes[targetIndex],
                        fromAbbr
                    ) //try for full text translation
                    break
                }
            }
        } else {
            translated = TranslationHelper.translateText(
                text,
                LanguageData.languageCodes[targetIndex],
                fromAbbr
            ) //try for full text translation
        }

        try {
            // A result naming javax.net.ssl or java.net.UnknownHostException, in any letter case,
            // counts as a failure: it is delivered as "" and nothing is saved. An empty result is
            // never saved either.
            if (translated == "" || translated.lowercase(Locale.getDefault())
                    .contains("javax.net.ssl") || translated.lowercase(Locale.getDefault())
                    .contains("java.net.unknownhostexception")
            ) translated = ""
            else {
                // Both the saved and the delivered text are plain text converted from HTML.
                translated = TranslationHelper.fromHtmlCompat(translated).toString()
                //translations from an auto-detected language are not saved
                if (fromAbbr != "auto") {
                    val scope = CoroutineScope(Dispatchers.IO)
                    // The save is fire-and-forget: translateText returns without waiting, and
                    // failures inside the coroutine are not caught by the surrounding try.
                    scope.launch {
                        // indexOf gives -1 when fromAbbr is not among the codes, and -1 is then
                        // stored as from.
                        // It is the source's flag too, whichever mode's list the source came
                        // from: the history and detail screens read flags in this order.
                        val from = LanguageData.languageCodes.indexOf(fromAbbr)
                        val toText = LanguageData.languageNames[targetIndex]
                        val toSpeak = LanguageData.languageCodes[targetIndex]
                        val timestamp = TranslationHelper.getCurrentDateTime()
                        //-1 new, otherwise checklistId
                        if (flags == -1) {
                            val translation = Translation(
                                0,
                                fromLanguage,
                                text,
                                fromAbbr,
                                from,
                                from,
                                toText,
                                translated,
                                toSpeak,
                                targetIndex,
                                targetIndex,
                                mode,
                                timestamp
                            )
                            notesDatabase.insert(translation)
                        } else {
                            val translation = Translation(
                                flags,
                                fromLanguage,
                                text,
                                fromAbbr,
                                from,
                                from,
                                toText,
                                translated,
                                toSpeak,
                                targetIndex,
                                targetIndex,
                                mode,
                                timestamp
                            )
                            notesDatabase.update(translation)
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }

        return translated
    }

    /**
     * Delivers the final translated string to the listener.
     */
    private fun deliverTranslation(result: String?) {
        super.onPostExecute(result)
        // Throws if no listener has been set.
        translateCompleteListener.invoke(result!!)
    }

    /**
     * Sets the callback for the translation result.
     * Setting it while the task is [Status.RUNNING] cancels the task.
     */
    fun setTranslateCompleteListener(translateCompleteListener: (String) -> Unit) {
        this.translateCompleteListener = translateCompleteListener
        if (status == Status.RUNNING)
            cancel(true)
    }
}
