/*
 * onCreate fills the style fields from the saved new-note settings, then from the stored row for a
 * positive note_id, and applyStyle pushes them onto the card and inputs. The style sheet edits the
 * same fields and reapplies after each change, dictation appends to the body, and saveNote reads
 * the inputs and fields into a WriteNote, so whatever the fields hold at save time is what gets
 * stored.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.model.NoteCreateFeatures
import app.notefont.FontSettingsFragment
import app.theme.ColorPalettes
import app.translator.TranslationHelper
import app.ui.binding.ChecklistNoteBinding
import app.ui.binding.WriteNoteFeatureBinding
import app.ui.fonts.FontChooserAdapter
import app.ui.fonts.NoteColorsAdapter
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.hide
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import data.model.WriteNote
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes a sticky note: title, text, dictation and its style from the style sheet
 * (FontSettingsFragment), saved as a write note (note type 1). Started with "note_id", it loads
 * that note and saves over it, keeping its type.
 */
class CreateNoteActivity : CreateNoteActivityBase() {

    @Inject lateinit var binding: ChecklistNoteBinding
    @Inject lateinit var scope: CoroutineScope
    /** 0 marks a new note; the insert then lets the database pick the id. */
    private var noteId = 0
    private var noteType = 1
    private var noteColor = Color.WHITE
    private var fontColor = Color.BLACK
    private var fontFamily = ""
    private var fontSize = 16
    private var underline = 0
    /**
     * 0 is start, 1 centre, 2 end; any other value aligns to the start.
     */
    private var alignment = 0
    /**
     * Not edited here, but carried from a loaded note into each save so its checklist text is
     * kept.
     */
    private var noteChecklist = ""

