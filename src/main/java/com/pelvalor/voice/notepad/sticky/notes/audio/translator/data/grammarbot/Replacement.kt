/*
 * A single replacement value; @Keep holds it through code shrinking.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.data.grammarbot

import androidx.annotation.Keep

@Keep
data class Replacement(
    val value: String
)
