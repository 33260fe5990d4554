/*
 * Immutable record of a software item's name, version, API level, premium flag, premium hint and
 * status; @Keep exempts it from code shrinking.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.data.grammarbot

import androidx.annotation.Keep

@Keep
data class Software(
    val name: String,
    val version: String,
    val apiVersion: Int,
    val premium: Boolean,
    val premiumHint: String,
    val status: String
)
