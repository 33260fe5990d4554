/*
 * Shows a bottom sheet that edits a note's text styling: font file, bold or italic, underline,
 * alignment, size, text and background colour, and whether these settings carry over to new notes.
 * Each control changes local state, repaints its highlight (accent tint and stroke when on, black
 * tint and transparent stroke when off), then reports the change through callBackFeatures as an
 * int value, an action key and an optional font string. The binding and both adapters are lateinit
 * and are read in onCreateDialog and onViewCreated, so they must be assigned before the sheet is
 * shown. setupColorDialog must run before showColorPicker, which reuses one AlertDialog and one
 * NoteColorsAdapter for both colour modes.
 */
package app.notefont

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.model.NoteColorsData
import app.theme.ColorPalettes
import app.theme.UiHelper
import app.translator.TranslationHelper
import app.ui.binding.WriteNoteFeatureBinding
import app.ui.fonts.FontChooserAdapter
import app.ui.fonts.NoteColorsAdapter
import app.ui.viewutils.JsonUtils.fromJson
import app.ui.viewutils.ViewUtils
import app.ui.viewutils.ViewUtils.applyIconTint
import app.ui.viewutils.ViewUtils.setOnSafeClickListener

import androidx.core.widget.CompoundButtonCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor arguments are the starting styles. callBackFeatures gets a numeric value (size,
 * alignment code, palette position or flag), an action key, and a font file name only for
 * font-family changes.
 */
