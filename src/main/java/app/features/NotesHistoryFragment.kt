/*
 * Shows the user's saved notes, translations, dictionary words and checklists together in a
 * two-column staggered grid, fed by one storage flow. Each emission is turned into one
 * HistoryItemsData list per kind, and rebuildAllItems joins them and hands the result to the
 * adapter. filterType records which of those lists is on screen; the filter dialog sets it, and
 * the search box reads it to pick the list it narrows. Adapter events lead to a delete dialog,
 * sharing of the stored record, or opening the item, either in CreateNoteActivity or through the
 * callback set with setCallback.
 */
package app.features

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adconfig.AdConfig
import app.model.HistoryItemsData
import app.theme.ColorPalettes
import app.theme.UiHelper
import app.translator.TranslationHelper
import app.ui.binding.ButtonRowBinding
import app.ui.binding.FilterDialogBinding
import app.ui.binding.NotesHistoryBinding
import app.ui.fonts.HistoryAdapter
import app.ui.viewutils.AnalyticsLogger
import app.ui.viewutils.AnalyticsLogger.startsActivity
import app.ui.viewutils.ViewUtils.hasText
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.show
import app.ui.viewutils.ViewUtils.setOnSafeClickListener
import com.google.gson.Gson
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CreateNoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.storage.NoteRepository
import com.google.gson.reflect.TypeToken as ResultBase
import kotlinx.coroutines.flow.Flow
import listeners.FeatureScreenListener
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import ui.translate.HistoryViewModel

class NotesHistoryFragment : BaseHiltFragmentWithListener(), FeatureScreenListener {
    lateinit var bindingNotesHistory: NotesHistoryBinding
    private lateinit var viewModel: HistoryViewModel

    /**
     * Must be assigned before onViewCreated, which attaches it to the grid and registers its event
     * listener.
     */
    lateinit var adapterHistory: HistoryAdapter

    /**
     * Kept in step with the radio button picked in the filter dialog, and reset to 0 whenever
     * rebuildAllItems shows a non-empty list.
     */
    private var filterType: Int = 0 // 0=all, 1=note, 2=translation, 3=dictionary, 4=checklist
    /**
     * Receives (id, type, false) when a non-note item is opened, and (0, "ad", true) to signal
     * that content is present.
     */
    private var callback: ((Int, String, Boolean) -> Unit)? = null

    /**
     * Concatenation of the four per-kind lists below, replaced by rebuildAllItems on each storage
     * emission.
     */
    var allItems: ArrayList<HistoryItemsData> = ArrayList()
    private var translationItems: ArrayList<HistoryItemsData> = ArrayList()
    private var dictionaryItems: ArrayList<HistoryItemsData> = ArrayList()
    private var checklistItems: ArrayList<HistoryItemsData> = ArrayList()
    private var noteItems: ArrayList<HistoryItemsData> = ArrayList()

