package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import app.model.SelectLanguage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization
public final class LanguageListTypeToken extends TypeToken<ArrayList<SelectLanguage>> {
}
