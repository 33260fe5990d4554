package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.translator.TranslationHelper
import app.ui.binding.ChecklistNoteBinding
import app.ui.fonts.ColorPaletteAdapter
import app.ui.fonts.FontChooserAdapter
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.hide
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import data.model.WriteNote
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.OnColorChangedListener

/**
 * Writes a sticky note: title, text, background colour, font and dictation, saved as a write note
 * (note type 1). Started with "note_id", it loads that note and saves over it.
 */
class CreateNoteActivity : CreateNoteActivityBase(), OnColorChangedListener {

    @Inject lateinit var binding: ChecklistNoteBinding
    @Inject lateinit var scope: CoroutineScope
    private var dialog: AlertDialog? = null
    /** 0 marks a new note; the insert then lets the database pick the id. */
    private var noteId = 0
    private var noteColor = Color.WHITE
    private var fontFamily = ""
    private var fontSize = 16
    private var underline = 0
    private var alignment = 0
    private var noteChecklist = ""

    /** The recognizer's first result is appended to the text. */
    private val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (result.resultCode == RESULT_OK && !spoken.isNullOrEmpty()) {
            val body = binding.bodyInput
            if (body.text.isNullOrEmpty()) body.setText(spoken) else body.append(" $spoken")
            body.setSelection(body.length())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState); setContentView(binding.root)
        binding.checklist.hide(); binding.progressIndicatorBinding.hide(); binding.deleteButton.hide(); binding.emptyText.hide()
        // A new note starts from the editor settings saved for new notes; -1 means unset.
        myPref.editorData?.let {
            if (it.backgroundColor != -1) noteColor = it.backgroundColor
            if (it.fontSize != -1) fontSize = it.fontSize
            fontFamily = it.fontFamily; underline = maxOf(it.underline, 0); alignment = maxOf(it.alignment, 0)
        }
        binding.dateText.text = TranslationHelper.getCurrentDateTime()
        noteId = intent.getIntExtra("note_id", 0)
        if (noteId > 0) lifecycleScope.launch {
            val wn = try { translationDao.findById(noteId.toLong()) } catch (_: Exception) { null }
            if (wn != null) {
                binding.titleInput.setText(wn.title); binding.bodyInput.setText(wn.note); binding.dateText.text = wn.datetime
                noteColor = wn.backgroundColor; fontFamily = wn.fontFamily; fontSize = wn.fontSize
                underline = wn.styleUnderline; alignment = wn.alignment; noteChecklist = wn.noteChecklist
                applyStyle()
            } else noteId = 0
        }
        applyStyle()
        binding.backButton.setOnClickListener { setupAds() }
        binding.colorIcon.setOnClickListener { showColorDialog() }
        binding.reminderIcon.setOnClickListener { showFontDialog() }
        binding.micButton.setOnClickListener { startDictation() }
        binding.saveButton.setOnClickListener { saveNote() }
    }

    override fun setupAds() { finish() }

    /** White (or no) background gets black text, any other colour white text. */
    private fun textColor() = if (noteColor == Color.WHITE || noteColor == 0) Color.BLACK else Color.WHITE

    private fun applyStyle() {
        binding.cardView.setCardBackgroundColor(noteColor)
        val typeface = try { if (fontFamily == "") Typeface.DEFAULT else Typeface.createFromAsset(assets, fontFamily) } catch (_: Exception) { Typeface.DEFAULT }
        for (input in listOf(binding.titleInput, binding.bodyInput)) { input.typeface = typeface; input.setTextColor(textColor()) }
        if (fontSize > 0) binding.bodyInput.textSize = fontSize.toFloat()
    }

    private fun showColorDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.color_palette_dialog, null)
        view.findViewById<RecyclerView>(R.id.colorRecyclerView).apply {
            layoutManager = GridLayoutManager(this@CreateNoteActivity, 4)
            adapter = ColorPaletteAdapter(this@CreateNoteActivity, 0, noteColor)
        }
        dialog = AlertDialog.Builder(this).setView(view).setCancelable(true).show()
    }

    override fun onColorChanged(color: Int) {
        noteColor = color; applyStyle()
        dialog?.dismiss()
    }

    /** Lists the font files in the assets; picking one applies it to the note. */
    private fun showFontDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_fonts, null)
        val fontAdapter = FontChooserAdapter(this)
        fontAdapter.setSelectedFont(fontFamily)
        fontAdapter.setCallback { font -> fontFamily = font as String; applyStyle(); dialog?.dismiss() }
        view.findViewById<RecyclerView>(R.id.colorRecyclerView).apply {
            layoutManager = GridLayoutManager(this@CreateNoteActivity, 3)
            adapter = fontAdapter
        }
        fontAdapter.submitList(assets.list("")?.filter { it.endsWith(".ttf") } ?: emptyList())
        dialog = AlertDialog.Builder(this).setView(view).setCancelable(true).show()
    }

    private fun startDictation() {
        try {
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
        if (title.isEmpty() && text.isEmpty()) { ToastHelper.showToast(this, R.string.enter_text); return }
        val note = WriteNote(noteId, title, text, underline, alignment, textColor(), noteColor, fontSize, fontFamily,
            TranslationHelper.getCurrentDateTime(), 1, noteChecklist)
        scope.launch {
            if (noteId > 0) translationDao.update(note) else translationDao.insert(note)
            withContext(Dispatchers.Main) { ToastHelper.showToast(this@CreateNoteActivity, R.string.note_saved); finish() }
        }
    }
}