    /**
     * Radio button tint: accent colour in the checked state, dark gray when not checked.
     */
    private val checkedTint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
        intArrayOf(
            UiHelper.accentColor, Color.DKGRAY
        )
    )

    /**
     * The empty state set matches any state, so checked buttons get the accent colour and every
     * other state falls through to dark gray.
     */
    private val uncheckedTint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(
            UiHelper.accentColor, Color.DKGRAY
        )
    )

    /**
     * Runs the storage lookups for sharing; mainScope is the context the share result is switched
     * back to.
     */
    lateinit var scope: CoroutineScope
    lateinit var mainScope: CoroutineContext


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returns the root of a binding assigned before this call; reading the lateinit field
        // unassigned throws.
        return bindingNotesHistory.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent(requireContext(), "SCREEN_NOTE_HISTORY_FRAGMENT")

        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        // Indexes 2 to 5 are taken, so the palette must hold at least six colours or the lookups
        // throw.
        val colors = ColorPalettes.INSTANCE.getAvatarColors() as List<Int>
        val noteColor = colors[2]
        val translationsColor = colors[3]
        val dictionaryColor = colors[4]
        val checklistColor = colors[5]

        bindingNotesHistory.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        bindingNotesHistory.recyclerView.adapter = adapterHistory


        // Tied to the view lifecycle, so collection stops when the view is destroyed and a new
        // collection starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            (roomViewModel.getDetails() as Flow<NoteRepository.CombinedData>).collect { data ->

                checklistItems.clear()

                // Each storage kind is mapped to the common item shape with its own colour, label
                // and type string; the type string later decides share, open and delete handling.
                data.checklist.forEach { checklist ->
                    checklistItems.add(
                        HistoryItemsData(
                            checklist.cid,
                            checklist.dateTime,
                            checklist.title,
                            "",
                            checklistColor,
                            getString(R.string.checklist_),
                            "checklist"
                        )
                    )
                }

                translationItems.clear()
                // convert translations
                data.translation.forEach { tr ->
                    translationItems.add(
                        HistoryItemsData(
                            tr.tid,
                            tr.date,
                            truncateTitle(tr.toText),
                            truncateTitle(tr.fromText),
                            translationsColor,
                            getString(R.string.translation),
                            "translation"
                        )
                    )
                }


                dictionaryItems.clear()
                // convert dictionary words
                data.dictionary.forEach { dict ->
                    dictionaryItems.add(
                        HistoryItemsData(
                            dict.did,
                            dict.date,
                            truncateTitle(dict.toText),
                            truncateTitle(dict.fromText),
                            dictionaryColor,
                            getString(R.string.item_dictionary),
                            "dictionary"
                        )
                    )
                }

                // Notes get a fresh list while the other kinds are cleared in place before
                // refilling.
                noteItems = ArrayList()
                // convert notes
                data.writeNote.forEach { note ->
                    noteItems.add(
                        HistoryItemsData(
                            note.id,
                            note.datetime,
                            note.title,
                            truncateTitle(note.note),
                            noteColor,
                            getString(R.string.note),
                            "note"
                        )
                    )
                }


                // Called after all four lists are rebuilt, so the combined list reflects this
                // emission only.
                rebuildAllItems()
            }
        }

        adapterHistory.setOnEventListener { position, event ->
            handleItemEvent(position, event)
        }


        bindingNotesHistory.addNoteButton.setOnClickListener {
            onAddNoteClick(it)
        }


        bindingNotesHistory.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Starts from the combined list and is replaced by a single kind's list when
                // filterType is 1 to 4.
                var originalList: ArrayList<HistoryItemsData> = allItems
                val q: Type


                when(filterType) {
                    1 -> {
                        originalList = noteItems
                        q = NoteItemListType().type
                    }
                    2 -> {
                        originalList = translationItems
                        q = TranslationItemListType().type
                    }
                    3 -> {
                        originalList = dictionaryItems
                        q = DictionaryItemListType().type
                    }
                    4 -> {
                        originalList = checklistItems
                        q = ChecklistItemListType().type
                    }
                    else -> {
                        q = AllItemListType().type
                    }
                }



                // deep clone
                val gson = Gson()
                // A JSON round trip gives new item objects, so filtering cannot touch the stored
                // lists; if it fails, a shallow copy of the same items is used instead.
                var tempList: ArrayList<HistoryItemsData> = try {
                    gson.fromJson(gson.toJson(originalList), q)
                } catch (e: Exception) {
                    ArrayList(originalList)
                } catch (e: OutOfMemoryError) {
                    ArrayList(originalList)
                } catch (e: StackOverflowError) {
                    ArrayList(originalList)
                }


                // Matching is case-sensitive substring search over title, details and dateTime, so
                // "Meet" matches a title "Meeting" but not "meeting".
                if (s.toString().isNotEmpty()) {
                    adapterHistory.setItems(tempList.filter {
                        it.title.contains(s.toString()) ||
                                it.details.contains(s.toString()) ||
                                it.dateTime.contains(s.toString())
                    })
                } else {
                    // An empty query restores the whole list of the current filter.
                    adapterHistory.setItems(tempList)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        bindingNotesHistory.mcvFilterOnList.setCardBackgroundColor(accentColor)
        bindingNotesHistory.mcvFilterOnList.setOnSafeClickListener {
            onFilterClicked(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the text fires the watcher above, which restores the unfiltered list of the
        // current filter.
        if (bindingNotesHistory.searchEditText.hasText()) {
            bindingNotesHistory.searchEditText.setText("")
            bindingNotesHistory.searchEditText.clearFocus()
        }
    }

    override fun onResume() {
        super.onResume()

        // Only once data has arrived does it set a fresh grid layout manager and possibly signal
        // the ad slot.
        if (allItems.isNotEmpty()) {
            bindingNotesHistory.recyclerView.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)


            // The ad signal needs a network connection, no purchase and the banner flag all true
            // at once.
            if (internetController.isInternetAvailable() && !pref.isPurchased && AdConfig.bannerOnSettings) {
                callback?.invoke(0, "ad", true)
            }
        }


    }

    override fun onStop() {
        super.onStop()
        bindingNotesHistory
    }

    /**
     * Cuts to the first 50 characters: an 80-character string becomes 50 long, while a
     * 30-character one is returned unchanged.
     */
    private fun truncateTitle(title: String): String {
        return if (title.length >= 50) {
            title.take(50)
        } else {
            title
        }
    }


    /**
     * The host should set this before items load, or the open and ad signals made through it are
     * dropped.
     */
    fun setCallback(callback: (Int, String, Boolean) -> Unit) {
        this.callback = callback
    }


    /**
     * Sets a layout manager only if none is attached yet.
     */
    private fun rebuildAllItems() {
        if (bindingNotesHistory.recyclerView.layoutManager == null) {
            bindingNotesHistory.recyclerView.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        // Order is notes, translations, dictionary, then checklists, and that is the order the
        // grid shows.
        allItems = ArrayList<HistoryItemsData>().apply {
            addAll(noteItems)
            addAll(translationItems)
            addAll(dictionaryItems)
            addAll(checklistItems)
        }



        if (allItems.isNotEmpty()) {
            bindingNotesHistory.tvNoDataFound.hide()

            // The condition is already known true here, so this always passes true.
            callback?.invoke(0, "ad", allItems.isNotEmpty())



            adapterHistory.setItems(allItems)
            // Any filter chosen earlier is dropped when fresh data is shown, keeping the dialog's
            // preselection in step with the grid.
            filterType = 0
        } else {
            // The previous adapter contents are left as they are; only the empty-state label is
            // shown.
            bindingNotesHistory.tvNoDataFound.show()
        }
    }

    private fun handleItemEvent(position: Int, event: String) {
        // Position indexes the adapter's current list, which may be filtered or searched, not
        // allItems.
        val item = adapterHistory.currentList[position]
        when (event) {
            "delete" -> {
                showDeleteDialog(item)
            }

            "share" -> {
                // Storage lookups run in scope, and the share sheet is opened afterwards on
                // mainScope because it needs the activity.
                scope.launch {
                    var shareText: String = ""

                    // An unmatched type leaves shareText empty, and the empty text is still passed
                    // on to be shared.
                    when (item.type) {
                        "translation" -> {
                            val getTransaltion = checklistDao.getByIdSuspend(item.id)
                            shareText = "${getTransaltion.fromText}\n${getTransaltion.toText}"
                        }

                        "note" -> {
                            val getNote = translationDao.findById(item.id.toLong())
                            shareText =
                                "${getNote.title}\n${getNote.note}\n${getNote.noteChecklist}"
                        }

                        "checklist" -> {
                            val getChecklist = writeNoteDao.getByIdSuspend(item.id)
                            // The stored checklist text has the literal fragments
                            // "canFocused":false, and "isChecked":false, removed before sharing.
                            val clData =
                                "${getChecklist.title}\n${getChecklist.checklistData.replace("\"canFocused\":false,", "").replace("\"isChecked\":false,", "")}"

                            shareText = clData
                        }

                        "dictionary" -> {
                            val getDic = dictionaryDao.getByIdSuspend(item.id)
                            shareText = "${getDic.fromText}\n${getDic.toText}"
                        }
                    }
                    withContext(mainScope) {
                        TranslationHelper.shareText(requireActivity(), shareText)
                    }
                }
            }

            else -> {
                // Notes open in this app's editor, while other kinds are handed to the host
                // through the callback with false as the flag.
                if (item.type == "note") {
                    handleNoteClick(item)
                } else {
                    callback?.invoke(item.id, item.type, false)
                }
            }
        }


    }


    private fun handleNoteClick(item: HistoryItemsData) {
        requireActivity().startsActivity(CreateNoteActivity::class.java) {
            putItemId(this, item)
        }
    }

    private fun putItemId(intent: Intent, item: HistoryItemsData) {
        // The editor receives the item id under the "note_id" extra.
        intent.putExtra("note_id", item.id)
    }

    private fun onAddNoteClick(view: View) {
        requireActivity().startsActivity(CreateNoteActivity::class.java)
    }

    private fun onFilterClicked(view: View) {
        showFilterDialog()
    }

    /**
     * An id that matches no radio button changes neither the list nor filterType, but the dialog
     * is still dismissed.
     */
    private fun onFilterSelected(dialog: AlertDialog, group: RadioGroup, checkedId: Int) {

        when (checkedId) {
            R.id.radio_all -> {
                adapterHistory.setItems(allItems)
                filterType = 0
            }

            R.id.radio_notes -> {
                adapterHistory.setItems(noteItems)
                filterType = 1
            }

            R.id.radio_translations -> {
                adapterHistory.setItems(translationItems)
                filterType = 2
            }

            R.id.radio_dictionary -> {
                adapterHistory.setItems(dictionaryItems)
                filterType = 3
            }

            R.id.radio_checklist -> {
                adapterHistory.setItems(checklistItems)
                filterType = 4
            }
        }
        dialog.dismiss()
    }

    private fun showDeleteDialog(item: HistoryItemsData) {
        val dialog = Dialog(requireActivity())
        val dBinding = ButtonRowBinding.inflate(layoutInflater)
        dialog.setContentView(dBinding.root)
        // Builds the prompt from the string resource followed by the item title in quotes and a
        // full stop.
        val txtSetPassDirection = "${getString(R.string.delete_prompt)} \"${item.title}\"."
        dBinding.labelText.text = txtSetPassDirection
        dBinding.rightButton.backgroundTintList = ColorStateList.valueOf(accentColor)
        dBinding.leftButton.backgroundTintList = ColorStateList.valueOf(accentColor)
        // The right button confirms the delete; the left one only closes the dialog.
        dBinding.rightButton.setOnClickListener {
            deleteItemConfirmed(item, dialog, it)
        }
        dBinding.leftButton.setOnClickListener {
            dismissDialog(dialog, it)
        }
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.show()
    }

    private fun deleteItemConfirmed(item: HistoryItemsData, dialog: Dialog, it: View?) {
        val gson = Gson()

        // Copies the visible list so the adapter gets a new list without the item; after the JSON
        // copy, removal depends on HistoryItemsData equality, because the copy holds new objects.
        val nImpItems: MutableList<HistoryItemsData> = try {
            gson.fromJson(gson.toJson(adapterHistory.currentList), HistoryItemListType().type)
        } catch (e: Exception) {
            adapterHistory.currentList.toMutableList()
        } catch (e: OutOfMemoryError) {
            adapterHistory.currentList.toMutableList()
        } catch (e: StackOverflowError) {
            adapterHistory.currentList.toMutableList()
        }
        nImpItems.remove(item)
        adapterHistory.setItems(nImpItems)

        // The grid is updated before storage is touched, so the item disappears even if the
        // storage delete below fails.
        when (item.type) {
            "translation" -> checklistDao.deleteById(item.id)
            "note" -> translationDao.deleteById(item.id)
            "checklist" -> {
                Log.d("whycrashing", "checklist id = ${item.id}")
                // For checklists the row count is checked first, and any exception is only logged,
                // so a missing or failing row does not stop the dialog from closing.
                try {
                    val count = writeNoteDao.countById(item.id)
                    if (count > 0) {
                        Log.d("whycrashing", "deleting id = ${item.id}")
                        writeNoteDao.deleteById(item.id)
                    } else {
                        Log.d("whycrashing", "this id not exists = ${item.id}")
                    }
                } catch (e: Exception) {
                    Log.d("whycrashing", "exception = $e")
                }
            }

            else -> dictionaryDao.deleteById(item.id)
        }
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Dialog, it: View?) {
        dialog.dismiss()
    }

    private fun showFilterDialog() {

        val fDialogBinding = FilterDialogBinding.inflate(LayoutInflater.from(requireActivity()))
        val filterDialogBuilder = AlertDialog.Builder(requireActivity())
        filterDialogBuilder.setView(fDialogBinding.root)
        filterDialogBuilder.setCancelable(true)
        val dialog = filterDialogBuilder.create()
        // The transparent window background lets the inflated layout's own shape show.
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.show()

        fDialogBinding.radioAll.buttonTintList = checkedTint
        fDialogBinding.radioNotes.buttonTintList = checkedTint
        fDialogBinding.radioTranslations.buttonTintList = checkedTint
        fDialogBinding.radioDictionary.buttonTintList = checkedTint
        fDialogBinding.radioChecklist.buttonTintList = checkedTint

        fDialogBinding.radioAll.setTextColor(uncheckedTint)
        fDialogBinding.radioNotes.setTextColor(uncheckedTint)
        fDialogBinding.radioTranslations.setTextColor(uncheckedTint)
        fDialogBinding.radioDictionary.setTextColor(uncheckedTint)
        fDialogBinding.radioChecklist.setTextColor(uncheckedTint)

        // Preselection is set before the change listener is attached, so opening the dialog does
        // not trigger onFilterSelected.
        fDialogBinding.radioAll.isChecked = filterType == 0
        fDialogBinding.radioNotes.isChecked = filterType == 1
        fDialogBinding.radioTranslations.isChecked = filterType == 2
        fDialogBinding.radioDictionary.isChecked = filterType == 3
        fDialogBinding.radioChecklist.isChecked = filterType == 4

        fDialogBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onFilterSelected(dialog, group, checkedId)
        }
    }

    /**
     * Left empty, so calls from the listener interface do nothing here.
     */
    override fun loadScreen(name: String, id: Int, findWord: String, callback: ((Boolean) -> Unit)?) {
    }

    override fun refresh() {
        // Passes the call on to the listener interface's default implementation.
        super<FeatureScreenListener>.refresh()
    }

    /**
     * These TypeToken subclasses give Gson the generic type ArrayList<HistoryItemsData> at
     * runtime, and all six describe the same type.
     */
    inner class HistoryItemListType : ResultBase<ArrayList<HistoryItemsData>>()
    inner class NoteItemListType : ResultBase<ArrayList<HistoryItemsData>>()
    inner class TranslationItemListType : ResultBase<ArrayList<HistoryItemsData>>()
    inner class DictionaryItemListType : ResultBase<ArrayList<HistoryItemsData>>()
    inner class ChecklistItemListType : ResultBase<ArrayList<HistoryItemsData>>()
    inner class AllItemListType : ResultBase<ArrayList<HistoryItemsData>>()
}
