package app.translation.dao;

import androidx.lifecycle.LiveData;
import data.model.Checklist;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Declares note queries in Flow, LiveData, blocking and suspend forms. Insert and update take a
 * Checklist, not a WriteNote.
 */
public interface WriteNoteQueries {
    Flow getAllNotes();

    int countByType(int type);

    Flow getNoteByIdFlow(int id);

    Flow getType2Count();

    void deleteByType(int id);

    LiveData getNotesLiveData();

    long insertNoteAndGetId(Checklist note);

    int updateNoteRows(Checklist note);

    Object deleteByIdSuspend(int id, Continuation continuation);

    void clearNotes();
}
