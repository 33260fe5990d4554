package app.storage;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;

import G7.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each stream is fetched once in the constructor, so all observers share the same instances. This
 * class caches nothing else.
 */
public final class DataViewModel extends ViewModel {

    public final NoteRepository repository;

    public final B_2 items;

    public final e_2 details;

    public final e_2 status;

    public final B_2 summaries;

    public DataViewModel(NoteRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");

        this.repository = repository;
        items = repository.getChecklistCountLive();
        summaries = repository.getDictionaryLive();
        details = repository.getCombinedData();
        status = repository.getHistoryExists();
    }

    public final B_2 getItems() {
        return items;
    }

    public final e_2 getDetails() {
        return details;
    }

    public final e_2 getStatus() {
        return status;
    }

    public final B_2 getSummaries() {
        return summaries;
    }

    /**
     * Every observe call goes straight to the repository; parId is passed unchanged to
     * getWriteNote.
     */
    public final e_2 observeByParent(int parId) {
        return repository.getWriteNote(parId);
    }

    /**
     * id is passed unchanged to getTranslations.
     */
    public final e_2 observeById(int id) {
        return repository.getTranslations(id);
    }

    public final e_2 observeRecord(int recordId) {
        return repository.getWriteNoteHistory(recordId);
    }

    /**
     * listId is passed unchanged to getChecklistItems.
     */
    public final e_2 observeCategory(int listId) {
        return repository.getChecklistItems(listId);
    }
}
