/*
 * Declares the Room database as an abstract class whose four abstract getters each yield one DAO;
 * MyAppDatabase_Impl supplies them, and each getter's return type, not its name, fixes which DAO
 * comes back.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.db;

import androidx.room.RoomDatabase;

import app.translation.dao.ChecklistDao;
import app.translation.dao.DictionaryDao;
import app.translation.dao.TranslationDao;
import app.translation.dao.WriteNoteQueries;

public abstract class MyAppDatabase extends RoomDatabase {

    // Get DAOs
    public abstract WriteNoteQueries getChecklistDao();
    public abstract DictionaryDao getDictionaryDao();
    public abstract ChecklistDao getTranslationDao();
    public abstract TranslationDao getNoteDao();

    }
