/*
 * Declares a Retrofit GET to the relative path check, with language, text and api_key sent as
 * query parameters.
 */
package app.service

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.data.grammarbot.GrammarBotResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GrammarService {

    @GET("check")
    fun checkText(
        @Query("language") language: String,
        @Query("text") text: String,
        @Query("api_key") apiKey: String
    ): Call<GrammarBotResponse>
}
