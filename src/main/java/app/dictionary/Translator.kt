/*
 * Translates text by cutting it into chunks of at most 4500 characters and sending each chunk over
 * HTTP GET to up to three translation endpoints in turn, keeping the first result that yields
 * text. translate passes to translateChunks, which calls splitText and then translateFallbacks for
 * every chunk and joins the results. translateFallbacks builds each request URL, fetches it with
 * getHttpResponseForReq, and reads JSON for the first two endpoints or HTML fragments through
 * parseTagValue and toSpanned for the third. Network and parsing work runs inside withContext on
 * the injected dispatcher, and most errors are caught, so callers get an empty or partial string
 * rather than an exception.
 */
package app.dictionary

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import app.translator.TranslationHelper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * The blocking reads below happen on whichever dispatcher the owner passes in, because each
 * suspend method wraps its body in withContext(dispatcher).
 */
class Translator(private val dispatcher: CoroutineDispatcher) {

    // Function to parse the text between custom delimiters
    private fun parseTagValue(sData: String?, delimiterTag: String?): String?  {
        // Returns the text after the first occurrence of delimiterTag, up to the next '<', or null
        // when the tag is absent. For example, sData "<p class=\"t0\">Hola</p>" with tag
        // class="t0"> gives "Hola". A tag at the very end gives "". A null argument throws through
        // the !! operators.
        var sDelimitedData: String? = null
        if (sData!!.contains(delimiterTag!!)) {
            val iDelimitorIndex = sData.indexOf(delimiterTag)
            sDelimitedData = sData.substring(iDelimitorIndex + delimiterTag.length)
            val arrBuff = sDelimitedData.split("<")
            sDelimitedData = arrBuff.getOrNull(0)
        }
        return sDelimitedData
    }