    /** The recognizer's first result is appended to the text. */
    private val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        // Only a successful result with text changes the body; a cancelled or empty one leaves it
        // as it was.
        if (result.resultCode == RESULT_OK && !spoken.isNullOrEmpty()) {
            val body = binding.bodyInput
            // Example: body "buy milk" plus spoken "eggs" gives "buy milk eggs"; an empty body
            // takes "eggs" with no leading space.
            if (body.text.isNullOrEmpty()) body.setText(spoken) else body.append(" $spoken")
            body.setSelection(body.length())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState); setContentView(binding.root)
        binding.checklist.hide(); binding.progressIndicatorBinding.hide(); binding.deleteButton.hide(); binding.emptyText.hide()
        binding.colorIcon.hide()
        // A new note starts from the editor settings saved for new notes; -1 means unset.
        myPref.editorData?.let {
            if (it.backgroundColor != -1) noteColor = it.backgroundColor
            if (it.fontColor != -1) fontColor = it.fontColor
            if (it.fontSize != -1) fontSize = it.fontSize
            // An unset underline or alignment of -1 becomes 0 through maxOf; the font family is
            // taken as stored.
            fontFamily = it.fontFamily; underline = maxOf(it.underline, 0); alignment = maxOf(it.alignment, 0)
        }
        binding.dateText.text = TranslationHelper.getCurrentDateTime()
        // With no extra the id is 0, so the screen works as a new note.
        noteId = intent.getIntExtra("note_id", 0)
        // The load runs asynchronously, so the applyStyle below first shows the defaults and this
        // block reapplies once the row arrives.
        if (noteId > 0) lifecycleScope.launch {
            val wn = try { translationDao.findById(noteId.toLong()) } catch (_: Exception) { null }
            // A missing row, or a failed lookup, resets noteId to 0, so a later save inserts
            // instead of updating.
            if (wn != null) {
                binding.titleInput.setText(wn.title); binding.bodyInput.setText(wn.note); binding.dateText.text = wn.datetime
                noteColor = wn.backgroundColor; fontColor = wn.fontColor; fontFamily = wn.fontFamily; fontSize = wn.fontSize
                noteType = wn.noteType
                underline = wn.styleUnderline; alignment = wn.alignment; noteChecklist = wn.noteChecklist
                applyStyle()
            } else noteId = 0
        }
        applyStyle()
        binding.backButton.setOnClickListener { setupAds() }
        binding.reminderIcon.setOnClickListener { showStyleSheet() }
        binding.micButton.setOnClickListener { startDictation() }
        binding.saveButton.setOnClickListener { saveNote() }
    }

    override fun setupAds() { finish() }

    private fun applyStyle() {
        binding.cardView.setCardBackgroundColor(noteColor)
        // Empty means the default face, the bold and italic keys map to built-in styles, and
        // anything else is an asset path; any failure falls back to the default.
        val typeface = try {
            when (fontFamily) {
                "" -> Typeface.DEFAULT
                TranslationHelper.fontBoldKey -> Typeface.DEFAULT_BOLD
                TranslationHelper.fontItalicKey -> Typeface.defaultFromStyle(Typeface.ITALIC)
                else -> Typeface.createFromAsset(assets, fontFamily)
            }
        } catch (_: Exception) { Typeface.DEFAULT }
        // Face and colour go to both inputs; size, underline and alignment go only to the body.
        for (input in listOf(binding.titleInput, binding.bodyInput)) { input.typeface = typeface; input.setTextColor(fontColor) }
        val body = binding.bodyInput
        // A size of 0 or below leaves the body's current size.
        if (fontSize > 0) body.textSize = fontSize.toFloat()
        // Only the underline bit is set or cleared; other paint flags stay.
        body.paintFlags = if (underline == 1) body.paintFlags or Paint.UNDERLINE_TEXT_FLAG else body.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        // Example: alignment 2 gives TOP|END, and 5 gives TOP|START.
        body.gravity = Gravity.TOP or when (alignment) { 1 -> Gravity.CENTER_HORIZONTAL; 2 -> Gravity.END; else -> Gravity.START }
    }

    /** The style sheet starts from the note's values; each change it reports applies to the note at once. */
    private fun showStyleSheet() {
        // The sheet opens with the current values; its callback receives a value, a key naming the
        // change and a font.
        val sheet = FontSettingsFragment(underline, alignment, fontFamily, fontSize, fontColor, noteColor) { value, key, font ->
            when (key) {
                "change_font_family" -> fontFamily = font
                // Bold and italic each come as one key for on and off.
                TranslationHelper.fontBoldKey, TranslationHelper.fontItalicKey -> fontFamily = if (fontFamily == key) "" else key
                "font_underline" -> underline = if (underline == 1) 0 else 1
                "font_alignment" -> alignment = value
                "font_size_decrease", "font_size_increase" -> fontSize = value
                "change_font_color" -> fontColor = ColorPalettes.avatarColors[value] as Int
                "change_background_color" -> noteColor = ColorPalettes.backgroundColors[value] as Int
                // Ticked, the style is kept for new notes; unticked, they start plain again (-1 is unset).
                "save_setting_for_new_notes" -> myPref.saveEditorData(
                    if (value == 1) NoteCreateFeatures(underline, alignment, fontColor, noteColor, fontFamily, fontSize)
                    else NoteCreateFeatures(-1, -1, -1, -1, "", -1))
            }
            // Runs after every key, matched or not, so the views always show the fields.
            applyStyle()
        }
        sheet.bindingWriteNoteFeature = WriteNoteFeatureBinding.inflate(layoutInflater)
        sheet.noteColorsAdapter = NoteColorsAdapter()
        sheet.fontfamilyAdapter = FontChooserAdapter(this)
        sheet.show(supportFragmentManager, "font_settings")
    }

    private fun startDictation() {
        try {
            // Free-form recognition; with no recognizer activity on the device the launch throws
            // and a toast explains it.
            speechLauncher.launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
        } catch (_: ActivityNotFoundException) {
            ToastHelper.showToast(this, R.string.unsupported_not_device)
        }
    }

    /**
     * A note with neither title nor text is refused. Otherwise it is inserted, or updated when it
     * was opened by "note_id", and the screen closes once the row is written.
     */
    private fun saveNote() {
        val title = binding.titleInput.text.toString().trim()
        val text = binding.bodyInput.text.toString().trim()
        // Both are trimmed first, so a note of only spaces is refused too.
        if (title.isEmpty() && text.isEmpty()) { ToastHelper.showToast(this, R.string.enter_text); return }
        // The date is stamped anew on every save; noteId 0 makes it a new row.
        val note = WriteNote(noteId, title, text, underline, alignment, fontColor, noteColor, fontSize, fontFamily,
            TranslationHelper.getCurrentDateTime(), noteType, noteChecklist)
        // The write runs on the injected scope, and the toast and finish switch to the main thread
        // afterwards.
        scope.launch {
            if (noteId > 0) translationDao.update(note) else translationDao.insert(note)
            withContext(Dispatchers.Main) { ToastHelper.showToast(this@CreateNoteActivity, R.string.note_saved); finish() }
        }
    }
}