class FontSettingsFragment(
    private var underline: Int,
    private var alignment: Int,
    var selectedFontFamily: String,
    private var fontSize: Int,
    private var fontColor: Int,
    private var backgroundColor: Int,
    private val callBackFeatures: (Int, String, String) -> Unit,
) : BaseSheetFragment() {

    /**
     * This binding is never inflated in this class; onCreateView only returns its root, so it has
     * to be assigned before the fragment view is created.
     */
    lateinit var bindingWriteNoteFeature: WriteNoteFeatureBinding
    lateinit var noteColorsAdapter: NoteColorsAdapter
    lateinit var fontfamilyAdapter: FontChooserAdapter

    /**
     * These dialog views are built once in setupColorDialog and shared by the font colour and
     * background colour pickers.
     */
    private lateinit var colorsDialogView: View
    private lateinit var colorsRecyclerView: RecyclerView
    private lateinit var tvTitleDialog: TextView
    private lateinit var colorsDialogBuilder: AlertDialog.Builder
    private lateinit var colorAlertDialog: AlertDialog

    /**
     * These are the font files listed when the dropdown reads "Arial"; the Poppins and Roboto
     * lists below work the same way, and each list is built on first use.
     */
    private val arialFonts: ArrayList<String> by lazy {
        arrayListOf(
            "arial_th.ttf",
            "arial_mt.ttf",
            "arial_geo.ttf",
            "arial_geo_thin.ttf",
            "arial_ms_core.ttf"
        )
    }

    private val poppinsFonts: ArrayList<String> by lazy {
        arrayListOf(
            "poppins_regular.ttf",
            "poppins_bold.ttf",
            "poppins_boldItalic.ttf",
            "poppins_extralight.ttf",
            "poppins_italic.ttf",
            "poppins_light.ttf",
            "poppins_medium.ttf",
            "poppins_semibold.ttf"
        )
    }

    private val robotoFonts: ArrayList<String> by lazy {
        arrayListOf(
            "roboto-regular.ttf",
            "roboto_bold.ttf",
            "roboto_light.ttf"
        )
    }

    /**
     * This cache is filled on the first updateAlignment call. Positions 0, 1 and 2 match the
     * alignment codes left, center and right.
     */
    private val alignmentViews = ArrayList<AlignmentViews>()

    /**
     * Pairs the card and icon of one alignment button, so both can be highlighted together.
     */
    data class AlignmentViews(val mcv: MaterialCardView, val iv: AppCompatImageView)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The inflater is not used; the view hierarchy is the one held by the preassigned binding.
        return bindingWriteNoteFeature.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingWriteNoteFeature.run {
            // Font files are shown in a grid of three columns.
            rvFonts.layoutManager = GridLayoutManager(this@FontSettingsFragment.requireSheetContext(), 3)
            rvFonts.adapter = fontfamilyAdapter
            Log.d("whtsfonts", fontSize.toString())
            fontSizeTv.text = fontSize.toString()

            // The save checkbox starts ticked only when stored features exist and both their
            // backgroundColor and fontSize differ from -1.
            val noteCreateFeature = notePreferences().noteCreateFeatures()

            if (noteCreateFeature != null) {
                if (noteCreateFeature.backgroundColor != -1 && noteCreateFeature.fontSize != -1) {
                    saveSettingsCheckBox.isChecked = true
                }
            }

            // Picking a font file overwrites selectedFontFamily, which also holds the bold or
            // italic key, so the bold and italic highlights are cleared first.
            fontfamilyAdapter.setCallback {
                ivFontBold.applyIconTint(Color.BLACK)
                boldFont.strokeColor = Color.TRANSPARENT
                ivFontItalic.applyIconTint(Color.BLACK)
                italicFont.strokeColor = Color.TRANSPARENT

                callBackFeatures(0, "change_font_family", it)
                selectedFontFamily = it
            }
            // The grid starts on the Arial files, matching the dropdown's first entry set further
            // down.
            fontfamilyAdapter.submitList(
                arialFonts.fromJson()
            )

            // Bold and italic live in selectedFontFamily itself, so at most one of bold, italic or
            // a font file is selected at any time.
            if (selectedFontFamily == TranslationHelper.fontBoldKey) {
                ivFontBold.applyIconTint(UiHelper.accentColor)
                boldFont.strokeColor = UiHelper.accentColor
            }

            if (selectedFontFamily == TranslationHelper.fontItalicKey) {
                ivFontItalic.applyIconTint(UiHelper.accentColor)
                italicFont.strokeColor = UiHelper.accentColor
            }

            // If bold is already selected, it is cleared to an empty string; otherwise italic is
            // unhighlighted and bold takes its place. The callback sends fontBoldKey both when
            // turning on and when turning off, so the receiver must track the toggle itself.
            ivFontBold.setOnClickListener {
                if (selectedFontFamily == TranslationHelper.fontBoldKey) {
                    selectedFontFamily = ""
                    ivFontBold.applyIconTint(Color.BLACK)
                    boldFont.strokeColor = Color.TRANSPARENT
                } else {
                    ivFontItalic.applyIconTint(Color.BLACK)
                    italicFont.strokeColor = Color.TRANSPARENT
                    selectedFontFamily = TranslationHelper.fontBoldKey
                    ivFontBold.applyIconTint(UiHelper.accentColor)
                    boldFont.strokeColor = UiHelper.accentColor
                }
                // Refreshing lets the font grid redraw against the changed selectedFontFamily.
                fontfamilyAdapter.refresh()
                callBackFeatures(0, TranslationHelper.fontBoldKey, "")
            }

            // This mirrors the bold toggle with the roles of bold and italic swapped.
            ivFontItalic.setOnClickListener {
                if (selectedFontFamily == TranslationHelper.fontItalicKey) {
                    ivFontItalic.applyIconTint(Color.BLACK)
                    italicFont.strokeColor = Color.TRANSPARENT
                    selectedFontFamily = ""
                } else {
                    ivFontBold.applyIconTint(Color.BLACK)
                    boldFont.strokeColor = Color.TRANSPARENT
                    selectedFontFamily = TranslationHelper.fontItalicKey
                    ivFontItalic.applyIconTint(UiHelper.accentColor)
                    italicFont.strokeColor = UiHelper.accentColor
                }
                fontfamilyAdapter.refresh()
                callBackFeatures(0, TranslationHelper.fontItalicKey, "")
            }

            // Inside run, `underline` resolves to the binding's card view, so the Int field needs
            // the this@FontSettingsFragment qualifier; 1 means on.
            if (this@FontSettingsFragment.underline == 1) {
                ivFontUnderline.applyIconTint(UiHelper.accentColor)
                underline.strokeColor = UiHelper.accentColor
            }

            // Flips the field between 1 and 0 and repaints; the callback carries no value, only
            // the "font_underline" key.
            ivFontUnderline.setOnClickListener {

                if (this@FontSettingsFragment.underline == 1) {
                    this@FontSettingsFragment.underline = 0
                    ivFontUnderline.applyIconTint(Color.BLACK)
                    underline.strokeColor = Color.TRANSPARENT
                } else {
                    this@FontSettingsFragment.underline = 1
                    ivFontUnderline.applyIconTint(UiHelper.accentColor)
                    underline.strokeColor = UiHelper.accentColor
                }
                callBackFeatures(0, "font_underline", "")
            }

            // Alignment codes are 0 left, 1 center and 2 right, the same ints the buttons below
            // send as the callback's first argument.
            updateAlignment(alignment)

            // The alignment field is not written here; updateAlignment only repaints the three
            // buttons.
            ivFontAlignLeft.setOnClickListener {
                callBackFeatures(0, "font_alignment", "")

                updateAlignment(0)
            }

            ivFontAlignCenter.setOnClickListener {
                callBackFeatures(1, "font_alignment", "")

                updateAlignment(1)
            }

            ivFontRight.setOnClickListener {
                callBackFeatures(2, "font_alignment", "")

                updateAlignment(2)
            }

            // Size stays within 16 to 42. Decrease works only above 16, so 17 becomes 16 and then
            // stops, and increase works only below 42. A starting value outside this range is not
            // clamped: 50 can be decreased but not increased.
            fontSizeDecrease.setOnClickListener {
                if (this@FontSettingsFragment.fontSize > 16) {
                    fontSize -= 1

                    callBackFeatures(fontSize, "font_size_decrease", "")

                    fontSizeTv.text = fontSize.toString()
                }
            }

            fontSizeIncrease.setOnClickListener {
                if (this@FontSettingsFragment.fontSize < 42) {
                    fontSize += 1

                    callBackFeatures(fontSize, "font_size_increase", "")

                    fontSizeTv.text = fontSize.toString()
                }
            }

            // The colour dialog has to exist before the two colour buttons below can open it.
            setupColorDialog()

            // Mode 0 picks the font colour and mode 1 picks the background colour.
            ivFontColor.setOnSafeClickListener {
                showColorPicker(0)
            }

            ivFontColorBackgroundColor.setOnSafeClickListener {
                showColorPicker(1)
            }

            // The listener is attached only after setText, so the initial "Arial" text does not
            // trigger a list swap; passing false to setText keeps the suggestion popup closed.
            val fc = listOf("Arial", "Poppins", "Roboto")
            val fontSourceAdapter = ArrayAdapter(requireContext(), R.layout.list_item, fc)
            (fontSpinner.editText as? AutoCompleteTextView)?.apply {
                setAdapter(fontSourceAdapter)
                bindingWriteNoteFeature.actvFontSpinner.setText(fc[0], false)
                setTextColor(UiHelper.accentColor)
            }

            fontSpinner.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The choice is matched on the displayed text; any text other than "Poppins"
                    // or "Roboto" falls back to the Arial files.
                    val fontName = s.toString()
                    if ("Poppins" == fontName) {
                        var initialFont = 0
                        if (selectedFontFamily.isNotEmpty()) {
                            initialFont = poppinsFonts.indexOf(selectedFontFamily)
                        }
                        fontfamilyAdapter.submitList(
                            poppinsFonts.fromJson(),
                        )
                    } else if ("Roboto" == fontName) {
                        var initialFont = 0
                        if (selectedFontFamily.isNotEmpty()) {
                            initialFont = robotoFonts.indexOf(selectedFontFamily)
                        }
                        fontfamilyAdapter.submitList(
                            robotoFonts.fromJson(),
                        )
                    } else {
                        var initialFont = 0
                        if (selectedFontFamily.isNotEmpty()) {
                            initialFont = arialFonts.indexOf(selectedFontFamily)
                        }
                        fontfamilyAdapter.submitList(
                            arialFonts,
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // Tints the save checkbox with the accent colour used for the other highlights.
            CompoundButtonCompat.setButtonTintList(
                saveSettingsCheckBox,
                ColorStateList.valueOf(
                    UiHelper.accentColor,
                )
            )
        }
    }

    /**
     * Highlights the entry whose index equals align and resets the others. A value outside 0 to 2,
     * such as 3, leaves all three unhighlighted.
     */
    fun updateAlignment(align: Int) {
        bindingWriteNoteFeature.run {
            if (alignmentViews.isEmpty()) {
                alignmentViews.add(AlignmentViews(mcvFontAlignLeft, ivFontAlignLeft))
                alignmentViews.add(AlignmentViews(mcvFontAlignCenter, ivFontAlignCenter))
                alignmentViews.add(AlignmentViews(mcvFontRight, ivFontRight))
            }

            alignmentViews.forEachIndexed { index, list ->
                if (index == align) {
                    list.iv.applyIconTint(UiHelper.accentColor)
                    list.mcv.strokeColor = UiHelper.accentColor
                } else {
                    list.iv.applyIconTint(Color.BLACK)
                    list.mcv.strokeColor = Color.TRANSPARENT
                }
            }
        }
    }

    /**
     * Passes the current selection to the font adapter so the grid marks it. For a dialog fragment
     * this runs before onViewCreated, so fontfamilyAdapter must already be set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val currentObj = selectedFontFamily
        Log.d("fontselc","selected fot  = $selectedFontFamily")
        fontfamilyAdapter.setSelectedFont(currentObj)
        val dialog = super.onCreateDialog(savedInstanceState)
        // The callback is created but never attached to the sheet.
        SheetCallback()
        return dialog
    }

    /**
     * Reports whether the checkbox is ticked (1) or not (0) under "save_setting_for_new_notes"
     * each time the sheet closes, whatever else changed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (bindingWriteNoteFeature.saveSettingsCheckBox.isChecked) {
            callBackFeatures(1, "save_setting_for_new_notes", "")
        } else {
            callBackFeatures(0, "save_setting_for_new_notes", "")
        }
    }

    /**
     * Both overrides are empty, so slide and state changes do nothing.
     */
    class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * The layout is inflated with no parent and shown as a seven-column colour grid. The dialog
     * cannot be cancelled by back or an outside tap, so only the close icon dismisses it. The
     * transparent window background lets the layout's own shape show.
     */
    fun setupColorDialog() {
        val inflater = LayoutInflater.from(requireSheetContext())
        colorsDialogView = inflater.inflate(R.layout.dialog_color_count, null)

        colorsRecyclerView = colorsDialogView.findViewById(R.id.colorsRecyclerView)
        tvTitleDialog = colorsDialogView.findViewById(R.id.title)

        colorsRecyclerView.layoutManager = GridLayoutManager(this@FontSettingsFragment.requireSheetContext(), 7)
        colorsRecyclerView.adapter = noteColorsAdapter

        colorsDialogBuilder = AlertDialog.Builder(requireSheetContext())
        colorsDialogBuilder.setView(colorsDialogView)
        colorsDialogBuilder.setCancelable(false)
        colorAlertDialog = colorsDialogBuilder.create()
        colorAlertDialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
    }

    /**
     * The adapter is cleared first, then a fresh list is built. The palette entry equal to the
     * current colour gets flag 1 and the rest get 0: if fontColor equals the third avatar colour,
     * only that entry is flagged. If no entry matches, none is flagged.
     */
    fun showColorPicker(mode: Int) {
        val colors = ArrayList<NoteColorsData>()
        noteColorsAdapter.submitList(ArrayList<NoteColorsData>())

        if (mode == 0) {
            ColorPalettes.avatarColors.forEach {
                if (fontColor == it) {
                    colors.add(NoteColorsData(it as Int, 1))
                } else {
                    colors.add(NoteColorsData(it as Int, 0))
                }
            }

            tvTitleDialog.text = getString(R.string.colors)
        } else {
            ColorPalettes.backgroundColors.forEach {
                if (backgroundColor == it) {
                    colors.add(NoteColorsData(it as Int, 1))
                } else {
                    colors.add(NoteColorsData(it as Int, 0))
                }
            }

            tvTitleDialog.text = getString(R.string.background)
        }

        // The listener is replaced on every call so that it captures this call's mode. It reports
        // the palette position, not the colour value, and stores the colour locally so the next
        // opening flags it.
        noteColorsAdapter.setOnColorSelected { pos: Int, color: Int ->
            if (mode == 0) {
                callBackFeatures(pos, "change_font_color", "")
                fontColor = color
            } else {
                callBackFeatures(pos, "change_background_color", "")
                backgroundColor = color
            }
        }

        noteColorsAdapter.submitList(colors.fromJson())

        // The close listener is reassigned on each opening. animateClick runs inside a coroutine
        // and dismisses the dialog through its completion block.
        colorsDialogView.findViewById<AppCompatImageView>(R.id.ivCloseDialog).setOnClickListener {
            lifecycleScope.launch {
                ViewUtils.animateClick(colorsDialogView) {
                    dismissColorDialog()
                }
            }
        }

        // The dialog is shown after a 100 ms delay in lifecycleScope. If the fragment's lifecycle
        // is destroyed first, the coroutine is cancelled and the dialog never appears.
        lifecycleScope.launch {
            delay(100L)
            colorAlertDialog.show()
        }
    }

    /**
     * Closes the shared dialog, which stays built, so showColorPicker can show it again.
     */
    private fun dismissColorDialog() {
        colorAlertDialog.dismiss()
    }
}
