package ui.translate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Carries page changes between the home screen and its pages. */
class HistoryViewModel : ViewModel() {
    /** The checklist the checklist page loads; -1 starts a new one. */
    val noteIdLiveData = MutableLiveData<Long>()

    /** Set by the host's save icon: the checklist page saves, then calls it with true. */
    val saveNoteLiveData = MutableLiveData<(Boolean) -> Unit>()

    /** Set by a page that needs the microphone; the host asks for it and, once granted, calls it with the current page. */
    val speechResultLiveData = MutableLiveData<(Int) -> Unit>()

    /** The text the spell checker sends on. */
    val searchQuery = MutableLiveData<String>()
}
