/*
 * Response holder of software, warnings and matches; @Keep holds it through code shrinking.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.data.grammarbot

import androidx.annotation.Keep

@Keep
data class GrammarBotResponse(
    val software: Software,
    val warnings: Warnings,
    val matches: List<Match>
)
