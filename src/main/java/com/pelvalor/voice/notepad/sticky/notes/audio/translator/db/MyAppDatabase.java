package com.pelvalor.voice.notepad.sticky.notes.audio.translator.db;

import room.RoomDatabase;

import app.translation.dao.ChecklistDao;
import app.translation.dao.DictionaryDao;
import app.translation.dao.TranslationDao;
import dao.WriteNoteDao;

/**
 * Each getter returns the DAO for one table group; the concrete subclass creates it lazily and
 * returns the same instance on later calls.
 */
public abstract class MyAppDatabase extends RoomDatabase {

    // Get DAOs
    public abstract ChecklistDao getChecklistDao();
    public abstract DictionaryDao getDictionaryDao();
    public abstract TranslationDao getTranslationDao();
    public abstract WriteNoteDao getNoteDao();

    }
