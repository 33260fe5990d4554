package ui.translate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Carries page changes between the home screen and its pages. */
class HistoryViewModel : ViewModel() {
    // Read by the feature pages
    /** Checklist page: the saved checklist to load (-1 for a new one). */
    val noteIdLiveData = MutableLiveData<Long>()
    /** Checklist page: the screen's save request; the page calls it with true once saved. */
    val saveNoteLiveData = MutableLiveData<(Boolean) -> Unit>()
    /** Checklist page: run with the current page once the record permission is answered. */
    val speechResultLiveData = MutableLiveData<(Int) -> Unit>()
    /** Translation page: the current page once the record permission is granted. */
    val voiceResultCode = MutableLiveData<Int>()
    /** Dictionary page: the current page once the record permission is granted. */
    val statusLiveData = MutableLiveData<Int>()
    /** Spell checker page: the checked text sent on to a search. */
    val searchQuery = MutableLiveData<String>()
}
