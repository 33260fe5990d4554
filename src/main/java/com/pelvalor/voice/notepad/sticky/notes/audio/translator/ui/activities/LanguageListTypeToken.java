package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import app.model.SelectLanguage;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization
public final class LanguageListTypeToken extends u5.a_2<ArrayList<SelectLanguage>> {
}
