/*
 * Exposes a NoteRepository's data streams to the UI. The four shared streams are fetched once in
 * the constructor, and the getters hand back those same LiveData and Flow objects. Each observe
 * method asks the repository again on every call with the given id. All streams are raw types, so
 * their element types are not checked here.
 */
package app.storage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class DataViewModel extends ViewModel {

    public final NoteRepository repository;

    public final LiveData items;

    public final Flow details;

    public final Flow status;

    public final LiveData summaries;

    public DataViewModel(NoteRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");

        this.repository = repository;
        items = repository.getChecklistCountLive();
        summaries = repository.getDictionaryLive();
        details = repository.getCombinedData();
        status = repository.getHistoryExists();
    }

    public final LiveData getItems() {
        return items;
    }

    public final Flow getDetails() {
        return details;
    }

    public final Flow getStatus() {
        return status;
    }

    public final LiveData getSummaries() {
        return summaries;
    }

    /**
     * Nothing is cached: two calls return whatever the repository gives for each call.
     */
    public final Flow observeByParent(int parId) {
        return repository.getWriteNote(parId);
    }

    public final Flow observeById(int id) {
        return repository.getTranslations(id);
    }

    public final Flow observeRecord(int recordId) {
        return repository.getWriteNoteHistory(recordId);
    }

    public final Flow observeCategory(int listId) {
        return repository.getChecklistItems(listId);
    }
}
