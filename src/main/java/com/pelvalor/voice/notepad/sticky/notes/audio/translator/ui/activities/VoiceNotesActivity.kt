/*
 * Runs a note editor screen that, depending on the feature type in its launch intent, either takes
 * typed text or fills the text box from continuous speech recognition, and saves the text as a
 * WriteNote through translationDao. onCreate builds the views, then the theme, then the data, in
 * that order. A mic tap starts a loop: scheduleRestart destroys the current SpeechRecognizer and
 * posts restartRunnable, which creates and starts a new one after each result or recoverable
 * error, until stopListening removes the pending run. Supported languages arrive from an ordered
 * broadcast to LanguageDetailsReceiver, which fills the spinner; its selection listener sets the
 * language extra on the shared recognizerIntent. The font and color pickers reuse views inflated
 * once in setupViews, and the single dialog field holds whichever dialog was created last.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import app.ui.fonts.ColorPaletteAdapter
import app.ui.fonts.FontListAdapter
import ads.AdCallback
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import app.adconfig.AdConfig
import app.translator.TranslationHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NoteEditorBinding3
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.OnColorChangedListener
import listeners.OnFontChangedListener
import data.model.WriteNote
import app.model.FontsData
import app.theme.UiHelper
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.hasText
import app.ui.viewutils.ViewUtils.hide

@AndroidEntryPoint
class VoiceNotesActivity :
    VoiceNotesActivityBase(),
    View.OnClickListener,
    OnColorChangedListener,
    OnFontChangedListener {

    /**
     * Overrides the base class hook so that it only closes the screen; the iconFirst listener set
     * in setupViews calls it, so tapping that icon finishes the activity.
     */
    override fun setupAds() { finish() }

    /**
     * Posts restartRunnable on the main thread; the mic stop branch and stopListening remove it by
     * identity, so restarts must go through this handler with that same Runnable instance.
     */
    private val mainHandler                                = Handler(Looper.getMainLooper())
    /**
     * Holds the most recently created picker or error dialog; onColorChanged, onFontChanged and
     * error-dialog buttons dismiss whatever it holds at that moment.
     */
    private var dialog:           AlertDialog?             = null
    /**
     * Both picker views are inflated once in setupViews and reattached to a new AlertDialog on
     * every open.
     */
    private var fontDialogView:   View?                    = null
    private var colorDialogView:  View?                    = null
    /**
     * Sorted recognizer language codes, assigned only in LanguageDetailsReceiver; spinner
     * positions index this array, so setLanguageExtra must not run before the broadcast result
     * arrives or the lateinit access throws.
     */
    private lateinit var inputLanguages: Array<CharSequence>
    private var serviceList:      List<ResolveInfo>?       = null
    private var micAnimation:     Animation?               = null
    /**
     * Service chosen by queryRecognitionServices or checkRecognitionService: the first installed
     * one, replaced by the first whose package name contains com.google; it stays null when no
     * service is installed.
     */
    private var speechComponent:  ComponentName?           = null
    /**
     * Replaced by a fresh instance in startListening on each restart; stopRecognizer stops,
     * cancels and destroys the current one but keeps the reference.
     */
    private var speechRecognizer: SpeechRecognizer?        = null
    @Inject lateinit var bindingVoiceNote: NoteEditorBinding3
    /**
     * True while the mic loop is on; the mic click branch reads it to choose between starting and
     * stopping.
     */
    private var recording           = false
    /**
     * Background color saved with the note; this starting value holds until a stored note is
     * loaded, a color is picked, or the color dialog's positive button resets it to the theme
     * color.
     */
    private var noteColor           = -13610899
    /**
     * Font passed to applyFont and saved with the note; the font dialog's positive button clears
     * it.
     */
    private var fontName            = ""
    /**
     * Feature type from the intent: FEATURE_TYPE_FOUR hides the mic and language spinner,
     * FEATURE_TYPE_FIVE sets up speech recognition, and any other value, including the 0 default
     * when extras are missing, does neither.
     */
    private var noteType            = 0
    private var noteId              = 0L
    /**
     * Saved as the type of newly inserted notes: 1 by default and for type four, 2 for type five;
     * updates keep the stored note's type.
     */
    private var noteMode            = 1
    private var clickCounter        = 0
    /**
     * One intent reused by every startListening call, so extras put here by startSpeechInput and
     * setLanguageExtra stay in effect for all later restarts.
     */
    private val recognizerIntent    = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)


    // ── onClick ──────────────────────────────────────────────────────────────
    override fun onClick(v: View) {
        // Records the click before dispatch. The ids below match views registered in setupViews
        // through the extension aliases declared after the class: layoutEighth is layoutFirst,
        // layoutEleventh is layoutFourth, ivBodyMic is iconSecond and layoutNinth is layoutSecond.
        clickTracker().track(this)
        when (v.id) {
            // In speech mode, opening either picker first ends the listening loop and resets the
            // mic icon.
            R.id.layoutFirst    -> { if (noteType == TranslationHelper.FEATURE_TYPE_FIVE) stopListening(); showFontDialog() }
            R.id.layoutSeventh   -> { if (noteType == TranslationHelper.FEATURE_TYPE_FIVE) stopListening(); showColorDialog() }
            // validateAndSpeak saves the note and closes the screen when there is text; it does
            // not speak.
            R.id.layoutFourth  -> validateAndSpeak()
            R.id.iconSecond      -> {
                // Stop branch: resets the icon and animation, then removes any queued restart
                // before destroying the recognizer, so no pending restartRunnable creates a new
                // one.
                if (recording) {
                    recording = false
                    bindingVoiceNote.ivBodyMic.alpha = 0.5f; bindingVoiceNote.ivBodyMic.clearAnimation()
                    try { micAnimation?.cancel(); micAnimation?.reset() } catch (_: Exception) {}
                    ToastHelper.showToast(this, getString(R.string.listening_stopped))
                    mainHandler.removeCallbacks(restartRunnable); stopRecognizer()
                } else {
                    // Start branch: recording begins only from onAdCompleted; when the ad
                    // controller calls onAdSkipped nothing starts and the mic stays off.
                    interstitialController.showInterstitial(
                        activity, AdConfig.bannerOnEdit,
                        object : AdCallback {
                            override fun onAdSkipped() {}
                            override fun onAdCompleted() {
                                if (internetController.isInternetAvailable()) {
                                    recording = true; bindingVoiceNote.ivBodyMic.alpha = 1.0f
                                    try { bindingVoiceNote.ivBodyMic.startAnimation(micAnimation) } catch (_: Exception) {}
                                    ToastHelper.showToast(this@VoiceNotesActivity, getString(R.string.mic_stop))
                                    // A 1 ms delay starts the first recognizer through the same
                                    // path later restarts use; scheduleRestart first destroys the
                                    // instance that startSpeechInput created.
                                    scheduleRestart(1)
                                } else {
                                    ToastHelper.showToast(this@VoiceNotesActivity, getString(R.string.check_interner_connection))
                                }
                            }
                        }, "TranslateSpeak", "key_inter_counter", AdConfig.minIntervalSeconds, true)
                }
            }
            // The body is trimmed before the check, so text made only of spaces counts as empty
            // and nothing is translated.
            R.id.layoutSecond     -> if (bindingVoiceNote.etBody.text.toString().trim() == "") {
                ToastHelper.showToast(this, getString(R.string.no_text_to_translate))
            } else {
                if (noteType == TranslationHelper.FEATURE_TYPE_FIVE) stopListening()
                if (internetController.isInternetAvailable()) {
                    // The interstitial call and startActivity run back to back;
                    // TranslationActivity receives the feature type and the trimmed body text.
                    interstitialController.showInterstitial(activity, AdConfig.rewardedInterstitialEnabled)
                    startActivity(Intent(this, TranslationActivity::class.java)
                        .putExtra(TranslationHelper.FROM_FEATURE, noteType)
                        .putExtra(TranslationHelper.FROM_TEXT, bindingVoiceNote.etBody.text.toString().trim()))
                } else { ToastHelper.showToast(this, getString(R.string.check_interner_connection)) }
            }
        }
    }

    // ── onDestroy / onPause ───────────────────────────────────────────────────
    override fun onDestroy() { super.onDestroy(); try { stopRecognizer() } catch (_: Exception) {} }
    /**
     * Leaving the screen in speech mode ends the loop and clears recording, so listening resumes
     * only after another mic tap.
     */
    override fun onPause()   { super.onPause(); if (noteType == TranslationHelper.FEATURE_TYPE_FIVE) stopListening() }

    /**
     * Posted by scheduleRestart; each run creates and starts a new recognizer with
     * recognizerIntent.
     */
    private val restartRunnable = Runnable { startListening() }

    // ── applyTheme ────────────────────────────────────────────────────────────
    private fun applyTheme() {
        val b = bindingVoiceNote
        // App mode uses backgroundColor for surfaces and secondaryColor for icons and text;
        // otherwise secondaryColor is the page background, tertiaryColor the status bar and
        // foregrounds, and primaryColor the layoutThird bar.
        if (myPref.isAppMode) {
            b.rootContainer.setBackgroundColor(backgroundColor)
            UiHelper.applyStatusBarColor(backgroundColor, activity)
            b.layoutTenth.setBackgroundColor(backgroundColor)
            b.iconFourth.setColorFilter(secondaryColor);  b.textSeventh.setTextColor(secondaryColor)
            b.iconThird.setColorFilter(secondaryColor);   b.textNinth.setTextColor(secondaryColor)
            b.iconSixth.setColorFilter(secondaryColor);   b.textEleventh.setTextColor(secondaryColor)
            b.iconFifth.setColorFilter(secondaryColor);   b.textEighth.setTextColor(secondaryColor)
            b.spinner.backgroundTintList = ColorStateList.valueOf(secondaryColor)
            b.titleText.setTextColor(secondaryColor)
        } else {
            b.rootContainer.setBackgroundColor(secondaryColor)
            UiHelper.applyStatusBarColor(tertiaryColor, activity)
            b.layoutTenth.setBackgroundColor(primaryColor)
            b.iconFourth.setColorFilter(tertiaryColor);  b.textSeventh.setTextColor(tertiaryColor)
            b.iconThird.setColorFilter(tertiaryColor);   b.textNinth.setTextColor(tertiaryColor)
            b.iconSixth.setColorFilter(tertiaryColor);   b.textEleventh.setTextColor(tertiaryColor)
            b.iconFifth.setColorFilter(tertiaryColor);   b.textEighth.setTextColor(tertiaryColor)
            b.spinner.backgroundTintList = ColorStateList.valueOf(tertiaryColor)
            b.titleText.setTextColor(tertiaryColor)
        }
    }

    // ── setupViews ────────────────────────────────────────────────────────────
    private fun setupViews() {
        val b = bindingVoiceNote
        // layoutBody starts in the theme color; a loaded note or a picked color replaces it later.
        b.lineEditorBackground.setBackgroundColor(myPref.themeColor)

        b.layoutEighth.setOnClickListener(this);   b.layoutSeventh.setOnClickListener(this)
        b.layoutEleventh.setOnClickListener(this);  b.layoutNinth.setOnClickListener(this)
        b.iconFirst.setOnClickListener { setupAds() }
        b.etBody.setPrefs(myPref)
        b.ivBodyMic.setOnClickListener(this)

        // Pre-build the color dialog view
        val inflater = LayoutInflater.from(activity)
        // Inflated with a null parent so it can be attached to a dialog later; showColorDialog
        // detaches it from any earlier dialog before reuse. The palette is a grid of 4 columns.
        val colorView = inflater.inflate(R.layout.color_palette_dialog, null)
        colorDialogView = colorView
        colorView?.findViewById<RecyclerView>(R.id.colorRecyclerView)?.apply {
            layoutManager = GridLayoutManager(this@VoiceNotesActivity, 4)
            adapter       = ColorPaletteAdapter(activity, 0, Color.WHITE)
        }

        // Pre-build the font dialog view
        val fontView = LayoutInflater.from(activity).inflate(R.layout.dialog_fonts, null)
        fontDialogView = fontView
        fontView?.findViewById<RecyclerView>(R.id.colorRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@VoiceNotesActivity)
            adapter       = FontListAdapter(activity, myPref).also { fonts ->
                // The rows are the app's fonts; a tap applies one through onFontChanged.
                fonts.setCallback { position -> onFontChanged(fonts.currentList[position as Int].text) }
                fonts.submitList(TranslationHelper.FONTS.map { FontsData(it, 0) })
            }
        }
    }

    // ── setDataToView ─────────────────────────────────────────────────────────
    private fun setDataToView() {
        val extras = intent.extras
        val binding = bindingVoiceNote
        if (extras != null) {
            // Missing keys give noteType 0 and noteId 0; the id is stored as an Int and widened to
            // Long for the DAO.
            noteType = extras.getInt(TranslationHelper.FROM_FEATURE); noteId = extras.getInt("note_id", 0).toLong()
            // Type four hides the mic controls; type five loads the blink animation, creates the
            // recognizer, then asks the chosen service for its languages.
            if (noteType == TranslationHelper.FEATURE_TYPE_FOUR) {
                noteMode = 1; findViewById<TextView>(R.id.textFirst).text = getString(R.string.title_editor)
                binding.etBody.hint = getString(R.string.hint_start_typingslow)
                binding.ivBodyMic.hide(); binding.rlMic.hide(); binding.spinnerLayout.hide()
            } else if (noteType == TranslationHelper.FEATURE_TYPE_FIVE) {
                noteMode = 2; binding.textTenth.text = getString(R.string.speech_to_text)
                binding.etBody.hint = getString(R.string.hint_speaken)
                micAnimation = AnimationUtils.loadAnimation(activity, R.anim.blink)
                startSpeechInput(); checkRecognitionService(activity)
            }
            // Only a positive id triggers a load. The coroutine is dispatched after onCreate
            // returns, so this block runs after the white cursor tint at the end of onCreate and
            // overrides it.
            if (noteId > 0) {
                CoroutineScope(Dispatchers.Main).launch {
                    val wn = translationDao.findById(noteId)
                    withContext(Dispatchers.Main) {
                        if (wn != null) { noteId = wn.id.toLong(); binding.etBody.setText(wn.note); noteColor = wn.backgroundColor; fontName = wn.fontFamily
                            binding.etBody.applyFont(activity, fontName); findViewById<View>(R.id.layoutBody).setBackgroundColor(noteColor)
                            // A stored color of -1, the value of Color.WHITE, or 0 gets black text
                            // and cursor; any other color gets white.
                            if (noteColor == -1 || noteColor == 0) { UiHelper.tintCursor(binding.etBody, Color.BLACK); binding.etBody.setTextColor(Color.BLACK) }
                            else { UiHelper.tintCursor(binding.etBody, Color.WHITE); binding.etBody.setTextColor(Color.WHITE) }
                        } else { noteColor = myPref.themeColor }
                    }
                }
            }
        }
    }

    // ── Language detail receiver ──────────────────────────────────────────────
    inner class LanguageDetailsReceiver : BroadcastReceiver() {
        /**
         * Runs as the final receiver of the ordered broadcast sent by requestLanguageDetails;
         * getResultExtras(true) returns the extras earlier receivers left, or an empty bundle, so
         * a missing language list changes nothing.
         */
        override fun onReceive(mContext: Context, intent: Intent) {
            val results = getResultExtras(true)
            if (results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                val langList = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)
                if (langList != null) {
                    // Sorting is case-insensitive by code, and inputLanguages keeps the same order
                    // as the display list, so one spinner position indexes both. Example: [fr-FR,
                    // en-US] becomes [en-US, fr-FR].
                    langList.sortWith { o1, o2 -> compareLanguages(o1, o2) }
                    inputLanguages = langList.toTypedArray<CharSequence>()
                    val displayList = ArrayList<String>()
                    for (lang in langList) displayList.add(languageDisplayName(lang))
                    val languageAdapter = ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, displayList)
                    // The listener is set before the adapter, so the selection at the fixed
                    // position 32 reaches it, is stored in preferences and becomes the recognizer
                    // language.
                    bindingVoiceNote.spinner.onItemSelectedListener = LanguageSelectListener(this@VoiceNotesActivity)
                    bindingVoiceNote.spinner.adapter = languageAdapter
                    bindingVoiceNote.spinner.setSelection(32)
                }
            }
        }
        private fun compareLanguages(s1: String, s2: String): Int = s1.compareTo(s2, ignoreCase = true)

        /**
         * Splits the code on hyphens and drops trailing empty parts. One part gives a
         * language-only Locale; otherwise the first two parts are used as language and country.
         * Names come from the default locale, with the country added in parentheses when known;
         * for example, en-US gives English (United States) under an English default. For the four
         * codes below, the second part is a script rather than a country, so fixed names replace
         * the computed ones.
         */
        fun languageDisplayName(code: String): String {
            val localeParts  = code.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            val locale       = if (localeParts.size == 1) Locale(localeParts[0]) else Locale(localeParts[0], localeParts[1])
            var displayName  = locale.getDisplayLanguage()
            if (locale.getDisplayCountry() != "") displayName = "$displayName (${locale.getDisplayCountry()})"
            when (code) {
                "cmn-Hans-CN" -> displayName = "普通話 (中國大陸)"
                "cmn-Hans-HK" -> displayName = "普通話 (香港)"
                "cmn-Hant-TW" -> displayName = "國語 (台灣)"
                "yue-Hant-HK" -> displayName = "粵語 (香港)"
            }
            return displayName
        }

        /**
         * Receives the activity explicitly. It saves the position, then sets the language extra
         * from the spinner's selectedItemPosition.
         */
        inner class LanguageSelectListener(private val activity: VoiceNotesActivity) : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) { }
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                activity.myPref.putInt(TranslationHelper.SPINNER_LANG_KEY, position)
                activity.setLanguageExtra(activity.bindingVoiceNote.spinner.selectedItemPosition)
            }
        }
    }

    // ── Speech listener ───────────────────────────────────────────────────────
    inner class SpeechListener : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        /**
         * Speech timeout, no-match and ERROR_NETWORK restart listening after 175 ms. Every other
         * handled code ends the loop and informs the user: a dialog if the window has focus,
         * otherwise a toast prefixed with the sb string. Codes not listed are ignored and schedule
         * no restart; recording stays true in each case.
         */
        override fun onError(errorCode: Int) {
            when (errorCode) {
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT   -> scheduleRestart(175)
                SpeechRecognizer.ERROR_NO_MATCH         -> scheduleRestart(175)
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT  -> {
                    if (hasWindowFocus()) { dialog = createErrorDialog(getString(R.string.internet), getString(R.string.internet_hint));     dialog?.show() }
                    else ToastHelper.showToast(this@VoiceNotesActivity, "${getString(R.string.sb)}: ${getString(R.string.internet)}")
                }
                SpeechRecognizer.ERROR_NETWORK          -> {
                    ToastHelper.showToast(this@VoiceNotesActivity, "${getString(R.string.sb)}: ${getString(R.string.internet_hint)}")
                    scheduleRestart(175)
                }
                SpeechRecognizer.ERROR_AUDIO            -> {
                    if (hasWindowFocus()) { dialog = createErrorDialog(getString(R.string.audio),    getString(R.string.audio_hint));        dialog?.show() }
                    else ToastHelper.showToast(this@VoiceNotesActivity, "${getString(R.string.sb)}: ${getString(R.string.audio)}")
                }
                SpeechRecognizer.ERROR_CLIENT           -> {
                    if (hasWindowFocus()) { dialog = createErrorDialog(getString(R.string.client),   getString(R.string.client_hint));       dialog?.show() }
                    else ToastHelper.showToast(this@VoiceNotesActivity, "${getString(R.string.sb)}: ${getString(R.string.client)}")
                }
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                    if (hasWindowFocus()) { dialog = createErrorDialog(getString(R.string.permission), getString(R.string.permission_hint)); dialog?.show() }
                    else ToastHelper.showToast(this@VoiceNotesActivity, "${getString(R.string.sb)}: ${getString(R.string.permission)}")
                }
                // Server errors also destroy the recognizer before reporting.
                SpeechRecognizer.ERROR_SERVER           -> {
                    stopRecognizer()
                    if (hasWindowFocus()) { dialog = createErrorDialog(getString(R.string.server), "${getString(R.string.server_hint_one)}.${getString(R.string.server_hint_two)}"); dialog!!.show() }
                    else ToastHelper.showToast(this@VoiceNotesActivity, "${getString(R.string.sb)}: ${getString(R.string.server)}")
                }
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY  -> {
                    if (hasWindowFocus()) { dialog = createErrorDialog(getString(R.string.busy),     getString(R.string.busy_hint));        dialog?.show() }
                    else ToastHelper.showToast(this@VoiceNotesActivity, "${getString(R.string.sb)}: ${getString(R.string.busy)}")
                }
            }
        }
        /**
         * Only the first candidate is used. A non-empty one is joined to the trimmed existing text
         * with a period and no space: "hello" plus "world" gives "hello.world". The cursor then
         * moves to the end and listening restarts after 175 ms. An empty first candidate or a
         * missing list schedules no restart.
         */
        override fun onResults(results: Bundle) {
            val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            if (matches != null) {
                val text = StringBuilder(); val iterator = matches.iterator()
                if (iterator.hasNext()) { text.append(iterator.next()) }
                val utterance = text.toString()
                val binding = bindingVoiceNote; val activity = this@VoiceNotesActivity
                // runOnMain calls the block directly on the current thread; it does not post to
                // the main looper.
                if (utterance.isNotEmpty()) activity.runOnMain {
                    val existing = binding.etBody.text.toString().trim()
                    if (existing == "") binding.etBody.setText(utterance)
                    else binding.etBody.setText("$existing.$utterance")
                    binding.etBody.requestFocus(); binding.etBody.setSelection(binding.etBody.length())
                    activity.scheduleRestart(175)
                }
            }
        }
        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    // ── Color dialog ──────────────────────────────────────────────────────────
    private fun showColorDialog() {
        try {
            val inflater = LayoutInflater.from(this)
            if (colorDialogView == null) colorDialogView = inflater.inflate(R.layout.color_palette_dialog, null)
            // A view can have only one parent, so the shared palette view is removed from the
            // previous dialog's container before setView attaches it again.
            if (colorDialogView!!.parent != null) (colorDialogView!!.parent as ViewGroup).removeAllViews()
            dialog = AlertDialog.Builder(this).apply { setView(colorDialogView); setCancelable(true) }.create()
            // The positive button does not keep a picked color: it resets noteColor and layoutBody
            // to the theme color. Any exception in building or showing the dialog is swallowed,
            // and no dialog appears.
            dialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_positive)) { dlg, _ -> try { dlg.dismiss(); noteColor = myPref.themeColor; val position = myPref.themeColor; findViewById<View>(R.id.layoutBody).setBackgroundColor(position) } catch (_: Exception) {}
            }
            dialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_negative)) { dlg, _ -> try { dlg.dismiss() } catch (_: Exception) {} }
            // Button colors are set after show(), because an AlertDialog creates its buttons only
            // when shown and getButton returns null before that.
            dialog!!.show(); val pc = myPref.themeColor
            dialog!!.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(pc)
            dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(pc)
        } catch (_: Exception) {}
    }

    /**
     * Only pure white gets black text here, while note loading also treats 0 as light. After
     * setting the color, it closes whatever dialog the field holds.
     */
    override fun onColorChanged(color: Int) {
        if (color == Color.WHITE) { UiHelper.tintCursor(bindingVoiceNote.etBody, Color.BLACK); bindingVoiceNote.etBody.setTextColor(Color.BLACK) }
        else { UiHelper.tintCursor(bindingVoiceNote.etBody, Color.WHITE); bindingVoiceNote.etBody.setTextColor(Color.WHITE) }
        noteColor = color
        bindingVoiceNote.lineEditorBackground.setBackgroundColor(color)
        if (dialog != null && dialog!!.isShowing) dialog?.dismiss()
    }

    // ── Font dialog ───────────────────────────────────────────────────────────
    private fun showFontDialog() {
        try {
            val inflater = LayoutInflater.from(activity)
            if (fontDialogView == null) fontDialogView = inflater.inflate(R.layout.dialog_fonts, null)
            if (fontDialogView!!.parent != null) (fontDialogView!!.parent as ViewGroup).removeAllViews()
            val builder = AlertDialog.Builder(activity)
            builder.setView(fontDialogView); builder.setCancelable(true)
            dialog = builder.create()
            // The positive button clears fontName and applies the empty name; a font picked from
            // the list is applied earlier by onFontChanged.
            dialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_positive)) { dlg, _ -> try { dlg.dismiss(); fontName = ""; bindingVoiceNote.etBody.applyFont(activity, "") } catch (_: Exception) {}
            }
            dialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_negative)) { dlg, _ -> try { dlg.dismiss() } catch (_: Exception) {} }
            dialog!!.show()
            // Dialog colors follow the same app-mode rule as applyTheme.
            if (myPref.isAppMode) {
                fontDialogView!!.findViewById<TextView>(R.id.txt_dialog_title).setTextColor(secondaryColor)
                fontDialogView!!.findViewById<LinearLayout>(R.id.font_dialog_layout).setBackgroundColor(backgroundColor)
                dialog!!.window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
                dialog!!.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(secondaryColor)
                dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(secondaryColor)
            } else {
                fontDialogView!!.findViewById<TextView>(R.id.txt_dialog_title).setTextColor(tertiaryColor)
                fontDialogView!!.findViewById<LinearLayout>(R.id.font_dialog_layout).setBackgroundColor(secondaryColor)
                dialog!!.window?.setBackgroundDrawable(ColorDrawable(secondaryColor))
                dialog!!.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(primaryColor)
                dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(primaryColor)
            }
        } catch (_: Exception) {}
    }

    /**
     * Called from the font list callback set in setupViews. It stores the font for saving, applies
     * it to the body, then closes the open dialog.
     */
    override fun onFontChanged(font: String) {
        fontName = font; bindingVoiceNote.etBody.applyFont(activity, font)
        if (dialog != null && dialog!!.isShowing) dialog?.dismiss()
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    private fun startSpeechInput() {
        // Nothing is configured when queryRecognitionServices returns 0, either because no service
        // exists or because the chosen one was rejected. Otherwise it requests free-form dictation
        // with partial results, which onPartialResults ignores, and creates a recognizer bound to
        // speechComponent. That recognizer is not started here, and the first scheduleRestart
        // destroys it.
        val availableSpeech = queryRecognitionServices(this)
        if (availableSpeech > 0) {
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
            recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true)
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            if (SpeechRecognizer.isRecognitionAvailable(this)) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(applicationContext, speechComponent)
                if (speechRecognizer != null) speechRecognizer!!.setRecognitionListener(SpeechListener())
            } else {
                dialog = createErrorDialog(getString(R.string.unsupported_title), getString(R.string.unsupported_not_device)); dialog?.show()
            }
        }
    }

    /**
     * Creates a new recognizer on every call instead of reusing one; scheduleRestart destroys the
     * previous instance before posting this. A failed start is swallowed, and the loop then stays
     * idle.
     */
    private fun startListening() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(applicationContext, speechComponent)
        speechRecognizer?.setRecognitionListener(SpeechListener())
        try { speechRecognizer?.startListening(recognizerIntent) } catch (_: Exception) {}
    }

    /**
     * Does the same reset as the mic stop branch, looking the view up by id (R.id.iconSecond is
     * ivBodyMic), but shows no toast.
     */
    private fun stopListening() {
        try { recording = false; findViewById<View>(R.id.iconSecond).alpha = 0.5f; findViewById<View>(R.id.iconSecond).clearAnimation()
            try { micAnimation?.cancel(); micAnimation?.reset() } catch (_: Exception) {}
            mainHandler.removeCallbacks(restartRunnable); stopRecognizer()
        } catch (_: Exception) {}
    }

    /**
     * Picks the first installed recognition service, then prefers the first whose package contains
     * com.google. A chosen package without com.google shows the unsupported dialog and returns 0;
     * otherwise it returns the number of services found, which is 0 for an empty list. Example:
     * two services with only the second from com.google selects the second and returns 2.
     */
    fun queryRecognitionServices(context: Context): Int {
        val packageManager = context.packageManager
        val pInfo           = packageManager.queryIntentServices(Intent(RecognitionService.SERVICE_INTERFACE), 0)
        serviceList          = pInfo
        if (pInfo != null && pInfo.isNotEmpty()) {
            speechComponent = ComponentName.unflattenFromString(pInfo[0].serviceInfo.packageName + "/" + pInfo[0].serviceInfo.name)
            for (info in pInfo) {
                val inPkgName = info.serviceInfo.packageName
                if (inPkgName.contains("com.google")) { speechComponent = ComponentName.unflattenFromString(info.serviceInfo.packageName + "/" + info.serviceInfo.name); break }
            }
            if (speechComponent != null) {
                val pkgName = speechComponent!!.getPackageName()
                if (!pkgName.contains("com.google")) { dialog = createErrorDialog(getString(R.string.unsupported_title), getString(R.string.unsupported_not_device)); dialog?.show(); return 0 }
            }
        }
        return if (serviceList != null) serviceList!!.size else 0
    }

    /**
     * Repeats the same selection. It sends the language request whenever a service is chosen, even
     * one that then triggers the unsupported dialog.
     */
    fun checkRecognitionService(context: Context) {
        val packageManager = context.packageManager
        val pInfo           = packageManager.queryIntentServices(Intent(RecognitionService.SERVICE_INTERFACE), 0)
        serviceList          = pInfo
        if (pInfo != null && pInfo.isNotEmpty()) {
            speechComponent = ComponentName.unflattenFromString(pInfo[0].serviceInfo.packageName + "/" + pInfo[0].serviceInfo.name)
            for (info in pInfo) {
                val inPkgName = info.serviceInfo.packageName
                if (inPkgName.contains("com.google")) { speechComponent = ComponentName.unflattenFromString(info.serviceInfo.packageName + "/" + info.serviceInfo.name); break }
            }
            if (speechComponent == null) return
            requestLanguageDetails()
            val pkgName = speechComponent!!.getPackageName()
            if (!pkgName.contains("com.google")) { dialog = createErrorDialog(getString(R.string.unsupported_title), getString(R.string.unsupported_not_device)); dialog?.show() }
        }
    }

    /**
     * Targets the search app package first. If that package has an activity for this action, the
     * intent is retargeted to the chosen service's package, and a null speechComponent removes the
     * package restriction. The broadcast starts with RESULT_OK and no extras, and
     * LanguageDetailsReceiver runs last to read what the receivers added.
     */
    fun requestLanguageDetails() {
        val broadcastIntent = Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS)
        broadcastIntent.setPackage("com.google.android.googlequicksearchbox")
        if (broadcastIntent.resolveActivity(packageManager) != null) {
            broadcastIntent.setPackage(speechComponent?.packageName)
        }
        sendOrderedBroadcast(broadcastIntent, null, LanguageDetailsReceiver(), null, RESULT_OK, null, null)
    }

    private fun openSoundSettings() {
        try { startActivity(Intent(Settings.ACTION_SOUND_SETTINGS)) } catch (_: ActivityNotFoundException) { ToastHelper.showToast(this, getString(R.string.tts_information)) }
    }

    /**
     * Destroys the current recognizer at once and posts restartRunnable after delayMs. Earlier
     * posts are not removed here; only stopListening and the mic stop branch remove them.
     */
    private fun scheduleRestart(delayMs: Int) { stopRecognizer(); mainHandler.postDelayed(restartRunnable, delayMs.toLong()) }
    private fun stopRecognizer() { try { speechRecognizer?.let { it.stopListening(); it.cancel(); it.destroy() } } catch (_: Exception) {} }

    /**
     * The positive action is chosen by matching the title against string resources, so a title
     * must equal one of them exactly. Unsupported and language errors open store pages, permission
     * opens this app's settings, audio opens the search app's settings, and server shows a toast.
     * Any other title, such as client, busy or internet, only closes the dialog.
     */
    private fun createErrorDialog(title: String, message: String): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title); builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.dialog_title)) { _, _ -> dialog?.dismiss()
            try {
                when (title) {
                    getString(R.string.unsupported_title)     -> { startActivity(Intent(Intent.ACTION_VIEW).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); data = "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox".toUri() }) }
                    getString(R.string.language_errortitle)   -> { startActivity(Intent(Intent.ACTION_VIEW).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); data = "https://play.google.com/store/apps/details?id=com.google.android.tts".toUri() }) }
                    getString(R.string.tts_title)             -> { openSoundSettings() }
                    getString(R.string.permission)            -> { startActivity(Intent().apply { action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS; addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); data = Uri.fromParts("package", "com.pelvalor.voice.notepad.sticky.notes.audio.translator", null); flags = Intent.FLAG_ACTIVITY_NEW_TASK }) }
                    getString(R.string.error_dismiss_only)    -> { }
                    getString(R.string.audio)                 -> { startActivity(Intent().apply { action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS; addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); data = Uri.fromParts("package", "com.google.android.googlequicksearchbox", null) }) }
                    getString(R.string.server)                -> { ToastHelper.showToast(this, title) }
                }
            } catch (_: Exception) {} }
        return builder.create()
    }

    /**
     * The content view must be set before setupViews touches the binding. Listeners and picker
     * views come first, then applyTheme colors them, and setDataToView runs last, which may start
     * recognition setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState); setContentView(bindingVoiceNote.root)
        loadBanner(true, bindingVoiceNote.adFrameMain, false, false)
        setupViews(); applyTheme(); setDataToView()
        UiHelper.tintCursor(bindingVoiceNote.etBody, Color.WHITE)
    }

    // Cycles clickCounter through 0..2 and runs the callback every time
    private fun runOnMain(callback: () -> Unit) { if (clickCounter == 0) { clickCounter++; callback() } else { clickCounter++; if (clickCounter == 3) clickCounter = 0; callback() } }

    /**
     * The position comes from the spinner, which is filled in the same order as inputLanguages.
     */
    private fun setLanguageExtra(position: Int) {
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputLanguages[position])
    }
    /**
     * Both branches call saveNote, so the feature type does not change the result; blank text only
     * shows a toast.
     */
    private fun validateAndSpeak() { if (bindingVoiceNote.etBody.hasText()) { if (noteType == TranslationHelper.FEATURE_TYPE_FOUR) saveNote() else saveNote() } else ToastHelper.showToast(this, getString(R.string.enter_text)) }
    /**
     * A new note, or one whose stored row no longer exists, is inserted with id noteId.toInt().
     * An update keeps the stored title, styling, type and checklist, and replaces text, color,
     * font and date.
     */
    private fun saveNote() { CoroutineScope(Dispatchers.IO).launch { val oldNote = if (noteId > 0) translationDao.findById(noteId) else null; if (oldNote == null) { val wn = WriteNote(noteId.toInt(), "", bindingVoiceNote.etBody.text.toString().trim(), 0, 0, 0, noteColor, 30, fontName, TranslationHelper.getCurrentDateTime(), noteMode, ""); translationDao.insert(wn) } else { val wn = WriteNote(noteId.toInt(), oldNote.title, bindingVoiceNote.etBody.text.toString().trim(), oldNote.styleUnderline, oldNote.alignment, oldNote.fontColor, noteColor, oldNote.fontSize, fontName, TranslationHelper.getCurrentDateTime(), oldNote.noteType, oldNote.noteChecklist); translationDao.update(wn); withContext(Dispatchers.Main) { ToastHelper.showToast(this@VoiceNotesActivity, "note update") } }
        // Runs for inserts and updates alike, so an update shows two toasts. A new row gets an
        // empty title, 0 for underline, alignment and font color, size 30, noteMode as its type
        // and an empty checklist.
        withContext(Dispatchers.Main) { ToastHelper.showToast(this@VoiceNotesActivity, getString(R.string.note_saved)) }
    }
        // finish() runs right after the IO coroutine is launched, without waiting for it. The
        // screen closes while the lookup and the write are still running, and the body text is
        // read inside the coroutine.
        finish() }

}

