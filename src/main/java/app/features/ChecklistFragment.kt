/*
 * Edits a checklist note made of a title and a list of ChecklistItemEntry rows shown by
 * ChecklistAdapter, and fills either the title or one row from voice recognition. A positive note
 * id posted on the activity-scoped HistoryViewModel's noteIdLiveData loads that note from
 * roomViewModel's flow into the title and noteItems. A signal on saveNoteLiveData serializes the
 * adapter's current list to JSON and inserts or updates the note through writeNoteDao.
 * selectedPosition, currentNoteId, isLoadingNote and noteJob are shared across these paths, and
 * clearNoteInput resets them all after a save or refresh so the next note starts blank.
 */
package app.features

import app.model.ChecklistItemEntry
import listeners.FeatureScreenListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import app.translator.TranslationHelper
import app.ui.binding.CheckListBinding
import app.ui.fonts.ChecklistAdapter
import app.ui.viewutils.JsonHelper
import app.ui.viewutils.AnalyticsLogger
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.appendText
import app.ui.viewutils.ViewUtils.focusAndMoveCursorToEnd
import app.ui.viewutils.ViewUtils.getTrimmedText
import app.ui.viewutils.ViewUtils.validateNotEmpty
import com.google.gson.Gson
import data.model.Checklist
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken
import ui.translate.HistoryViewModel