    //GET HTTP RESPONSE FOR GET REQUEST
    private suspend fun getHttpResponseForReq(u: String?): String =
        withContext(dispatcher) {
            ensureActive()
            var connection: HttpURLConnection? = null
            // If reading fails partway, the lines already read stay in sb and are still returned.
            // A failed connection returns "".
            var sb = StringBuilder()
            try {
                val url = URL(u)
                // HttpURLConnection covers both http and https addresses.
                connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                // Asks for UTF-8 and sends a fixed browser-style User-Agent. The body is decoded
                // as UTF-8 whatever charset the server declares.
                connection.setRequestProperty("Accept-Charset", "UTF-8")
                connection.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30)")
                val br = BufferedReader(
                    InputStreamReader(connection.inputStream, "UTF-8")
                )
                var line: String?
                while (br.readLine().also { line = it } != null) sb.append(line)
                br.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on both success and failure, so the connection is released even when the
                // read throws.
                connection?.disconnect()
            }
            return@withContext sb.toString()
        }

    //HTML TO SPANNED
    private fun toSpanned(sData: String?): Spanned {
        // API 24 and later need the flags overload. Older releases only have the single-argument
        // form.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(sData, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(sData)
        }
    }

    /**
     * Public entry point. Every chunk is translated with the same source and target language
     * codes.
     */
    suspend fun translate(sText: String, sFromLang: String, sToLang: String): String =
        translateChunks(sText, sFromLang, sToLang)

    //TRANSLATE
    private suspend fun translateChunks(sText: String?, sFromLang: String?, sToLang: String?, bEnableSplit: Boolean = true): String =
        withContext(dispatcher) {
            var sTranslatedData = ""
            val sbBuff = StringBuilder()
            try {
                val arrStr = splitText(sText)
                for (splitStr in arrStr) {
                    try {
                        // A chunk whose translation throws is skipped, so the result simply lacks
                        // that part instead of failing as a whole.
                        sTranslatedData = translateFallbacks(splitStr, sToLang, sFromLang)
                    } catch (e1: Exception) {
                        continue
                    }
                    val sTranslatedDataLower = sTranslatedData.lowercase()
                    // Chunk text that contains either exception class name is left out of the
                    // joined result.
                    if (!sTranslatedDataLower.contains("javax.net.ssl") && !sTranslatedDataLower.contains("java.net.unknownhostexception")) {
                        sbBuff.append(sTranslatedData)
                    }
                }
            } catch (e2: Exception) {
            }
            sbBuff.toString()
        }

    /**
     * SPLIT TEXT
     * @param sText
     * @return ARRAY LIST OF SPLITTED STRING
     */
    private suspend fun splitText(sText: String?): ArrayList<String> = withContext(dispatcher) {
        val iSentLen = sText!!.length
        // Example: 10000 characters with a space at index 4400 give a first chunk of 0 to 4400
        // plus " ". The next chunk starts at 4401.
        val iMaxSize = 4500
        val alString = ArrayList<String>()
        if (iSentLen <= iMaxSize) {
            // SENTENCE LENGTH FITS THE SIZE
            alString.add(sText)
        } else {
            // SENTENCE IS LARGER THAN PREFFERED SIZE, FIND A SPACE AND SPLIT
            var iStart = 0
            var iEnd: Int
            while (iStart < iSentLen) {
                iEnd = (iStart + iMaxSize).coerceAtMost(iSentLen)
                if (iEnd < iSentLen) {
                    // MOVE END BACK TO THE LAST SPACE AFTER THE START
                    val iSpace = sText.lastIndexOf(' ', iEnd).takeIf { it > iStart }
                    if (iSpace != null) {
                        iEnd = iSpace
                    }
                }
                // Every chunk from this branch, the last included, gets a trailing space. Text of
                // 4500 characters or fewer is returned unpadded.
                alString.add((sText.substring(iStart, iEnd) + " "))
                // Skips the split space, since the appended space stands in for it.
                iStart = if (iEnd < iSentLen && sText[iEnd] == ' ') iEnd + 1 else iEnd
            }
        }
        return@withContext alString
    }

    private suspend fun translateFallbacks(sText: String?, sToLang: String?, sFromLang: String?): String =
        withContext(dispatcher) {
            val sbBuff = StringBuilder()
            try {
                // ENCODE STRING
                val sSentenceEncoded = URLEncoder.encode(sText, "UTF-8")
                val sFromLangEncoded = URLEncoder.encode(sFromLang, "UTF-8")
                val sToLangEncoded = URLEncoder.encode(sToLang, "UTF-8")
                // BUILD COMPLETE URL
                val sRequestUrl: String = java.lang.String.format(
                    TranslationHelper.serviceUrl("https://translate.google.com/translate_a/single?&client=gtx&sl=%s&tl=%s&q=%s&dt=t"),
                    sFromLangEncoded,
                    sToLangEncoded,
                    sSentenceEncoded
                )
                // FIRST FALLBACK
                val sResponse: String? = getHttpResponseForReq(sRequestUrl)
                if (!TextUtils.isEmpty(sResponse)) {
                    ensureActive()
                    try {
                        // Expects a top-level array whose first element lists segments. Each
                        // segment is an array with the translated text at index 0, and the
                        // segments are concatenated in order.
                        val nodesa = JSONArray(sResponse)
                        var nodes0 = nodesa.getJSONArray(0)
                        for (i in 0 until nodes0.length()) {
                            val s = nodes0.getJSONArray(i)
                            val sTranslatedText = s.getString(0)
                            if (!TextUtils.isEmpty(sTranslatedText)) {
                                val value: String = sTranslatedText
                                // org.json's getString turns a JSON null into the text "null", so
                                // such segments are dropped here.
                                if (value != "null") {
                                    sbBuff.append(sTranslatedText)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // VALIDATE RESULT
                if (sbBuff.isNotEmpty()) {
                    return@withContext sbBuff.toString()
                }
                // SECOND FALL BACK
                val sRequestUrl2: String = java.lang.String.format(
                    TranslationHelper.serviceUrl("https://clients4.google.com/translate_a/t?client=dict-chrome-ex&sl=%s&tl=%s&q=%s&dt=t"),
                    sFromLangEncoded,
                    sToLangEncoded,
                    sSentenceEncoded
                )
                val sResponse2: String? = getHttpResponseForReq(sRequestUrl2)
                if (!TextUtils.isEmpty(sResponse2)) {
                    ensureActive()
                    // A malformed response yields null here, so the third request is still made.
                    val nodes = try { JSONTokener(sResponse2).nextValue() } catch (e: Exception) { null }
                    // Object form: reads the trans field of each entry in sentences, skipping
                    // entries without it.
                    if (nodes is JSONObject) {
                        if (nodes.has("sentences")) {
                            nodes.getJSONArray("sentences").let {array ->
                                for (i in 0 until array.length()) {
                                    array.getJSONObject(i)?.let {
                                        if (it.has("trans")) {
                                            sbBuff.append(it.getString("trans"))
                                        }
                                    }
                                }
                            }
                        }
                    } else if (nodes is JSONArray) {
                        // Array form: an element that is itself an array contributes its first
                        // value, and any other element contributes its string form.
                        var i = 0
                        while (i < nodes.length()) {
                            val item = nodes.get(i)
                            sbBuff.append(if (item is JSONArray) item.optString(0) else nodes.getString(i))
                            i++
                        }
                    } else if (nodes is ArrayList<*>) {
                        val alResp = nodes
                        for (itr in alResp) {
                            if (itr is ArrayList<*>) {
                                if (itr.size > 0) {
                                    if (itr[0] is String) {
                                        sbBuff.append(itr[0] as String)
                                    }
                                }
                            } else if (itr is String) {
                                sbBuff.append(itr)
                            }
                        }
                    }
                }
                if (sbBuff.isNotEmpty()) {
                    return@withContext sbBuff.toString()
                }
                // THIRD FALL BACK
                val sRequestUrl3 = java.lang.String.format(
                    TranslationHelper.serviceUrl("https://translate.google.com/m?hl=en&ie=UTF-8&prev=_m&sl=%s&tl=%s&q=%s"),
                    sFromLangEncoded,
                    sToLangEncoded,
                    sSentenceEncoded
                )
                val sResponse3 = getHttpResponseForReq(sRequestUrl3)
                if (!TextUtils.isEmpty(sResponse3)) {
                    ensureActive()
                    try {
                        // The last endpoint returns an HTML page, so the translation is pulled
                        // from the text that follows one of these class attributes.
                        val alPossibleTags = listOf(
                            "class=\"t0\">",
                            "class=\"o1\">",
                            "class=\"result-container\">"
                        )
                        // These are compared by exact equality with the parsed value, not by
                        // containment.
                        val compareAgainst = arrayOf(
                            "html>",
                            "E html>"
                        )
                        // When the t0 match passes, it is added with a newline, followed by the o1
                        // value if one exists.
                        val str1: String? = parseTagValue(sResponse3, alPossibleTags[0])
                        // SKIP A MATCH THAT IS ONLY PAGE MARKUP
                        if (str1 != null && str1 !in compareAgainst) {
                            val str2: String? = parseTagValue(sResponse3, alPossibleTags[1])
                            sbBuff.append(toSpanned(str1).toString() + "\n")
                            if (str2 != null) {
                                sbBuff.append(toSpanned(str2))
                            }
                        }
                        // The result-container value is tried independently of the t0 match, so
                        // both can end up in the output.
                        val str3: String? = parseTagValue(sResponse3, alPossibleTags[2])
                        if (str3 != null) {
                            sbBuff.append(toSpanned(str3))
                        }
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns "" when all three endpoints give nothing usable.
            sbBuff.toString()
        }

}
