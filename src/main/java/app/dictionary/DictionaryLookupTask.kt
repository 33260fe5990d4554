package app.dictionary

import android.os.AsyncTask
import android.os.AsyncTask.Status
import app.translation.dao.DictionaryDao
import app.translator.TranslationHelper
import com.google.firebase.perf.network.FirebasePerfHttpClient
import data.model.Dictionary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils

/**
 * Fetches dictionary definitions for a single word/phrase.
 *
 * Two endpoints are used:
 *  - v2: queried first via [TranslationHelper.DICTIONARY_URL_V2].
 *  - v1: queried when v2 reports "No definitions found", via [TranslationHelper.DICTIONARY_URL_V1].
 *
 * Definitions are delivered to the listener set with [setDictionaryCompleteListener] and saved
 * through [DictionaryDao] on a background coroutine.
 *
 * When [fromAbbr] contains a `-`, it is shortened at its first `-`.
 */
class DictionaryLookupTask(
    val notesDatabase: DictionaryDao,
    private val text: String,
    private val fromLanguage: String,
    fromAbbr: String,
    private val sourceId: Int
) : AsyncTask<String, Void, StringBuilder>() {
    private var pronunciation: String = ""
    private val fromAbbr: String
    private val abbreviation: String

    /**
     * Callback invoked with (definition, pronunciation) on success, or ("", "") if no results found.
     */
    private lateinit var dictionaryCompleteListener: (String, String) -> Unit

    init {
        // fromAbbr and abbreviation always hold the same shortened value.
        val firstAbbr = if (fromAbbr.contains("-")) fromAbbr.substring(0, fromAbbr.indexOf("-")) else fromAbbr
        this.fromAbbr = firstAbbr
        this.abbreviation = firstAbbr
    }

    override fun doInBackground(vararg params: String?): StringBuilder {
        return fetchDefinitions(*params)
    }

    override fun onPostExecute(result: StringBuilder?) {
        deliverDefinitions(result)
    }

    /**
     * Fetches dictionary definitions from the API for the given word/phrase.
     * Tries the v2 endpoint first; falls back to v1 when v2 returns "No definitions found."
     * Returns a [StringBuilder] (may be empty on failure).
     */
    private fun fetchDefinitions(vararg voids: String?): StringBuilder {
        val definition = StringBuilder()
        //V2 first
        val base2 = TranslationHelper.serviceUrl(TranslationHelper.DICTIONARY_URL_V2)
        // params must hold at least two strings, which fill the two placeholders of both endpoint
        // URLs. With fewer, indexing throws here, before the try below, and the exception leaves
        // doInBackground.
        val urlStr = String.format(base2, voids[0], voids[1])
        var jsonObject: Any? = null
        var jsonNewObject: Any? = null
        try {
            val response = FirebasePerfHttpClient.execute(DefaultHttpClient(), HttpGet(urlStr))
            val result = EntityUtils.toString(response.entity)
            // A null or empty v2 response skips v1 entirely and ends with an empty definition.
            if (result != null && result.isNotEmpty()) {
                // v1 is only queried when the v2 body contains the no-definitions text. Any other
                // v2 body is parsed as JSON and v1 is never called.
                if (result.contains("No definitions found")) {
                    //V1 second
                    val base1 = TranslationHelper.serviceUrl(TranslationHelper.DICTIONARY_URL_V1)
                    val urlStr1 = String.format(base1, voids[0], voids[1])
                    val response1 = FirebasePerfHttpClient.execute(DefaultHttpClient(), HttpGet(urlStr1))
                    val result1 = EntityUtils.toString(response1.entity)
                    if (result1 != null) {
                        try {
                            jsonNewObject =
                                if (result1.isNotEmpty() && !result1.contains("No definitions found")) JSONTokener(
                                    result1
                                ).nextValue() else null
                        } catch (ex2: Exception) {
                            jsonObject = JSONTokener(result1).nextValue()
                        }
                    }
                } else {
                    jsonObject = JSONTokener(result).nextValue()
                }
            }
        } catch (ex3: Exception) //no definition
        {
        }

        //results of the v2 lookup
        try {
            // Only one of jsonObject and jsonNewObject can end up non-null, so the definition is
            // built from a single endpoint's response. A network or parse failure above leaves
            // both null and the result empty, which the listener receives as ("", "").
            if (jsonObject != null) {
                if (jsonObject is JSONObject) //process single object
                {
                    try {
                        if ((jsonObject as JSONObject).has("pronunciation"))
                            pronunciation =
                                (jsonObject as JSONObject).getString("pronunciation")//get it as we go
                    } catch (ignore5: Exception) {
                    }
                    definition.append(TranslationHelper.buildEntryHtmlV1(jsonObject as JSONObject))
                } else if (jsonObject is JSONArray) {
                    val jsonArray = jsonObject as JSONArray
                    val len = jsonArray.length()
                    for (index in 0 until len) {
                        // getJSONObject throws on an element that is not an object. The outer
                        // catch then ends the loop, and entries already appended are kept.
                        val entry = jsonArray.getJSONObject(index) ?: continue
                        try {
                            if (entry.has("pronunciation"))
                                // Each entry with a pronunciation overwrites the previous value,
                                // so the last such entry wins.
                                pronunciation = entry.getString("pronunciation")//get it as we go
                        } catch (ignore4: Exception) {
                        }
                        definition.append(TranslationHelper.buildEntryHtmlV1(entry))
                    }
                }
            }
            //results of the v1 lookup
            if (jsonNewObject != null) {
                if (jsonNewObject is JSONObject) //process single object
                {
                    try {
                        if ((jsonNewObject as JSONObject).has("pronunciation"))
                            pronunciation =
                                (jsonNewObject as JSONObject).getString("pronunciation")//get it as we go
                    } catch (ignore3: Exception) {
                    }
                    definition.append(TranslationHelper.buildEntryHtmlV2(jsonNewObject as JSONObject))
                } else if (jsonNewObject is JSONArray) {
                    val len = (jsonNewObject as JSONArray).length()
                    for (index in 0 until len) {
                        val entry = (jsonNewObject as JSONArray).getJSONObject(index) ?: continue
                        try {
                            if (entry.has("pronunciation"))
                                pronunciation = entry.getString("pronunciation")//get it as we go
                        } catch (ignore2: Exception) {
                        }
                        definition.append(TranslationHelper.buildEntryHtmlV2(entry))
                    }
                }
            }
        } catch (ignore: Exception) { //ignore the definition lookup
        }

        return definition
    }

    /**
     * Posts fetched definitions to the listener and persists them to the DB via [DictionaryDao].
     * If [result] is null or empty, delivers empty strings to the listener.
     */
    private fun deliverDefinitions(result: StringBuilder?) {
        super.onPostExecute(result)
        dictionaryCompleteListener // throws if no listener has been set
        try {
            if (result == null || result.toString() == "")
                dictionaryCompleteListener.invoke("", "")
            else {
                // The result is HTML and is turned into plain text here. Text that is blank after
                // conversion is reported as ("", "") and not saved.
                var definitionText = TranslationHelper.fromHtmlCompat(result.toString()).toString()
                try {
                    if (definitionText.trim().isEmpty()) {
                        dictionaryCompleteListener.invoke("", "")
                        return
                    }

                    // The listener runs before the insert is launched, so delivery never waits on
                    // the database. The insert runs on Dispatchers.IO in a new scope, and its
                    // failures are not caught by the try around it.
                    dictionaryCompleteListener.invoke(definitionText, pronunciation)
                    val scope = CoroutineScope(Dispatchers.IO)
                    scope.launch {
                        val dictionary = Dictionary(
                            0,
                            fromLanguage,
                            text,
                            fromAbbr,
                            sourceId,
                            if (abbreviation == "") 0 else 1,
                            definitionText,
                            TranslationHelper.getCurrentDateTime()
                        )
                        notesDatabase.insertDictionary(dictionary)
                    }
                } catch (e: NoSuchMethodError) {
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            // Also reached when fromHtmlCompat throws, so the listener still gets ("", "") in that
            // case.
            dictionaryCompleteListener.invoke("", "")
        }
    }

    /**
     * Sets the callback for the lookup result.
     * Setting it while the task is [Status.RUNNING] cancels the task.
     */
    fun setDictionaryCompleteListener(dictionaryCompleteListener: (String, String) -> Unit) {
        this.dictionaryCompleteListener = dictionaryCompleteListener
        if (status == Status.RUNNING)
            cancel(true)
    }
}