// The names this screen gives the views of its note_editor binding.
private val NoteEditorBinding3.etBody get() = editText
/**
 * The mic icon; onClick's R.id.iconSecond branch and stopListening act on this view.
 */
private val NoteEditorBinding3.ivBodyMic get() = iconSecond
private val NoteEditorBinding3.titleText get() = textFirst
/**
 * The note body background, also reached by findViewById(R.id.layoutBody) when a note loads or the
 * color dialog resets.
 */
private val NoteEditorBinding3.lineEditorBackground get() = layoutBody
/**
 * Container passed to loadBanner in onCreate.
 */
private val NoteEditorBinding3.adFrameMain get() = layoutBottom
/**
 * Registered in setupViews; its id routes to the font dialog.
 */
private val NoteEditorBinding3.layoutEighth get() = layoutFirst
/**
 * Its id routes to the translate branch of onClick.
 */
private val NoteEditorBinding3.layoutNinth get() = layoutSecond
/**
 * Bar colored by applyTheme in both modes.
 */
private val NoteEditorBinding3.layoutTenth get() = layoutThird
/**
 * Its id routes to validateAndSpeak, which saves and closes.
 */
private val NoteEditorBinding3.layoutEleventh get() = layoutFourth
/**
 * The mic container, hidden along with spinnerLayout for FEATURE_TYPE_FOUR.
 */
private val NoteEditorBinding3.rlMic get() = layoutFifth
private val NoteEditorBinding3.spinnerLayout get() = layoutSixth
private val NoteEditorBinding3.textEighth get() = textSecond
private val NoteEditorBinding3.textNinth get() = textThird
/**
 * Set to the speech-to-text label for FEATURE_TYPE_FIVE.
 */
private val NoteEditorBinding3.textTenth get() = textFourth
private val NoteEditorBinding3.textEleventh get() = textFifth
