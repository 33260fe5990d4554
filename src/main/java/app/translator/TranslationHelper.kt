/*
 * Gathers, in one singleton object, the string keys and helpers that a translation and notes app
 * shares: database table and column names, key strings, font file names, network calls, dictionary
 * rendering, and small view and permission utilities. translateText builds a request address and
 * passes it through serviceUrl, so a system property can redirect the host. It fetches the body
 * with the blocking fetchUrlContent and falls back to a second endpoint when the first gives no
 * text. buildEntryHtmlV1 and buildEntryHtmlV2 turn two different dictionary JSON layouts into HTML
 * fragments. requestRecordAudioPermission and onRecordAudioRationale share request code 104, and
 * applyStatusBarColor reuses darkenColor. Mutable properties such as selectedMode and enabled live
 * on the object, so each is one value for the whole process.
 */
package app.translator

import app.ui.viewutils.ToastHelper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object TranslationHelper {

    /**
     * A single LiveData instance on the singleton, so every observer of it sees the same value.
     */
    val lifecycleHelper = MutableLiveData<Boolean>()

    private const val WRITE_NOTES = "write_notes"

    /**
     * This and enabled below are plain vars on the singleton, so a write from any screen is seen
     * by every other one. They go back to 1 and true only when the process restarts.
     */
    var selectedMode = 1

    var enabled = true

    /**
     * fontBoldKey and fontItalicKey below return exactly these strings, so changing a value here
     * changes both names.
     */
    val FONT_BOLD_ = "font_bold"
    val FONT_ITALIC_ = "font_italic"
    /** FontSettingsFragment's names for the two style keys. */
    val fontBoldKey get() = FONT_BOLD_
    val fontItalicKey get() = FONT_ITALIC_
    /**
     * Each spinner key is a distinct string. A value written under one must be read back with the
     * same constant, and two keys sharing a string would make their selections overwrite each
     * other.
     */
    val SPINNER_FROM_KEY = "pref_key_spinner_from"
    val SPINNER_TO_KEY = "pref_key_spinner_to"
    val SPINNER_DICTIONARY_KEY = "pref_key_spinner_dictionary"
    val SPINNER_DICTIONARY_TO_KEY = "pref_key_spinner_dictionary_to"
    val SPINNER_WRITE_NOTE_TO_KEY = "pref_key_spinner_write_note_to"
    val SPINNER_VOICE_NOTE_TO_KEY = "pref_key_spinner_voice_note_to"

    val V_SPINNER_FROM_KEY = "pref_key_v_spinner_from"
    val V_SPINNER_TO_KEY = "pref_key_v_spinner_to"

    val SPINNER_LANG_KEY = "pref_key_spinner_lang"

    /**
     * Template with two %s slots, filled in order by String.format. The V1 template differs only
     * in the version segment of the path. Neither goes through serviceUrl here, so a caller that
     * wants the redirect must wrap the formatted result.
     */
    val DICTIONARY_URL_V2 = "https://api.dictionaryapi.dev/api/v2/entries/%s/%s"
    val DICTIONARY_URL_V1 = "https://api.dictionaryapi.dev/api/v1/entries/%s/%s"

    /**
     * Every online service address (translation, dictionary, speech, grammar) goes through here.
     * When the system property translator.base.url is set, e.g. "http://127.0.0.1:8080", it takes
     * the place of the address's scheme and host.
     */
    fun serviceUrl(url: String): String {
        // With no property set, the address comes back untouched, so in a normal run the call
        // changes nothing.
        val base = System.getProperty("translator.base.url") ?: return url
        return base + url.substring(url.indexOf('/', 8))
    }

    /**
     * File names are used as written, including the upper-case extension of the last entry. If any
     * code stores a font as its position in this array, inserting or reordering names changes
     * which font that position means.
     */
    val FONTS = arrayOf(
        "poppins_regular.ttf",
        "bluehonest_demo_version.otf",
        "college.ttf",
        "comfortaa-regular.ttf",
        "cream-demo.ttf",
        "gobold_regular.otf",
        "lanterosy_sans_seri_font.ttf",
        "lion_king.ttf",
        "louis_george_cafe.ttf",
        "roboto-regular.ttf",
        "saudagar.ttf",
        "sports_jersey.ttf",
        "strawberry_cupcakes.ttf",
        "the_snowday.ttf",
        "tunning-oxide_bold.ttf",
        "willg.TTF"
    )

    /**
     * Charset name passed to URLEncoder and written as the ie parameter of the speech address.
     */
    private const val UTF_8 = "UTF-8"

    private const val GOOGLE_URL = "https://translate.google.com/m?sl=%s&tl=%s&q=%s"
    /**
     * buildTtsUrl joins these in order: base plus charset name, then the text, language and client
     * parameters. Text "hi there" with code "en" gives a query of
     * ie=UTF-8&q=hi%20there&tl=en&client=tw-ob.
     */
    private const val TTS_URL1 = "https://translate.google.com/translate_tts?ie="
    private const val TTS_PARAM2 = "&q="
    private const val TTS_PARAM3 = "&tl="
    private const val TTS_PARAM4 = "&client=tw-ob"

    /**
     * Table and column names are plain strings. Any schema and query built from them must use
     * these same constants, and renaming one here makes code look for a column that an already
     * created database file does not have.
     */
    val DATA_BASE = "TranslationDictionaryNotes.db"

    val TABLE_TRANSLATION = "Translation"

    val KEY_TRANSLATION_ID = "Translation_Id"
    val KEY_FROM_LANG = "From_Lang"
    val KEY_FROM_TEXT = "From_Text"
    val KEY_FROM_CODE = "From_Code"
    val KEY_FROM_FLAG = "From_Flag"
    val KEY_FROM_SPEAK = "From_Speak"
    val KEY_TO_LANG = "To_Lang"
    val KEY_TO_TEXT = "To_Text"
    val KEY_TO_CODE = "To_Code"
    val KEY_TO_FLAG = "To_Flag"
    val KEY_TO_SPEAK = "To_Speak"
    val KEY_TRANSLATION_TYPE = "Translation_Type"

    val TABLE_NOTES = "Notes"
    val TABLE_TO_DO_LIST = "Checklist"
    val KEY_CHECK_LIST_ID = "Checklist_Id"
    val KEY_CHECK_LIST_DATA = "Checklist_Data"

    val KEY_NOTES_ID = "Notes_Id"
    val KEY_NOTES_COLOR = "Note_Color"
    val KEY_NOTES_TYPE = "Note_Type"
    val KEY_NOTES_LANG = "Note_Lang"
    val KEY_NOTES_FONT = "Note_Font"
    val KEY_NOTES_BODY = "Note_Body"
    val KEY_DATE_TIME = "DateTime"

    /**
     * Key strings shared between whoever writes a value and whoever reads it. Both sides must use
     * the constant rather than a copy of its text.
     */
    val FROM_FEATURE = "FROM_FEATURE"

    val ITEM = "ITEM"
    val ITEM_POSITION = "ITEM_POSITION"
    val FROM_TEXT = "FROM_TEXT"

    /**
     * Consecutive ints from 1 to 7. Code comparing against them depends on these exact values, so
     * each must stay distinct.
     */
    val FEATURE_TYPE_ONE = 1
    val FEATURE_TYPE_TWO = 2
    val FEATURE_TYPE_THREE = 3
    val FEATURE_TYPE_FOUR = 4
    val FEATURE_TYPE_FIVE = 5
    val FEATURE_TYPE_SIX = 6
    val FEATURE_TYPE_SEVEN = 7

    /**
     * Requests microphone access straight away; the view argument is ignored. The result arrives
     * in the activity's onRequestPermissionsResult under code 104, the same code
     * requestRecordAudioPermission uses, so the activity's check must match it.
     */
    fun onRecordAudioRationale(activity: Activity, view: View?) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            104
        )
    }

    fun getCurrentDateTime(): String {
        // Day comes first and hours use the 12-hour clock with an AM/PM marker, so 14:05 prints as
        // "02:05 PM". Locale.US keeps the marker in English on any device. The time is in the
        // device's default zone, and strings in this form do not sort in time order as plain text.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)
        val calendar = Calendar.getInstance()
         return dateFormat.format(calendar.time)
    }

    /**
     * Renders a dictionary entry whose senses sit in a "meanings" array (each with "partOfSpeech"
     * and a "definitions" array) as an HTML fragment. Sections go in the order word, phonetic,
     * origin, meanings, and a trailing <br/> is always appended. Word "run", phonetic "/rʌn/" and
     * one verb meaning "move fast" give
     * <b>Word</b><br/>&emsp;run<br/><b>Phonetic</b><br/>&emsp;/rʌn/<br/><br/>&emsp;verb<br/>&nbsp;<b>Definition</b><br/>&emsp;move
     * fast<br/>.
     */
    fun buildEntryHtmlV1(jsonObject: JSONObject): StringBuilder {
        val builder = StringBuilder()

        try {
            if (jsonObject.has("word")) {
                try {
                    builder.append("<b>Word</b>")
                    builder.append("<br/>")
                    builder.append("&emsp;")
                    // getString turns a non-string value, such as a number, into its text instead
                    // of failing.
                    builder.append(jsonObject.getString("word"))
                    builder.append("<br/>")

                } catch (e: Exception) {

                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (jsonObject.has("phonetic")) {
                // The value may be a plain string or an array. JSON null or any other type matches
                // neither branch and writes nothing.
                val phoneticType = jsonObject["phonetic"]

                when (phoneticType) {
                    is String -> {
                        val phonetic = phoneticType // Explicit smart cast
                        if (phonetic != "") {
                            builder.append("<b>Phonetic</b>")
                            builder.append("<br/>")
                            builder.append("&emsp;")
                            builder.append(phonetic)
                            builder.append("<br/>")

                        }
                    }
                    is JSONArray -> {
                        val phonetics: JSONArray? = if (jsonObject.isNull("phonetic")) {
                            null
                        } else {
                            jsonObject.getJSONArray("phonetic")
                        }

                        if (phonetics != null) {
                            if (phonetics.length() > 0) {
                                builder.append("<b>Phonetic</b>")
                                builder.append("<br/>")

                                for (i in 0 until phonetics.length()) {
                                    builder.append("&emsp;")
                                    // Each element is written with toString, so an object element
                                    // appears as its raw JSON text.
                                    builder.append(phonetics.get(i).toString())
                                    builder.append("<br/>")

                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (jsonObject.has("origin")) {
                try {
                    // A JSON null comes back from getString as the text "null", which passes this
                    // check.
                    if (jsonObject.getString("origin") != "") {
                        builder.append("<b>Origin</b>")
                        builder.append("<br/>")
                        builder.append("&emsp;")
                        builder.append(jsonObject.getString("origin"))
                        builder.append("<br/>")
                    }
                } catch (e: Exception) {

                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
        }

        try {
            // isNull is true both for a missing key and for JSON null, so either one skips the
            // meanings. The whole section shares one try, so a malformed meaning or definition
            // stops all later ones, while text already appended stays.
            val meanings: JSONArray? =
                if (jsonObject.isNull("meanings")) null else jsonObject.getJSONArray("meanings")

            if (meanings != null) {
                for (q in 0 until meanings.length()) {
                    val meaningsItem = meanings.getJSONObject(q)

                    if (meaningsItem.has("partOfSpeech")) {
                        // The value is compared as Any with "", so a non-string value such as a
                        // number counts as present and is appended as its text.
                        if (meaningsItem["partOfSpeech"] != "") {
                            builder.append("<br/>")
                            builder.append("&emsp;")
                            builder.append(meaningsItem["partOfSpeech"])
                        }

                        // Definitions are read only inside the partOfSpeech check, so a meaning
                        // without that key contributes nothing, not even its definitions.
                        if (meaningsItem.has("definitions")) {
                            val definitions: JSONArray? =
                                if (meaningsItem.isNull("definitions")) null else meaningsItem.getJSONArray(
                                    "definitions"
                                )

                            if (definitions != null) {
                                for (e in 0 until definitions.length()) {
                                    val definition = definitions.getJSONObject(e)

                                    if (definition.has("definition")) {
                                        if (definition["definition"] != "") {
                                            builder.append("<br/>")
                                            builder.append("&nbsp;")
                                            builder.append("<b>Definition</b>")
                                            builder.append("<br/>")
                                            builder.append("&emsp;")
                                            // Html.fromHtml(...).toString() strips markup and
                                            // decodes entities, so the definition lands as plain
                                            // text. buildEntryHtmlV2 appends its values without
                                            // this step.
                                            builder.append(
                                                Html.fromHtml(definition.getString("definition"))
                                                    .toString()
                                            )
                                        }
                                    }

                                    if (definition.has("example")) {
                                        if (definition["example"] != "") {
                                            builder.append("<br/>")
                                            builder.append("&nbsp;")
                                            builder.append("<b>Example</b>")
                                            builder.append("<br/>")
                                            builder.append("&emsp;")
                                            builder.append(
                                                Html.fromHtml(definition.getString("example")).toString()
                                            )

                                        }
                                    }

                                    if (definition.has("synonyms")) {
                                        val synonymsList: JSONArray? =
                                            if (definition.isNull("synonyms")) null else definition.getJSONArray(
                                                "synonyms"
                                            )

                                        if (synonymsList != null) {
                                            if (synonymsList.length() > 0) {
                                                // Synonyms collect in their own builder, so the
                                                // heading is written only when at least one
                                                // non-empty value exists. Each value brings its own
                                                // leading <br/>, so the heading needs none after it.
                                                val synonyms = StringBuilder()

                                                for (w in 0 until synonymsList.length()) {
                                                    val value = synonymsList.get(w).toString()
                                                    if (value != "") {
                                                        synonyms.append("<br/>")
                                                        synonyms.append("&emsp;")
                                                        synonyms.append(Html.fromHtml(value).toString())
                                                    }
                                                }

                                                if (synonyms.toString() != "") {
                                                    builder.append("<br/>")
                                                    builder.append("&nbsp;")
                                                    builder.append("<b>Synonyms</b>")
                                                    builder.append(synonyms)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // StringBuilder.append returns the same builder, so callers get the whole fragment ending
        // in <br/>.
        return builder.append("<br/>")
    }

    /**
     * Renders a dictionary entry as an HTML fragment with bold headings and &emsp; indents. A null
     * entry gives an empty builder with no trailing break. Each section has its own try, so a bad
     * field loses only that section.
     */
    fun buildEntryHtmlV2(entry: JSONObject?): StringBuilder {
        val builder = StringBuilder()

        if (entry != null) {
            try {
                if (entry.has("word")) {
                    try {
                        builder.append("<b>Word</b>")
                        builder.append("<br/>")
                        builder.append("&emsp;")
                        builder.append(entry.getString("word"))
                        builder.append("<br/>")

                    } catch (e: Exception) {

                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (entry.has("phonetic")) {
                    // As in V1, a string value is written once, an array writes one indented line
                    // per element, and anything else writes nothing.
                    val phoneticType = entry["phonetic"]

                    when (phoneticType) {
                        is String -> {
                            val phonetic = phoneticType // Explicit smart cast
                            if (phonetic != "") {
                                builder.append("<b>Phonetic</b>")
                                builder.append("<br/>")
                                builder.append("&emsp;")
                                builder.append(phonetic)
                                builder.append("<br/>")

                            }
                        }
                        is JSONArray -> {
                            val phonetics: JSONArray? =
                                if (entry.isNull("phonetic")) null else entry.getJSONArray("phonetic")

                            if (phonetics != null) {
                                if (phonetics.length() > 0) {
                                    builder.append("<b>Phonetic</b>")
                                    builder.append("<br/>")

                                    for (i in 0 until phonetics.length()) {
                                        builder.append("&emsp;")
                                        builder.append(phonetics.get(i).toString())
                                        builder.append("<br/>")

                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }

            try {
                if (entry.has("origin")) {
                    try {
                        if (entry.getString("origin") != "") {
                            builder.append("<b>Origin</b>")
                            builder.append("<br/>")
                            builder.append("&emsp;")
                            builder.append(entry.getString("origin"))
                            builder.append("<br/>")
                        }
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }
                }

            } catch (e: Exception) {
            }

            try {
                // Here "meaning" is one object whose keys are labels, visited in the order names()
                // gives them. Each label's value is either an array of sense objects or an object
                // holding a "definitions" array. For {"noun":[{"definition":"a trip"}]} the
                // section reads
                // <b>Meaning</b><br/><b>noun</b><br/>&nbsp;<b>Definition</b><br/>&emsp;a trip.
                if (entry.has("meaning")) {
                    val meaning: JSONObject? =
                        if (entry.isNull("meaning")) null else entry.getJSONObject("meaning")

                    if (meaning != null) {
                        val keyList = meaning.names()

                        if (keyList != null) {
                            if (keyList.length() > 0) {
                                // The heading is written as soon as any key exists, even if every
                                // value later turns out null or empty.
                                builder.append("<b>Meaning</b>")

                                for (i in 0 until keyList.length()) {
                                    // JSON null values are skipped here, and no label is written
                                    // for them.
                                    if (!meaning.isNull(keyList.optString(i))) {
                                        val meaningType = meaning[keyList.optString(i)]
                                        when (meaningType) {
                                            is JSONArray -> {
                                                val meaningsList = meaningType

                                                // An empty array writes neither the label nor any
                                                // sense.
                                                if (meaningsList.length() > 0) {

                                                    if (keyList.optString(i) != "") {
                                                        builder.append("<br/>")
                                                        builder.append("<b>${keyList.optString(i)}</b>")
                                                    }

                                                    for (q in 0 until meaningsList.length()) {
                                                        val meaningsItem = meaningsList.getJSONObject(q)

                                                        if (meaningsItem.has("definition")) {
                                                            if (meaningsItem["definition"] != "") {
                                                                builder.append("<br/>")
                                                                builder.append("&nbsp;")
                                                                builder.append("<b>Definition</b>")
                                                                builder.append("<br/>")
                                                                builder.append("&emsp;")
                                                                // Values are appended as they stand, without the
                                                                // Html.fromHtml stripping that V1 applies, so any
                                                                // markup inside them passes into the fragment
                                                                // unchanged.
                                                                builder.append("${meaningsItem["definition"]}")
                                                            }
                                                        }

                                                        if (meaningsItem.has("example")) {
                                                            if (meaningsItem["example"] != "") {
                                                                builder.append("<br/>")
                                                                builder.append("&nbsp;")
                                                                builder.append("<b>Example</b>")
                                                                builder.append("<br/>")
                                                                builder.append("&emsp;")
                                                                builder.append(meaningsItem["example"])
                                                            }
                                                        }

                                                        if (meaningsItem.has("synonyms")) {
                                                            val synonymsList: JSONArray? =
                                                                if (meaningsItem.isNull("synonyms")) null else meaningsItem.getJSONArray(
                                                                    "synonyms"
                                                                )

                                                            if (synonymsList != null) {
                                                                if (synonymsList.length() > 0) {
                                                                    val synonyms = StringBuilder()

                                                                    for (w in 0 until synonymsList.length()) {
                                                                        val value = synonymsList.get(w).toString()
                                                                        if (value != "") {
                                                                            synonyms.append("<br/>")
                                                                            synonyms.append("&emsp;")
                                                                            synonyms.append("$value")
                                                                        }
                                                                    }

                                                                    if (synonyms.toString() != "") {
                                                                        builder.append("<br/>")
                                                                        builder.append("&nbsp;")
                                                                        builder.append("<b>Synonyms</b>")
                                                                        builder.append(synonyms)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            else -> {
                                                // A value that is neither an array nor an object
                                                // fails this cast, and a missing "definitions" key
                                                // fails the next call. Either one ends the whole
                                                // meaning section through the outer catch, keeping
                                                // what was already appended.
                                                val meaningsObject = meaningType as JSONObject

                                                if (keyList.optString(i) != "") {
                                                    builder.append("<br/>")
                                                    builder.append("<b>${keyList.optString(i)}</b>")
                                                }

                                                val definitionsList = meaningsObject.getJSONArray("definitions")

                                                var meaningsItem: JSONObject?

                                                for (q in 0 until definitionsList.length()) {

                                                    meaningsItem =
                                                        definitionsList.getJSONObject(q)

                                                    if (meaningsItem.has("definition")) {
                                                        if (meaningsItem["definition"] != "") {
                                                            builder.append("<br/>")
                                                            builder.append("&nbsp;")
                                                            builder.append("<b>Definition</b>")
                                                            builder.append("<br/>")
                                                            builder.append("&emsp;")
                                                            builder.append("${meaningsItem["definition"]}")
                                                        }
                                                    }

                                                    if (meaningsItem.has("example")) {
                                                        if (meaningsItem["example"] != "") {
                                                            builder.append("<br/>")
                                                            builder.append("&nbsp;")
                                                            builder.append("<b>Example</b>")
                                                            builder.append("<br/>")
                                                            builder.append("&emsp;")
                                                            builder.append(meaningsItem["example"])
                                                        }
                                                    }

                                                    if (meaningsItem.has("synonyms")) {
                                                        val synonymsList: JSONArray? =
                                                            if (meaningsItem.isNull("synonyms")) null else meaningsItem.getJSONArray(
                                                                "synonyms"
                                                            )

                                                        if (synonymsList != null) {
                                                            if (synonymsList.length() > 0) {
                                                                val synonyms = StringBuilder()

                                                                for (w in 0 until synonymsList.length()) {
                                                                    val value = synonymsList.get(w).toString()
                                                                    if (value != "") {
                                                                        synonyms.append("<br/>")
                                                                        synonyms.append("&emsp;")
                                                                        synonyms.append("$value")
                                                                    }
                                                                }

                                                                if (synonyms.toString() != "") {
                                                                    builder.append("<br/>")
                                                                    builder.append("&nbsp;")
                                                                    builder.append("<b>Synonyms</b>")
                                                                    builder.append(synonyms)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }

            // Appended even when every section failed, so a non-null entry always ends in <br/>.
            builder.append("<br/>")
        }

        return builder
    }

    /**
     * Builds a speech URL from the first 100 characters of text. The text is URL-encoded as UTF-8,
     * with spaces written as %20.
     */
    fun buildTtsUrl(text: String, langCode: String): String {

        // The speech service gets at most the first 100 characters
        val limitedText = text.substring(0, if (text.length > 100) 100 else text.length)

        // URLEncoder writes spaces as '+'. A '+' typed in the text is already %2B by then, so the
        // replace only touches former spaces: "a+b c" becomes "a%2Bb%20c".
        val encodedText = URLEncoder.encode(limitedText, UTF_8).replace("+", "%20")

        // serviceUrl runs on the finished address, so a redirect keeps the whole path and query.
        return serviceUrl("$TTS_URL1$UTF_8$TTS_PARAM2$encodedText$TTS_PARAM3$langCode$TTS_PARAM4")
    }

    /**
     * The activity must not be null: the !! throws NullPointerException before any permission
     * check is made.
     */
    fun hasRecordAudioPermission(activity: Activity?): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns str translated from the from language to the to language, or an empty string when
     * nothing could be fetched or parsed. The parameter order puts to before from, while the
     * address fills sl with from and tl with to. fetchUrlContent blocks on the network, so this
     * must run off the main thread. On the main thread Android throws
     * NetworkOnMainThreadException, which fetchUrlContent catches, leaving an empty result.
     */
    fun translateText(str: String?, to: String?, from: String?): String {
        var returnString = ""
        try {

            // A null argument makes encode throw, and the outer catch then returns the empty
            // string.
            val text = URLEncoder.encode(str, UTF_8)
            val froms = URLEncoder.encode(from, UTF_8)
            val tos = URLEncoder.encode(to, UTF_8)

            try {
                val builder = StringBuilder()
                // serviceUrl runs on the template before formatting. It only touches the part
                // before the first path slash, so the %s slots in the query survive it.
                val content = String.format(
                    serviceUrl("https://translate.google.com/translate_a/single?&client=gtx&sl=%s&tl=%s&q=%s&dt=t"),
                    froms, tos, text
                )
                val jsonString = fetchUrlContent(content)

                // An empty body skips parsing and goes straight to the fallback endpoint.
                if (!TextUtils.isEmpty(jsonString)) {
                    try {
                        // The body is read as a nested array whose first element lists segments,
                        // each an array with the translated text at index 0. A body of [[["Hola
                        // ","Hello "],["mundo","world"]]] yields "Hola mundo".
                        val jsonArray = JSONArray(jsonString)
                        val itemArray = jsonArray.getJSONArray(0)

                        for (j in 0 until itemArray.length()) {
                            try {
                                val value = itemArray.getJSONArray(j).getString(0)

                                // getString returns the text "null" for a JSON null, which is why
                                // that string is filtered out along with empty values.
                                if (!TextUtils.isEmpty(value) && value != "null") {
                                    builder.append(value)
                                }
                            } catch (ex: Exception) {

                                // The first segment that fails to read ends the loop, keeping the
                                // text gathered so far.
                                break
                            }
                        }
                    } catch (ex: Exception) {

                    }
                }

                var returnValue = builder.toString()

                // Fall back to the second endpoint when the first one gave nothing
                if (returnValue.isEmpty()) {
                    val content3 = String.format(
                        serviceUrl("https://clients4.google.com/translate_a/t?client=dict-chrome-ex&sl=%s&tl=%s&q=%s&dt=t"),
                        froms, tos, text
                    )
                    // This fallback parse has no try of its own. An error here jumps to the catch
                    // below before returnString is set, so the call returns an empty string even
                    // if some sentences were appended.
                    val returnBody3 = fetchUrlContent(content3)

                    if (!TextUtils.isEmpty(returnBody3)) {
                        // nextValue yields a JSONObject, a JSONArray or a plain value. The object
                        // form gathers the "trans" field of each entry in "sentences", and the
                        // array form joins its elements read as strings.
                        val returnJson3 = JSONTokener(returnBody3).nextValue()

                        if (returnJson3 is JSONObject) {
                            if (returnJson3.has("sentences")) {
                                val array = returnJson3.getJSONArray("sentences")
                                for (z in 0 until array.length()) {
                                    val s = array.getJSONObject(z)
                                    if (s != null) {
                                        if (s.has("trans")) {
                                            builder.append(s.getString("trans"))
                                        }
                                    }
                                }
                            }
                        } else if (returnJson3 is JSONArray) {
                            for (i in 0 until returnJson3.length()) {
                                builder.append(returnJson3.getString(i))
                            }
                        } else if (returnJson3 is ArrayList<*>) {
                            try {
                                for (d in 0 until returnJson3.size) {
                                    val resultArray = returnJson3[d]
                                    if (resultArray is ArrayList<*>) {
                                        if (resultArray.size > 0) {
                                            val resultString = resultArray[0]
                                            if (resultString is String) {
                                                builder.append(resultString)
                                            }
                                        }
                                    } else if (resultArray is String) {
                                        builder.append(resultArray)
                                    }
                                }
                            } catch (ex: Exception) {

                            }
                        }
                    }
                }

                returnString = builder.toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return returnString
    }

    /**
     * Returns true when the active network uses Wi-Fi or cellular transport. It checks transport,
     * not whether the network reaches the internet: a connected Wi-Fi without internet counts as
     * available, while a network with only another transport, such as Ethernet, does not.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The comparison is strict, so API 23 itself takes the legacy NetworkInfo path below.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        } else {
            val networkInfo = manager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable
        }
    }
	
	/**
	 * Scales each colour channel by 0.7 and keeps alpha. A colour with red 98, green 0 and blue
	 * 238 gets 68.6 and 166.6, rounded to 69 and 167, giving argb(alpha, 69, 0, 167).
	 */
	fun darkenColor(color: Int): Int {
        val newColor = try {
            val a = Color.alpha(color)
            val r = (Color.red(color) * 0.7f).roundToInt()
            val g = (Color.green(color) * 0.7f).roundToInt()
            val b = (Color.blue(color) * 0.7f).roundToInt()
            Color.argb(a, r.coerceAtMost(255), g.coerceAtMost(255), b.coerceAtMost(255))
        } catch (e: Exception) {
            // On any exception the input colour is returned unchanged.
            color
        }

        return newColor
    }

    fun fromHtmlCompat(source: String?): Spanned {
        // FROM_HTML_MODE_LEGACY on N and later matches what the one-argument call did before N, so
        // both paths give the same output.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
    }

    /**
     * Performs a blocking GET (HttpURLConnection's default method) and returns the body as one
     * string. Lines are joined with no separator, since readLine drops line endings. Any exception
     * is printed, and the method returns whatever was read so far, usually an empty string.
     * Examples are a malformed or null address, a network failure, or an error status, which makes
     * inputStream throw.
     */
    fun fetchUrlContent(urlString: String?): String {
        val stringBuilder = StringBuilder()
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            urlConnection = url.openConnection() as HttpURLConnection

            urlConnection.setRequestProperty("Accept-Charset", "UTF-8")
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            urlConnection.setRequestProperty("Accept", "application/json")
            urlConnection.addRequestProperty("User-Agent", "Mozilla/5.0")
            val reader = BufferedReader(
                InputStreamReader(
                    urlConnection.inputStream,
                    "UTF-8"
                )
            )
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                stringBuilder.append(line)
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Disconnect runs on success and failure alike. The safe call skips it only when the
            // connection was never opened.
            urlConnection?.disconnect()
        }
        return stringBuilder.toString()
    }

    /**
     * When Android reports that the user has already refused once, an indefinite snackbar explains
     * why, and its OK action asks again through onRecordAudioRationale. Otherwise the system
     * dialog is requested at once. Both paths use request code 104.
     */
    fun requestRecordAudioPermission(activity: Activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            // Explain why the permission is needed before asking again
            showSnackbar(
                activity,
                R.string.permission_record_audio_rationale,
                android.R.string.ok
            ) { view -> onRecordAudioRationale(activity, view) }
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                104
            )
        }
    }

    /**
     * Logs an analytics event named "NOTEPAD_" plus value, with an empty parameter bundle, so
     * "open" becomes "NOTEPAD_open". The full name must follow Firebase's event-name rules:
     * letters, digits and underscores, at most 40 characters. Declared inside the object, it can
     * be called where TranslationHelper is a receiver, such as inside with(TranslationHelper) { }.
     */
    fun Activity.logEvent(value: String) {
        try {
            FirebaseAnalytics.getInstance(this).logEvent("NOTEPAD_$value", Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
     * FLAG_TRANSLUCENT_STATUS cleared, hence the two flag calls first. The bar gets the darkened
     * colour, not the one passed in, and any exception is swallowed.
     */
    fun applyStatusBarColor(activity: Activity, @ColorInt color: Int) {
        try {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = darkenColor(color)
        } catch (e: Exception) {
        }
    }

    /**
     * Both branches use SRC_ATOP, so the tint looks the same on every API level. The new filter
     * replaces any filter already on the drawable.
     */
    fun tintDrawable(drawable: Drawable, @ColorInt color: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            } else {
                @Suppress("DEPRECATION")
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike tintDrawable, the pre-Q branch uses MULTIPLY, which scales the image's own colours by
     * the tint. Q and later use SRC_ATOP, which paints the tint over every opaque pixel, so the
     * result can look different across versions.
     */
    fun tintImageView(imageView: ImageView, @ColorInt color: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageView.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            } else {
                @Suppress("DEPRECATION")
                imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the system chooser with the text as a plain-text share and an empty subject. When no
     * app resolves the intent, nothing happens and the user gets no message; only an exception
     * produces the toast.
     */
    fun shareText(mActivity: Activity, text: String?) {  //  SHARE TEXT

        try {

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)

            if (shareIntent.resolveActivity(mActivity.packageManager) != null) {
                mActivity.startActivity(Intent.createChooser(shareIntent, "Share via"))
            }

        } catch (e: Exception) {
            ToastHelper.showToast(mActivity, "Failed to share text")
        }
    }

    fun showSnackbar(
        activity: Activity,
        stringResId: Int, actionStringId: Int,
        listener: View.OnClickListener
    ) {
        // The snackbar is indefinite, so it stays until its action is tapped or it is dismissed.
        // It attaches to android.R.id.content, and the !! throws if the activity has no such view,
        // so call this once the activity's window exists.
        Snackbar.make(
            activity.findViewById<View>(android.R.id.content)!!, activity.getString(stringResId),
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(activity.getString(actionStringId), listener).show()
    }

    /**
     * Splits the input into chunks of twelve whitespace-separated words, rejoined with single
     * spaces, and hands the list to callBack; nothing is translated here. Thirty words give chunks
     * of 12, 12 and 6. Blank input gives an empty list, since trimming and splitting yield one
     * empty word that never makes sentenceString non-empty. If splitting throws, the callback
     * still gets the chunks built so far.
     */
    fun translateInBackground(inputString: String, callBack: (ArrayList<String>) -> Unit) {
        val tempWordList = ArrayList<String>()

        CoroutineScope(Dispatchers.IO).launch {
            try {

                // Group the words into chunks of twelve
                val split = inputString.trim().split("\\s+".toRegex())
                var sentenceString = ""

                for (word in split) {
                    if (sentenceString.isNotEmpty()) {
                        sentenceString += " "
                    }

                    sentenceString += word

                    // The word count comes from re-splitting the growing string each time, so a
                    // chunk closes exactly when it holds 12 words.
                    if (sentenceString.split("\\s+".toRegex()).size >= 12) {
                        tempWordList.add(sentenceString)
                        sentenceString = ""
                    }
                }

                // Keeps the last, shorter chunk.
                if (sentenceString.isNotEmpty()) {
                    tempWordList.add(sentenceString)
                }

                // Both the normal and the failure path invoke the callback on the main thread, so
                // callers can touch views in it.
                withContext(Dispatchers.Main) {
                    callBack.invoke(tempWordList)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callBack.invoke(tempWordList)
                }
            }
        }
    }
}
