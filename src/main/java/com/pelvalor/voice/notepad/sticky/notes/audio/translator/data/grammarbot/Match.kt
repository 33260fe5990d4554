/*
 * One match: messages, replacements, offset, length and sentence, kept by @Keep through code
 * shrinking.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.data.grammarbot

import androidx.annotation.Keep

@Keep
data class Match(
    val message: String,
    val shortMessage: String,
    val replacements: List<Replacement>,
    val offset: Int,
    val length: Int,
    val sentence: String
)