class ChecklistFragment : BaseHiltFragmentWithCallback(),
    FeatureScreenListener {

    lateinit var bindingCheckList: CheckListBinding
    lateinit var adapterCheckList: ChecklistAdapter
    private lateinit var mViewModel: HistoryViewModel
    /**
     * Gate for the noteId observer: while true, further ids are ignored. Only clearNoteInput,
     * onViewCreated and onDestroyView set it back to false.
     */
    var isLoadingNote = false
    private var noteItems = ArrayList<ChecklistItemEntry>()
    /**
     * Row that the next speech result is written into. NO_POSITION sends the text to the title
     * instead, and the value returns to NO_POSITION after each row dictation.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * -1 marks a note not yet stored, so a save inserts it; any other value is the id that a save
     * updates.
     */
    private var currentNoteId: Long = -1
    /**
     * Collection of the loaded note's database flow. It is cancelled before a new load and on
     * clear, so an old note cannot refill the form.
     */
    private var noteJob: Job? = null
    /**
     * Acts only on RESULT_OK with non-null data, and only the first match is used. An empty match
     * or an empty result list shows a toast instead.
     */
    private val speechLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (results != null && results.size > 0) {
                    val spokenText = results[0]
                    if (spokenText != "") {
                        val binding = bindingCheckList
                        if (selectedPosition == RecyclerView.NO_POSITION) {
                            binding.run {
                                edtNoteTitle.appendText(spokenText!!)
                                edtNoteTitle.focusAndMoveCursorToEnd()
                            }
                        } else {
                            // Clears focus on every row, then appends the text plus ". " to the
                            // target row and focuses it. Dictating "eggs" and then "bread" into a
                            // blank row gives "eggs. bread. ".
                            val updatedItem = noteItems[selectedPosition]
                            noteItems.forEach { it.focused = false }
                            updatedItem.text += "$spokenText. "
                            updatedItem.focused = true
                            noteItems[selectedPosition] = updatedItem
                            adapterCheckList.submitList(noteItems)
                            selectedPosition = RecyclerView.NO_POSITION
                        }
                    } else {
                        ToastHelper.showToast(requireContext(), getString(R.string.not_listened))
                    }
                } else {
                    ToastHelper.showToast(requireContext(), getString(R.string.no_result_found))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindingCheckList.root

    /**
     * Returns the form to a blank new note: empty title with no error, a single blank entry, no
     * selected row and id -1. Posting -1 fails the observer's noteId > 0 test, so nothing reloads,
     * and cancelling noteJob stops the previous note's flow from refilling the form.
     */
    private fun clearNoteInput() {
        bindingCheckList.edtNoteTitle.apply {
            setText("")
            error = null
        }
        noteItems = ArrayList()
        noteItems.add(ChecklistItemEntry("", false, true))
        adapterCheckList.submitList(noteItems)
        currentNoteId = -1
        selectedPosition = RecyclerView.NO_POSITION
        mViewModel.noteIdLiveData.value = -1L
        noteJob?.cancel()
        isLoadingNote = false
    }

    /**
     * Launches the recognizer for English free-form speech with one result, but only when some
     * activity resolves ACTION_RECOGNIZE_SPEECH. If none does, or the launch throws, nothing
     * happens and no message is shown.
     */
    private fun startSpeechRecognition() {
        try {
            val packageManager = hostActivity.packageManager
            val resolveInfo = packageManager.queryIntentActivities(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0
            )
            if (resolveInfo.isNotEmpty()) {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_here))
                    putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                }
                speechLauncher.launch(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds noteItems from the adapter's current list through JsonHelper.fromJsonSafely, so the
     * speech result edits the rows as currently shown. It then records the tapped row as the
     * dictation target.
     */
    private fun onItemSpeakClick(position: Int) {
        noteItems = ArrayList()
        noteItems.addAll(
            JsonHelper.fromJsonSafely(
                adapterCheckList.currentList, NoteArrayListTypeToken().type
            )
        )
        selectedPosition = position
        startSpeechRecognition()
    }

    /**
     * Focuses the first blank row instead of adding another one: rows "Milk", "", "" focus index 1
     * and add nothing. Otherwise a blank row is appended and the list scrolls to it, so a single
     * "Milk" row becomes two rows with the view at index 1.
     */
    private fun onAddItemClick(binding: CheckListBinding, v: View) {
        val items = JsonHelper.fromJsonSafely(
            adapterCheckList.currentList, SavedNotesTypeToken().type
        )
        var shouldAddNew = true
        items.forEachIndexed { _, item ->
            if (shouldAddNew && item.text.isEmpty()) {
                item.focused = true
                shouldAddNew = false
            }
        }
        if (shouldAddNew) {
            items.add(items.size, ChecklistItemEntry("", false, true))
            adapterCheckList.submitList(items)
            binding.rvChecklist.scrollToPosition(items.size - 1)
        } else {
            adapterCheckList.submitList(items)
        }
    }

    /**
     * Requires internet, and clears the row target so the dictation always goes to the title.
     * Without record-audio permission it stores the callback below instead of listening now.
     */
    private fun onSpeechClick(v: View) {
        if (internetController.isInternetAvailable()) {
            selectedPosition = RecyclerView.NO_POSITION
            if (!TranslationHelper.hasRecordAudioPermission(hostActivity)) {
                // runs once the permission request reports back; 4 starts listening
                mViewModel.speechResultLiveData.value = { result: Int ->
                    if (result == 4) {
                        startSpeechRecognition()
                    }
                }
            } else {
                startSpeechRecognition()
            }
        } else {
            ToastHelper.showToast(requireContext(), getString(R.string.err_no_internet))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(requireContext(), "SCREEN_CHECKLIST_FRAGMENT")
        isLoadingNote = false
        currentNoteId = -1

        // Scoped to the activity, so the id and save signals are shared with any other holder of
        // that activity's HistoryViewModel.
        mViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]

        lifecycleScope.launch {
            // Loads a note only for a positive id while no load is in progress. isLoadingNote then
            // stays true until reset, and the flow keeps running, so every later change to that
            // note refills the title and rows.
            mViewModel.noteIdLiveData.observe(viewLifecycleOwner) { noteId ->
                if (noteId > 0L && !isLoadingNote) {
                    isLoadingNote = true
                    val binding = bindingCheckList
                    currentNoteId = noteId
                    noteJob?.cancel()
                    noteJob = (roomViewModel.observeCategory(noteId.toInt()) as Flow<Checklist?>)
                        .onEach { fr ->
                            if (fr != null) {
                                noteItems = ArrayList()
                                binding.edtNoteTitle.setText(fr.title)
                                val checklistJson = fr.checklistData
                                val emptyItems = ArrayList<ChecklistItemEntry>()
                                val type = NoteListTypeToken().type
                                // Blank checklistData yields no rows. Otherwise the JSON is parsed
                                // as a list, and its last row gets focus.
                                val items: ArrayList<ChecklistItemEntry> =
                                    if (checklistJson.length > 0) Gson().fromJson(checklistJson, type) else emptyItems
                                noteItems.addAll(items)
                                if (noteItems.isNotEmpty()) {
                                    noteItems[noteItems.size - 1].focused = true
                                }
                                adapterCheckList.submitList(noteItems)
                            }
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }
            }
        }

        lifecycleScope.launch {
            // Stops when validateNotEmpty returns true for the title or when the adapter has no
            // rows. A new note is passed id 0 and keeps the id returned by insertNoteAndGetId; an
            // existing note is updated in place. Afterwards the keyboard is hidden, the form is
            // cleared and saveClicked(true) is invoked. Any exception skips the rest without a
            // message.
            mViewModel.saveNoteLiveData.observe(viewLifecycleOwner) { saveClicked ->
                try {
                    val items = adapterCheckList.currentList
                    if (bindingCheckList.edtNoteTitle.validateNotEmpty(
                            getString(R.string.enter_note_title)
                        )
                    ) {
                        return@observe
                    }

                    if (items.isEmpty()) {
                        ToastHelper.showToast(requireContext(), getString(R.string.no_data))
                        return@observe
                    }

                    val itemsJson = Gson().toJson(items) ?: ""
                    val id = if (currentNoteId != -1L) currentNoteId.toInt() else 0
                    val note = Checklist(
                        id,
                        bindingCheckList.edtNoteTitle.getTrimmedText(),
                        itemsJson,
                        TranslationHelper.getCurrentDateTime()
                    )

                    if (currentNoteId == -1L) {
                        currentNoteId = writeNoteDao.insertNoteAndGetId(note)
                        if (currentNoteId > 0) {
                            ToastHelper.showToast(requireContext(), getString(R.string.text_saved))
                            bindingCheckList.edtNoteTitle.setText("")
                        }
                    } else {
                        writeNoteDao.updateNoteRows(note)
                        ToastHelper.showToast(requireContext(), getString(R.string.update_saved))
                    }
                    inputController.hideKeyboard(hostActivity)
                    clearNoteInput()
                    saveClicked(true)
                } catch (exception: Exception) {
                }
            }
        }

        bindingCheckList.run {
            rvChecklist.layoutManager =
                LinearLayoutManager(hostActivity)
            rvChecklist.adapter = adapterCheckList
            // Seeds one blank row only when the adapter is empty, so a list it already holds is
            // kept.
            if (adapterCheckList.currentList.isEmpty()) {
                noteItems.add(ChecklistItemEntry("", false, true))
                adapterCheckList.submitList(noteItems)
            }
            // A row's speak action reports its position here, and that position becomes the
            // dictation target.
            adapterCheckList.setCallback {
                onItemSpeakClick(it)
            }
            btnAdd.setOnClickListener {
                onAddItemClick(this, it)
            }
            btnSpeech.setOnClickListener {
                onSpeechClick(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next view accept a note id again.
        isLoadingNote = false
    }

    override fun refresh() {
        // Calls FeatureScreenListener's refresh before clearing the form.
        super<FeatureScreenListener>.refresh()
        clearNoteInput()
    }

    /**
     * Does nothing on this screen.
     */
    override fun loadScreen(name: String, index: Int, findWord: String, callback: ((Boolean) -> Unit)?) {}

    /**
     * These Gson TypeToken subclasses keep the generic list type at runtime, so JSON can be parsed
     * into ChecklistItemEntry rows.
     */
    class SavedNotesTypeToken :
        TypeToken<ArrayList<ChecklistItemEntry>>()

    class NoteArrayListTypeToken :
        TypeToken<ArrayList<ChecklistItemEntry>>()

    class NoteListTypeToken :
        TypeToken<List<ChecklistItemEntry>>()
}
