/*
 * An Android screen that translates text between languages and can read the result aloud. An
 * integer mode passed in the launching intent chooses its layout. onCreate wires clicks, theme and
 * an editor watcher, then applyIntentExtras reads the mode and sets up the two language spinners
 * with per-mode adapters, saved positions and selection listeners. Text flows from the editor
 * through startTranslation, which builds a TranslateTask from the spinner positions and writes its
 * result to the output view; recognised speech arrives through speechLauncher and joins the same
 * path. isSpeaking, speechAvailable and mediaPlayer are shared by toggleSpeech, playAudio,
 * stopPlayer, every spinner listener and the lifecycle callbacks, and the handlers stop audio
 * before they change languages or text.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import app.ui.fonts.LanguageAdapter
import app.adconfig.AdConfig
import ads.AdCallback
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import app.ui.binding.NoteEditorBinding2
import app.dictionary.TranslateTask
import app.theme.UiHelper
import app.translator.LanguageData
import app.translator.TranslationHelper
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.show

/**
 * One click listener serves every registered view, so handleButtonClick decides the action from
 * the view id alone. The two nested listener classes reach back into this activity for its private
 * speaking state, speech flag, mode and translateInput.
 */
class TranslationActivity : TranslationActivityBase(), View.OnClickListener {

    /**
     * A lateinit property, so it must hold a binding before onCreate reads rootLayout. Every
     * method and both nested listener classes reach the views through it; the nested classes get
     * it through their constructors.
     */
    lateinit var binding: NoteEditorBinding2
    /**
     * Set in onCreate. While it is null, copyToClipboard does nothing at all, not even a toast.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * At most one player exists at a time: playAudio calls stopPlayer before it creates a new one,
     * and stopPlayer releases the player and clears this field.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * True from the moment toggleSpeech starts audio until resetSpeakingState clears it. Each
     * language or text change checks it to stop playback, and a second tap on the speak button
     * reads it to stop rather than replay.
     */
    private var isSpeaking:Boolean = false
    /**
     * Holds only the latest task; each startTranslation call replaces it before attaching the
     * completion listener and executing.
     */
    private var translationTask: TranslateTask?=null
    /**
     * Read once from the intent in applyIntentExtras. The listeners, handleButtonClick and
     * startTranslation then use it to pick language arrays and behaviour.
     */
    private var screenMode = 0
    /**
     * Assigned only in modes THREE, FOUR and FIVE, from the text passed in the intent. Only mode
     * THREE's source listener reads it, to decide whether to keep the passed text; reading it
     * before assignment would throw.
     */
    private lateinit var originalText:String
    /**
     * Tracks whether the selected output language has a speak code. onResume and each translation
     * completion use it to choose the enabled or disabled speak icon.
     */
    private var speechAvailable = true

    /**
     * Every registered view shares this listener, so behaviour is keyed only on the view id.
     */
    override fun onClick(v: View) {
        handleButtonClick(v.id)
    }

    /**
     * The layout is set and themed before any listener runs. The editor watcher is attached before
     * applyIntentExtras, so it is already active when the passed text is written.
     * applyIntentExtras comes last because its spinner setup reads views and preferences that must
     * already be in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        //clip service
        clipboardManager = activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        //load theme
        applyTheme()
        //click listeners
        binding.pinIcon.setOnClickListener(this)
        // Each of these views routes to handleButtonClick, where the when block maps its id to an
        // action.
        binding.sizePanel.setOnClickListener (this)
        binding.tagPanel.setOnClickListener(this)
        binding.sharePanel.setOnClickListener(this)
        binding.remindPanel.setOnClickListener(this)
        binding.checkPanel.setOnClickListener(this)
        binding.deleteIcon.setOnClickListener(this)
        binding.pinIcon.setOnClickListener(this)

        //add input change listener
        binding.contentEditor.addTextChangedListener(InputTextWatcher(binding))

        //show data
        applyIntentExtras()
    }

    /**
     * Builds the screen for the mode found under FROM_FEATURE. fontSpinner is the source side and
     * sizeSpinner the output side, as startTranslation reads them. Each branch sets visibility,
     * installs adapters, restores saved positions with fallback indices and attaches listeners
     * that stop audio, clear results, save the choice and may re-translate. When the intent has no
     * extras, none of this runs.
     */
    private fun applyIntentExtras(){
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // getInt yields 0 when the key is absent.
            screenMode = extras.getInt(TranslationHelper.FROM_FEATURE)
            // Mode ONE: both spinners share one adapter over the full language list, so a position
            // names the same language on either side. FromLanguageListener and ToLanguageListener
            // rely on that when they compare positions.
            if (screenMode == TranslationHelper.FEATURE_TYPE_ONE){//write note
                binding.shareIcon.show()

                //adapters
                val adapter = LanguageAdapter(activity, LanguageData.languageNames, LanguageData.languageFlags)
                binding.fontSpinner.adapter = adapter
                binding.sizeSpinner.adapter = adapter


                //spinners
                binding.fontSpinner.setSelection(myPref.getIntPref(TranslationHelper.SPINNER_FROM_KEY, 21))//21
                // The fallback indices (21 for the source, 1 for the output) apply only when
                // nothing was saved under these keys. The mode ONE listeners write back under the
                // same two keys.
                binding.sizeSpinner.setSelection(myPref.getIntPref(TranslationHelper.SPINNER_TO_KEY, 1))

                // These named listeners keep the two sides from holding the same position, and the
                // output listener re-translates existing text; see their own comments.
                binding.fontSpinner.onItemSelectedListener = FromLanguageListener(binding, this)
                binding.sizeSpinner.onItemSelectedListener = ToLanguageListener(binding, this)


            }else if (screenMode == TranslationHelper.FEATURE_TYPE_TWO){//voice note
                // Mode TWO takes input only from speech, so the editor is disabled. The source
                // list uses the two* arrays, whose positions also index twoCodes, twoSpeakCodes
                // and speechCodes elsewhere in this class.
                binding.titleText.text = getString(R.string.title_voice_note)
                binding.shareIcon.hide()
                binding.fontPanel.hide()
                binding.colorIcon.show()
                binding.contentEditor.isEnabled = false

                //adapters
                val adapter = LanguageAdapter(activity, LanguageData.twoNames, LanguageData.twoFlags)
                binding.fontSpinner.adapter = adapter
                // The two sides use different lists here, so their positions are not comparable
                // and no same-position guard is attached.
                binding.sizeSpinner.adapter = LanguageAdapter(activity, LanguageData.languageNames, LanguageData.languageFlags)

                //spinners
                binding.fontSpinner.setSelection(myPref.getIntPref(TranslationHelper.V_SPINNER_FROM_KEY, 15))//15
                // As in mode ONE, the fallback indices (15 and 1) apply only when no selection was
                // saved under the V_ keys.
                binding.sizeSpinner.setSelection(myPref.getIntPref(TranslationHelper.V_SPINNER_TO_KEY, 1))


                // A new spoken language makes the old recording and its translation stale. The
                // listener stops audio, clears both texts and shows the twoNames entry at the new
                // position as the editor hint.
                binding.fontSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        pos: Int,
                        l: Long
                    ) {
                        //stop if playing
                        if (isSpeaking) {
                            resetSpeakingState()
                            stopPlayer()
                        }

                        // Reset translation state
                        binding.dateText.setText("")
                        binding.contentEditor.setText("")
                        binding.contentEditor.hint = LanguageData.twoNames[pos]

                        // Save selection
                        myPref.putInt(TranslationHelper.V_SPINNER_FROM_KEY, pos)
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }

                // Mode TWO's output listener: it clears the old result, updates the hint and speak
                // state from speakCodes at the new position, then re-translates any recognised
                // text.
                binding.sizeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        pos: Int,
                        l: Long
                    ) {
                        //stop if playing
                        if (isSpeaking) {
                            resetSpeakingState()
                            stopPlayer()
                        }

                        // Reset translation content
                        binding.dateText.setText("")
                        binding.dateText.hint = LanguageData.languageNames[pos]

                        // Save selection
                        myPref.putInt(TranslationHelper.V_SPINNER_TO_KEY, pos)

                        // Check if speech is available for selected output
                        if (LanguageData.speakCodes[pos] == "") {
                            // An empty speak code means no speech for this output language. The
                            // flag and the dimmed icon are set together so onResume and later
                            // translations show the same state.
                            speechAvailable = false
                            Coil.imageLoader(binding.moreIcon.context).enqueue(
                                ImageRequest.Builder(binding.moreIcon.context)
                                    .data(R.drawable.ic_speak_disabled)
                                    .target(binding.moreIcon)
                                    .build()
                            )
                        } else {
                            speechAvailable = true
                            Coil.imageLoader(binding.moreIcon.context).enqueue(
                                ImageRequest.Builder(binding.moreIcon.context)
                                    .data(R.drawable.ic_speak)
                                    .target(binding.moreIcon)
                                    .build()
                            )
                        }

                        // If contentEditor has text, translate again with new output language
                        val text = binding.contentEditor.text.toString().trim()
                        // The trimmed check skips blank text; startTranslation itself sends the
                        // untrimmed editor text.
                        if (text != "") {
                            startTranslation()
                        }

                        // Also trigger translateInput for screenMode-based logic
                        if (binding.contentEditor.text!!.isNotEmpty() &&
                            (screenMode == TranslationHelper.FEATURE_TYPE_ONE ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_THREE ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_FOUR ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_FIVE)) {
                            // This listener exists only in mode TWO, and the condition above does
                            // not list mode TWO, so here the earlier startTranslation call is what
                            // re-translates.
                            translateInput()
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }


            }else if (screenMode == TranslationHelper.FEATURE_TYPE_THREE){//dictionary
                // Mode THREE starts with the text passed under FROM_TEXT, or an empty string if
                // absent, and moves the cursor to its end when there is any.
                originalText = extras.getString(TranslationHelper.FROM_TEXT, "")
                binding.contentEditor.setText(originalText)
                if (originalText.isNotEmpty()){
                    binding.contentEditor.setSelection(originalText.length)
                }
                binding.shareIcon.show()
                binding.fontPanel.hide()

                //adapters
                binding.fontSpinner.adapter = LanguageAdapter(this.activity, LanguageData.threeNames, LanguageData.threeFlags)//from
                binding.sizeSpinner.adapter = LanguageAdapter(activity, LanguageData.languageNames, LanguageData.languageFlags)//to


                //spinners
                binding.fontSpinner.setSelection(myPref.getIntPref(TranslationHelper.SPINNER_DICTIONARY_KEY, 3))//3
                // The fallback indices 3 and 0 apply only when no dictionary selection has been
                // saved.
                binding.sizeSpinner.setSelection(myPref.getIntPref(TranslationHelper.SPINNER_DICTIONARY_TO_KEY, 0))


                // The passed text survives a selection callback while the trimmed editor still
                // equals originalText. After the user edits it, a source change clears the editor
                // and empties originalText. Example: "hello" is passed and kept; the user types
                // "hello there" and switches language, so the editor is cleared and originalText
                // becomes "". From then on, any typed text is cleared at the next switch. The
                // result view is cleared in every case.
                binding.fontSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        //stop if playing
                        if (isSpeaking) {
                            resetSpeakingState()
                            stopPlayer()
                        }

                        //reset on language change
                        if (binding.contentEditor.text.toString().trim() != originalText){
                            originalText = ""
                            binding.contentEditor.setText("")
                        }
                        binding.dateText.setText("")

                        //update hint
                        binding.contentEditor.hint = LanguageData.threeNames[i]

                        //save selection
                        myPref.putInt(TranslationHelper.SPINNER_DICTIONARY_KEY, i)
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }

                //spinner two listener
                binding.sizeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                    // Same shape as the other output listeners. Re-translation goes through
                    // translateInput, which also stops audio and shows a toast when the editor
                    // holds only spaces.
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        //stop if playing
                        if (isSpeaking) {
                            resetSpeakingState()
                            stopPlayer()
                        }

                        //remove text on language change
                        binding.dateText.setText("")

                        //update hint
                        binding.dateText.hint = LanguageData.languageNames[i]

                        //save selection
                        myPref.putInt(TranslationHelper.SPINNER_DICTIONARY_TO_KEY, i)

                        //check if speech available
                        if (LanguageData.speakCodes[i] == "") {
                            speechAvailable = false

                            Coil.imageLoader(binding.moreIcon.context).enqueue(
                                ImageRequest.Builder(binding.moreIcon.context)
                                    .data(R.drawable.ic_speak_disabled)
                                    .target(binding.moreIcon)
                                    .build()
                            )

                        } else {
                            speechAvailable = true

                            Coil.imageLoader(binding.moreIcon.context).enqueue(
                                ImageRequest.Builder(binding.moreIcon.context)
                                    .data(R.drawable.ic_speak)
                                    .target(binding.moreIcon)
                                    .build()
                            )
                        }

                        if (binding.contentEditor.text!!.isNotEmpty() &&
                            (screenMode == TranslationHelper.FEATURE_TYPE_ONE ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_THREE ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_FOUR ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_FIVE)) {
                            translateInput()
                        }

                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }

            }else if (screenMode == TranslationHelper.FEATURE_TYPE_FOUR){//write note
                // Mode FOUR hides the source spinner and shows bodyText instead. startTranslation
                // sends "auto" as the source code here, so only the output side is chosen and
                // saved.
                originalText = extras.getString(TranslationHelper.FROM_TEXT, "")
                binding.contentEditor.setText(originalText)
                if (originalText.isNotEmpty()){
                    binding.contentEditor.setSelection(originalText.length)
                }
                binding.shareIcon.show()
                binding.fontPanel.hide()
                binding.fontSpinner.hide()
                binding.bodyText.show()
                binding.sizeSpinner.adapter = LanguageAdapter(activity, LanguageData.languageNames, LanguageData.languageFlags)

                // Fallback index 0 when no write-note output language has been saved.
                binding.sizeSpinner.setSelection(myPref.getIntPref(TranslationHelper.SPINNER_WRITE_NOTE_TO_KEY, 0))
                // It clears and re-hints the result, saves under SPINNER_WRITE_NOTE_TO_KEY,
                // updates the speak state, and re-translates non-empty editor text through
                // translateInput.
                binding.sizeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                        //stop if playing
                        if (isSpeaking) {
                            resetSpeakingState()
                            stopPlayer()
                        }

                        //remove text on language change
                        binding.dateText.setText("")

                        //update hint
                        binding.dateText.hint = LanguageData.languageNames[p2]

                        //save selection
                        myPref.putInt(TranslationHelper.SPINNER_WRITE_NOTE_TO_KEY, p2)

                        //check if speech available
                        if (LanguageData.speakCodes[p2] == "") {
                            speechAvailable = false

                            Coil.imageLoader(binding.moreIcon.context).enqueue(
                                ImageRequest.Builder(binding.moreIcon.context)
                                    .data(R.drawable.ic_speak_disabled)
                                    .target(binding.moreIcon)
                                    .build()
                            )

                        } else {
                            speechAvailable = true

                            Coil.imageLoader(binding.moreIcon.context).enqueue(
                                ImageRequest.Builder(binding.moreIcon.context)
                                    .data(R.drawable.ic_speak)
                                    .target(binding.moreIcon)
                                    .build()
                            )
                        }

                        if (binding.contentEditor.text!!.isNotEmpty() &&
                            (screenMode == TranslationHelper.FEATURE_TYPE_ONE ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_THREE ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_FOUR ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_FIVE)) {
                            translateInput()
                        }

                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}

                }
            }else if (screenMode == TranslationHelper.FEATURE_TYPE_FIVE){//voice to note
                // Mode FIVE uses the same layout and flow as mode FOUR but saves under
                // SPINNER_VOICE_NOTE_TO_KEY, so the two modes remember their output languages
                // separately.
                originalText = extras.getString(TranslationHelper.FROM_TEXT, "")
                binding.contentEditor.setText(originalText)
                if (originalText.isNotEmpty()){
                    binding.contentEditor.setSelection(originalText.length)
                }
                binding.shareIcon.show()
                binding.fontPanel.hide()
                binding.fontSpinner.hide()
                binding.bodyText.show()
                binding.sizeSpinner.adapter = LanguageAdapter(activity, LanguageData.languageNames, LanguageData.languageFlags)

                binding.sizeSpinner.setSelection(myPref.getIntPref(TranslationHelper.SPINNER_VOICE_NOTE_TO_KEY, 0))
                // The same steps as the mode FOUR output listener, with only the preference key
                // changed.
                binding.sizeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                        //stop if playing
                        if (isSpeaking) {
                            resetSpeakingState()
                            stopPlayer()
                        }

                        //remove text on language change
                        binding.dateText.setText("")

                        //update hint
                        binding.dateText.hint = LanguageData.languageNames[p2]

                        //save selection
                        myPref.putInt(TranslationHelper.SPINNER_VOICE_NOTE_TO_KEY, p2)

                        //check if speech available
                        if (LanguageData.speakCodes[p2] == "") {
                            speechAvailable = false

                            Coil.imageLoader(binding.moreIcon.context).enqueue(
                                ImageRequest.Builder(binding.moreIcon.context)
                                    .data(R.drawable.ic_speak_disabled)
                                    .target(binding.moreIcon)
                                    .build()
                            )

                        } else {
                            speechAvailable = true

                            Coil.imageLoader(binding.moreIcon.context).enqueue(
                                ImageRequest.Builder(binding.moreIcon.context)
                                    .data(R.drawable.ic_speak)
                                    .target(binding.moreIcon)
                                    .build()
                            )
                        }

                        if (binding.contentEditor.text!!.isNotEmpty() &&
                            (screenMode == TranslationHelper.FEATURE_TYPE_ONE ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_THREE ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_FOUR ||
                                    screenMode == TranslationHelper.FEATURE_TYPE_FIVE)) {
                            translateInput()
                        }

                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}

                }
            }


            //tint spinners
            try {
                //from spinner
                val fromBackground = binding.fontSpinner.background
                // Both spinner backgrounds are tinted white. Any exception thrown while tinting is
                // swallowed, so the rest of setup is unaffected.
                TranslationHelper.tintDrawable(fromBackground, ContextCompat.getColor(activity, android.R.color.white))

                //to spinner
                val toBackground = binding.sizeSpinner.background
                TranslationHelper.tintDrawable(toBackground, ContextCompat.getColor(activity, android.R.color.white))
            }catch (ignored: Exception){
            }
        }
    }

    /**
     * The speaking flag is cleared here because onPause has stopped the player. The speak icon is
     * then redrawn from speechAvailable, which replaces a playing icon that may be left from
     * before the pause.
     */
    override fun onResume() {
        super.onResume()
        isSpeaking = false
        if (speechAvailable){
            Coil.imageLoader(binding.moreIcon.context).enqueue(
                ImageRequest.Builder(binding.moreIcon.context)
                    .data(R.drawable.ic_speak)
                    .target(binding.moreIcon)
                    .build()
            )
        }else {
            Coil.imageLoader(binding.moreIcon.context).enqueue(
                ImageRequest.Builder(binding.moreIcon.context)
                    .data(R.drawable.ic_speak_disabled)
                    .target(binding.moreIcon)
                    .build()
            )
        }
    }

    /**
     * Dispatches by view id inside one try whose catch ignores every exception, so a failing
     * action simply does nothing. Speak, share and copy all read the trimmed result in dateText;
     * speech also takes its language name and speak code from the current sizeSpinner position.
     */
    private fun handleButtonClick(id:Int){
        try {
            when (id) {
                R.id.remindPanel -> {
                    //get text
                    val text = binding.dateText.text.toString().trim()
                    // Name and speak code come from the same output position. An empty speak code
                    // makes toggleSpeech show the unavailable toast instead of playing.
                    toggleSpeech(text, LanguageData.languageNames[binding.sizeSpinner.getSelectedItemPosition()], LanguageData.speakCodes[binding.sizeSpinner.getSelectedItemPosition()])
                }
                R.id.sharePanel -> {
                    //get text
                    val text = binding.dateText.text.toString().trim()
                    shareText(text)
                }
                R.id.checkPanel -> {
                    // The swap needs a temporary because the first setSelection changes
                    // fontSpinner before its old position is copied to sizeSpinner. Both texts are
                    // then cleared, so no result from the old direction remains.
                    val tempPos = binding.fontSpinner.getSelectedItemPosition()
                    binding.fontSpinner.setSelection(binding.sizeSpinner.getSelectedItemPosition(), true)
                    binding.sizeSpinner.setSelection(tempPos, true)

                    binding.dateText.setText("")
                    binding.contentEditor.setText("")
                }
                // The action runs only from onAdCompleted; onAdSkipped is empty, so a skip leaves
                // the screen unchanged. Modes with typed input translate, and mode TWO starts
                // speech recognition after checking the connection.
                R.id.tagPanel -> {

                    //show ad, then continue
                    interstitialController.showInterstitial(activity, AdConfig.interstitialOnEdit, object : AdCallback {
                        override fun onAdCompleted() {
                            if (screenMode == TranslationHelper.FEATURE_TYPE_ONE
                                || screenMode == TranslationHelper.FEATURE_TYPE_THREE
                                || screenMode == TranslationHelper.FEATURE_TYPE_FOUR
                                || screenMode == TranslationHelper.FEATURE_TYPE_FIVE) {
                                //check input length
                                if (binding.contentEditor.text.toString().isNotEmpty()) {
                                    // This check uses the untrimmed text; translateInput trims
                                    // again and shows a toast if only spaces remain.
                                    translateInput()
                                }else{
                                    ToastHelper.showToast(
                                        this@TranslationActivity,
                                        getString(R.string.empty_text_data)
                                    )
                                }
                            } else if (screenMode == TranslationHelper.FEATURE_TYPE_TWO) {
                                // Recognition is launched only while online; otherwise the
                                // no-internet toast is shown.
                                if (internetController.isInternetAvailable) {
                                    startSpeechRecognizer()
                                } else {
                                    val nullText = getString(R.string.no_internet_found)
                                    ToastHelper.showToast(this@TranslationActivity, nullText)
                                }
                            }
                        }

                        override fun onAdSkipped() {
                            // Do nothing
                        }
                    }, "Dictionary", "key_inter_counter", AdConfig.minIntervalSeconds, true
                    )
                }
                R.id.deleteIcon -> {
                    // An empty editor gets a toast. Otherwise any playback is stopped first, so
                    // audio for the deleted text does not keep playing, and then both texts are
                    // cleared.
                    if (binding.contentEditor.text.toString().isEmpty()) {
                        ToastHelper.showToast(this, getString(R.string.blank_text_field))
                    } else {
                        //stop playing if speaking
                        if (isSpeaking) {
                            resetSpeakingState()
                            stopPlayer()
                        }

                        //reset result text
                        binding.dateText.setText("")
                        binding.contentEditor.setText("")
                    }
                }
                // Leaving goes through the interstitial flow in setupAds.
                R.id.backIcon -> setupAds()
                R.id.sizePanel -> {
                    //get text
                    val text = binding.dateText.text.toString().trim()
                    // The trimmed result text is copied; copyToClipboard rejects an empty string
                    // with its own toast.
                    copyToClipboard(text)
                }
            }
        }catch (ignored: java.lang.Exception){}
    }
    
    /**
     * stop is called only while playing, so a player that is still preparing is released without
     * it. The field is then set to null, so repeated calls, such as onPause followed by onDestroy,
     * skip the body. Exceptions are ignored.
     */
    private fun stopPlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                }
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Always restores the enabled speak icon, whatever speechAvailable holds; onResume and the
     * translation completion redraw the disabled icon where needed. It does not touch the player,
     * so callers pair it with stopPlayer when audio must end.
     */
    private fun resetSpeakingState() {
        isSpeaking = false

        Coil.imageLoader(binding.moreIcon.context).enqueue(
            ImageRequest.Builder(binding.moreIcon.context)
                .data(R.drawable.ic_speak)
                .target(binding.moreIcon)
                .build()
        )
    }

    /**
     * When offline, this only shows a toast. Otherwise it shows progress and builds a
     * TranslateTask for the current mode: source code, name and speak code come from that mode's
     * arrays at the fontSpinner position, and both spinner positions are passed too. The
     * completion callback restores the icons, hides progress, writes the result and warns when it
     * is empty. Exceptions anywhere in the method are ignored.
     */
    private fun startTranslation() {
        try {
            // A local copy that the completion lambda below captures.
            val binding = this.binding
            if (internetController.isInternetAvailable) {

                //load banner and hide send icon
                loadBanner(!myPref.isPurchased, adFrame, false, false)
                // The share icon is hidden while the request runs; the completion callback shows
                // it again in every mode except TWO.
                binding.shareIcon.hide()

                //show progress bar
                binding.loadingProgress.show()

                //translate
                if (screenMode == TranslationHelper.FEATURE_TYPE_ONE) {
                    //language for write feature
                    translationTask = TranslateTask(
                        -1,
                        checkListDao,
                        binding.contentEditor.text.toString(),
                        LanguageData.oneCodes[binding.fontSpinner.selectedItemPosition],
                        LanguageData.languageNames[binding.fontSpinner.selectedItemPosition],
                        LanguageData.speakCodes[binding.fontSpinner.selectedItemPosition],
                        binding.fontSpinner.selectedItemPosition,
                        binding.sizeSpinner.selectedItemPosition,
                        TranslationHelper.FEATURE_TYPE_ONE
                    )
                } else if (screenMode == TranslationHelper.FEATURE_TYPE_TWO) {
                    // Voice → text translation using "TWO" arrays
                    translationTask = TranslateTask(
                        -1,
                        checkListDao,
                        binding.contentEditor.text.toString(),

                        LanguageData.twoCodes[binding.fontSpinner.selectedItemPosition],       // input lang
                        LanguageData.twoNames[binding.fontSpinner.selectedItemPosition],     // input name

                        LanguageData.twoSpeakCodes[binding.fontSpinner.selectedItemPosition],  // text-to-speech code

                        binding.fontSpinner.selectedItemPosition,
                        binding.sizeSpinner.selectedItemPosition,
                        TranslationHelper.FEATURE_TYPE_TWO
                    )

                } else if (screenMode == TranslationHelper.FEATURE_TYPE_THREE) {
                    //language for dictionary feature
                    var languageCode =
                        LanguageData.threeCodes[binding.fontSpinner.selectedItemPosition] //language code

                    //update language code
                    if (languageCode.contains("-")){
                        // The region part is dropped: "pt-BR" becomes "pt" because substring stops
                        // before the first hyphen. The shortened code is passed as both the
                        // language and speech code, and the task is tagged FEATURE_TYPE_ONE.
                        languageCode = languageCode.substring(0, languageCode.indexOf("-"))
                    }

                    //translation task
                    translationTask = TranslateTask(
                        -1,
                        checkListDao,
                        binding.contentEditor.text.toString(),
                        languageCode,//language code
                        LanguageData.threeNames[binding.fontSpinner.selectedItemPosition],//language text
                        languageCode,//same code for speaker service
                        binding.fontSpinner.selectedItemPosition,
                        binding.sizeSpinner.selectedItemPosition,
                        TranslationHelper.FEATURE_TYPE_ONE
                    )
                } else if (screenMode == TranslationHelper.FEATURE_TYPE_FOUR || screenMode == TranslationHelper.FEATURE_TYPE_FIVE){
                    // Modes FOUR and FIVE pass "auto" with an empty name and speak code, and the
                    // task is also tagged FEATURE_TYPE_ONE. fontSpinner is hidden in these modes,
                    // but its position is still passed.
                    translationTask = TranslateTask(
                        -1,
                        checkListDao,
                        binding.contentEditor.text.toString(),
                        "auto",
                        "",
                        "",
                        binding.fontSpinner.selectedItemPosition,
                        binding.sizeSpinner.selectedItemPosition,
                        TranslationHelper.FEATURE_TYPE_ONE
                    )
                }

                //listener
                translationTask?.setTranslateCompleteListener { translation: String ->

                    if (speechAvailable){
                        // The icon is redrawn from speechAvailable because translateInput called
                        // resetSpeakingState first, which always leaves the enabled icon.
                        Coil.imageLoader(binding.moreIcon.context).enqueue(
                            ImageRequest.Builder(binding.moreIcon.context)
                                .data(R.drawable.ic_speak)
                                .target(binding.moreIcon)
                                .build()
                        )
                    }else {
                        Coil.imageLoader(binding.moreIcon.context).enqueue(
                            ImageRequest.Builder(binding.moreIcon.context)
                                .data(R.drawable.ic_speak_disabled)
                                .target(binding.moreIcon)
                                .build()
                        )
                    }
                    //hide progress bar
                    binding.loadingProgress.hide()

                    // Mode TWO keeps the share icon hidden; every other mode shows it again.
                    if (screenMode == TranslationHelper.FEATURE_TYPE_TWO){
                        binding.shareIcon.hide()
                    }else if (screenMode == TranslationHelper.FEATURE_TYPE_ONE){
                        binding.shareIcon.show()
                    }else{
                        binding.shareIcon.show()
                    }

                    // An empty result is still written, which clears the view, and is then
                    // reported with a retry toast.
                    binding.dateText.setText(translation)
                    if (translation.isEmpty()){
                        ToastHelper.showToast(this@TranslationActivity, getString(R.string.error_translation_failed_retry))
                    }
                }
                // The ?. call skips execution while the field is null.
                translationTask?.execute()
            } else {
                val nullText = getString(R.string.no_internet_found)
                ToastHelper.showToast(this, nullText)
            }
        }catch (ignored: java.lang.Exception){}
    }

    /**
     * Used by the button and output-spinner paths of modes ONE, THREE, FOUR and FIVE.
     * Whitespace-only input gets a toast; otherwise audio is stopped before translating, so the
     * old result is not read aloud while it is being replaced.
     */
    private fun translateInput(){
        //get input
        val input = binding.contentEditor.text.toString().trim()

        //check input size
        if (input == "") {
            ToastHelper.showToast(this, getString(R.string.empty_text_data))
        } else {

            // The flag and icon are reset before the player is released, and both happen before
            // the new request starts.
            resetSpeakingState()
            stopPlayer()

            //start translation
            startTranslation()
        }
    }

    /**
     * A nested class, not an inner one, so it holds only the binding it is given. It clears the
     * result whenever the editor becomes empty, whether by typing or by a setText("") call
     * elsewhere in this class.
     */
    class InputTextWatcher(private val binding: NoteEditorBinding2) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            if (binding.contentEditor.text.toString().isEmpty()) {
                binding.dateText.setText("")
            }
        }
    }

    /**
     * Mode ONE's source listener. Both spinners use the languageNames order, so equal positions
     * mean the same language. On a clash the source moves one step, or back one step from the last
     * item. Example with 40 names: output at 39, choosing 39 moves the source to 38; output at 5,
     * choosing 5 moves it to 6. The new selection calls this listener again, and that call takes
     * the else path.
     */
    class FromLanguageListener(private val binding: NoteEditorBinding2, private val activity: TranslationActivity) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            adapterView: AdapterView<*>?,
            view: View?,
            pos: Int,
            l: Long
        ) {
            //check spinner state
            if (binding.sizeSpinner.isActivated) binding.sizeSpinner.clearFocus()

            //check language match
            if (pos == binding.sizeSpinner.selectedItemPosition) {
                if (pos == LanguageData.languageNames.size - 1) {
                    binding.fontSpinner.setSelection(pos - 1)
                } else {
                    binding.fontSpinner.setSelection(pos + 1)
                }
            } else {
                //stop if playing
                if (activity.isSpeaking) {
                    activity.resetSpeakingState()
                    // Same stop sequence as elsewhere: the flag and icon are reset, then the
                    // player is released.
                    activity.stopPlayer()
                }

                //save selection
                activity.myPref.putInt(TranslationHelper.SPINNER_FROM_KEY, pos)

                //remove text on language change
                binding.contentEditor.setText("")
                // Both texts are cleared because the typed text belonged to the old source
                // language; the hint then names the new one.
                binding.dateText.setText("")

                //update hint
                binding.contentEditor.hint = LanguageData.languageNames[pos]
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
        }
    }

    /**
     * Mode ONE's output listener, with the same clash rule applied to the output side. After a
     * real change it clears the result, updates the hint, saves the position and sets the speak
     * flag and icon.
     */
    class ToLanguageListener(private val binding: NoteEditorBinding2, private val activity: TranslationActivity) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {

            //check language match
            if (pos == binding.fontSpinner.selectedItemPosition) {
                if (pos == LanguageData.languageNames.size - 1) {
                    binding.sizeSpinner.setSelection(pos - 1)
                } else {
                    binding.sizeSpinner.setSelection(pos + 1)
                }
            } else {
                //stop if playing
                if (activity.isSpeaking) {
                    activity.resetSpeakingState()
                    activity.stopPlayer()
                }

                //remove text on language change
                binding.dateText.setText("")

                //update hint
                binding.dateText.hint = LanguageData.languageNames[pos]

                //save selection
                activity.myPref.putInt(TranslationHelper.SPINNER_TO_KEY, pos)

                //check if speech available
                if (LanguageData.speakCodes[pos] == "") {
                    // The activity's flag is set from here so onResume and later translations pick
                    // the matching icon.
                    activity.speechAvailable = false

                    Coil.imageLoader(binding.moreIcon.context).enqueue(
                        ImageRequest.Builder(binding.moreIcon.context)
                            .data(R.drawable.ic_speak_disabled)
                            .target(binding.moreIcon)
                            .build()
                    )


                } else {

                    activity.speechAvailable = true

                    Coil.imageLoader(binding.moreIcon.context).enqueue(
                        ImageRequest.Builder(binding.moreIcon.context)
                            .data(R.drawable.ic_speak)
                            .target(binding.moreIcon)
                            .build()
                    )
                }
            }

            // This sits outside the if/else, so it runs after a clash as well as after a real
            // change whenever the editor holds text in a typed-input mode.
            if (binding.contentEditor.text!!.isNotEmpty() &&
                (activity.screenMode == TranslationHelper.FEATURE_TYPE_ONE ||
                        activity.screenMode == TranslationHelper.FEATURE_TYPE_THREE ||
                        activity.screenMode == TranslationHelper.FEATURE_TYPE_FOUR ||
                        activity.screenMode == TranslationHelper.FEATURE_TYPE_FIVE)){
                activity.translateInput()
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
        }
    }

    /**
     * The completion callback clears the flag and icon only if still speaking. The finished player
     * stays in the field until the next stopPlayer call from a new playback, pause or destroy
     * releases it.
     */
    private fun onPlaybackFinished() {
        if (isSpeaking) {
            resetSpeakingState()
        }
    }

    /**
     * Launches only when some installed activity handles ACTION_RECOGNIZE_SPEECH; otherwise a
     * toast names the chosen twoNames language as unsupported. The recognition language is
     * speechCodes at the source position. The reply arrives in speechLauncher. Exceptions are
     * ignored.
     */
    private fun startSpeechRecognizer() {
        try {
            val binding = this.binding
            val pm = packageManager
            val activities = pm.queryIntentActivities(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                0
            )
            if (activities.isNotEmpty()) {
                val voice1 = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                voice1.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    LanguageData.speechCodes[binding.fontSpinner.selectedItemPosition]
                )
                voice1.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                voice1.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_sound))
                // One result is requested because speechLauncher reads only the first match.
                voice1.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                speechLauncher.launch(voice1)
            } else {
                val notText = getString(R.string.language_not_supported) + " " + LanguageData.twoNames[binding.fontSpinner.selectedItemPosition]
                ToastHelper.showToast(this, notText)
            }
        } catch (anfe: java.lang.Exception) {
        }
    }

    /**
     * Streams speech for text from the URL built by TranslationHelper.buildTtsUrl. speakCode is
     * the speak code of the output language.
     */
    private fun playAudio(text: String, speakCode: String) {
        try {
            if (internetController.isInternetAvailable) {
                // Releases any earlier player, even one still preparing, before a new one replaces
                // the field.
                stopPlayer()

                ToastHelper.showToast(this, getString(R.string.loading_audio_from_server))

                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setDataSource(
                    activity, Uri.parse(
                        TranslationHelper.buildTtsUrl(text, speakCode)
                    )
                )

                //prepare without blocking the main thread; a failure resets the speaking state
                try {
                    // All three callbacks are attached before prepareAsync starts, so none of them
                    // is missed.
                    mediaPlayer?.setOnCompletionListener { onPlaybackFinished() }
                    mediaPlayer?.setOnPreparedListener { obj -> obj.start() }
                    // Returning true marks the error as handled, so the completion listener is not
                    // called as well.
                    mediaPlayer?.setOnErrorListener { _, _, _ -> resetSpeakingState(); true }
                    mediaPlayer?.prepareAsync()
                } catch (ignored: Exception) {
                    // A synchronous failure while attaching listeners or starting preparation
                    // undoes the playing state set by toggleSpeech.
                    resetSpeakingState()
                }
            } else {
                // Offline: undoes the flag and playing icon that toggleSpeech set just before
                // calling here.
                resetSpeakingState()
                val nullText = getString(R.string.no_internet_found)
                ToastHelper.showToast(this, nullText)
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Two palettes are used. When myPref.isAppMode is set, accent colours are applied as
     * filters. Otherwise surface drawables and textColor/iconColor are used.
     */
    private fun applyTheme(){
        //apply theme
        val binding = this.binding
        // Both branches style the same set of views. The status bar takes accentColor in this
        // branch and primaryColor in the other, and deleteIcon gets secondaryColor in both.
        if (myPref.isAppMode) {
            //layout color
            binding.footerLayout.setBackgroundColor(this.accentColor)

            //status bar
            UiHelper.applyStatusBarColor(this.accentColor, activity)

            //lock panel
            binding.lockPanel.setBackgroundColor(this.accentColor)

            //option panel
            binding.optionPanel.background.setColorFilter(
                PorterDuffColorFilter(
                    this.themeColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //align panel
            binding.alignPanel.background.setColorFilter(
                PorterDuffColorFilter(
                    this.themeColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //content editor
            binding.contentEditor.setHintTextColor(this.secondaryColor)
            // In this palette the editor and result texts and their hints all use secondaryColor.
            binding.contentEditor.setTextColor(this.secondaryColor)

            //text holder
            binding.dateText.setHintTextColor(this.secondaryColor)
            binding.dateText.setTextColor(this.secondaryColor)

            //color panel
            binding.colorPanel.background.setColorFilter(
                PorterDuffColorFilter(
                    this.accentColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //progress bar
            binding.loadingProgress.getIndeterminateDrawable().setColorFilter(
                PorterDuffColorFilter(
                    this.secondaryColor, PorterDuff.Mode.SRC_IN
                )
            )

            //share icon
            binding.shareIcon.setColorFilter(this.secondaryColor)

            //color icon
            binding.colorIcon.setColorFilter(this.secondaryColor)

            //voice icon
            binding.voiceIcon.background.setColorFilter(
                PorterDuffColorFilter(
                    this.primaryColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //more icon
            binding.moreIcon.setColorFilter(this.secondaryColor)

            //menu icon
            binding.menuIcon.background.setColorFilter(
                PorterDuffColorFilter(
                    this.primaryColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //lock icon
            binding.lockIcon.setColorFilter(this.secondaryColor)

            //link icon
            binding.attachIcon.background.setColorFilter(
                PorterDuffColorFilter(
                    this.primaryColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //star icon
            binding.starIcon.setColorFilter(this.secondaryColor)

            //back icon
            binding.backIcon.background.setColorFilter(
                PorterDuffColorFilter(
                    this.primaryColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //reminder icon
            binding.reminderIcon.setColorFilter(this.secondaryColor)

            //swap panel
            binding.fontPanel.background.setColorFilter(
                PorterDuffColorFilter(
                    this.primaryColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //delete button
            binding.deleteIcon.setColorFilter(this.secondaryColor)
        } else {
            //layout color
            binding.footerLayout.setBackgroundColor(this.secondaryColor)

            //status bar
            UiHelper.applyStatusBarColor(this.primaryColor, activity)

            //lock panel
            binding.lockPanel.setBackgroundColor(this.backgroundColor)

            //option panel
            binding.optionPanel.setBackgroundResource(R.drawable.surface_circle)

            //align panel
            binding.alignPanel.setBackgroundResource(R.drawable.view_surface_bg)

            //content editor
            binding.contentEditor.setHintTextColor(this.tertiaryColor)
            // In this palette the editor and result texts and their hints all use tertiaryColor.
            binding.contentEditor.setTextColor(this.tertiaryColor)

            //text holder
            binding.dateText.setHintTextColor(this.tertiaryColor)
            binding.dateText.setTextColor(this.tertiaryColor)

            //color panel
            binding.colorPanel.setBackgroundResource(R.drawable.button_border)

            //progress bar
            binding.loadingProgress.getIndeterminateDrawable().setColorFilter(
                PorterDuffColorFilter(
                    this.tertiaryColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            //share icon
            binding.shareIcon.setColorFilter(this.primaryColor)

            //color icon
            binding.colorIcon.setColorFilter(this.primaryColor)

            //voice icon
            binding.voiceIcon.setBackgroundResource(R.drawable.button_border)

            //more icon
            binding.moreIcon.setColorFilter(this.primaryColor)

            //menu icon
            binding.menuIcon.setBackgroundResource(R.drawable.button_border)

            //lock icon
            binding.lockIcon.setColorFilter(this.primaryColor)

            //link icon
            binding.attachIcon.setBackgroundResource(R.drawable.button_border)

            //star icon
            binding.starIcon.setColorFilter(this.primaryColor)

            //back icon
            binding.backIcon.setBackgroundResource(R.drawable.button_border)

            //reminder icon
            binding.reminderIcon.setColorFilter(this.primaryColor)

            //swap panel
            binding.fontPanel.setBackgroundResource(R.drawable.background_round_button)

            //delete button
            binding.deleteIcon.setColorFilter(this.secondaryColor)
        }
    }

    override fun onPause() {
        super.onPause()
        // Audio stops whenever the screen leaves the foreground; onResume then clears the speaking
        // flag to match.
        stopPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()

        //stop audio service
        stopPlayer()
    }

    // ActivityResult Contract
    private var speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // The launcher is registered in a property initializer, which runs during
                // construction, before the activity starts, as registerForActivityResult requires.
                // Only an OK result with data is handled, so a cancelled recogniser leaves the
                // screen unchanged. The first match becomes the editor text and is translated at
                // once, without the toast checks in translateInput.
                val matches = result.data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (matches != null && matches.size > 0) {
                    val translatedText = matches[0]
                    // An empty first match gets the not-recognised toast; a missing or empty match
                    // list gets the translation-failed toast.
                    if (translatedText != "") {
                        //apply
                        binding.contentEditor.setText(translatedText)

                        startTranslation()
                    } else {
                        ToastHelper.showToast(this, getString(R.string.text_not_recognised_retry))
                    }
                } else {
                    ToastHelper.showToast(this, getString(R.string.error_translation_failed_retry))
                }
            }
        }

    /**
     * Shares the result as plain text through a chooser. Empty text gets a toast. When no app
     * resolves the intent, nothing happens and no message is shown. Exceptions are ignored.
     */
    private fun shareText(text: String) {

        //share text
        if (text == "") {
            val empty = getString(R.string.blank_share_text)
            ToastHelper.showToast(this, empty)
        } else {

            try {
                //create share intent
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "")
                    putExtra(Intent.EXTRA_TEXT, text)
                }

                //show chooser if an app can handle it
                if (shareIntent.resolveActivity(packageManager)!=null){
                    // The chooser lets the user pick an app every time.
                    val chooser = Intent.createChooser(shareIntent, getString(R.string.share_with))
                    startActivity(chooser)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Leaving the screen: RESULT_OK is set and the activity finishes only from onAdCompleted.
     * onAdSkipped is empty, so the screen stays open on a skip.
     */
    override fun setupAds() {
        interstitialController.showInterstitial(activity, AdConfig.interstitialOnBack, object : AdCallback {
                override fun onAdCompleted() {
                    //finish activity
                    setResult(RESULT_OK)
                    finish()
                }
                override fun onAdSkipped() {
                }
            }, "Translation", "key_inter_counter", AdConfig.minIntervalSeconds, true
        )
    }

    /**
     * Empty text gets its own toast. When clipboardManager is null, nothing happens at all. Any
     * exception while copying shows the copy-failed toast.
     */
    private fun copyToClipboard(text: String) {
        try {
            if (text != "") {
                clipboardManager?.let {
                    it.setPrimaryClip(ClipData.newPlainText("copyText", text))
                    val txt = getString(R.string.text_saved_to_clipboard)
                    ToastHelper.showToast(this, txt)
                }
            } else {
                ToastHelper.showToast(this, getString(R.string.empty_text_field))
            }
        } catch (e: Exception) {
            ToastHelper.showToast(this, getString(R.string.copy_failed))
        }
    }

    /**
     * The checks run in order: empty text, then a missing speak code, then a running playback,
     * which this tap stops instead of restarting. Example: the first tap sets isSpeaking, shows
     * the playing icon and calls playAudio; a second tap while the flag is true resets the icon,
     * releases the player and returns.
     */
    private fun toggleSpeech(text: String, langName: String, speakCode: String) {

        if (text == "") {
            ToastHelper.showToast(this, getString(R.string.blank_speak_text))
            return
        }
        if (speakCode == "") {
            ToastHelper.showToast(this, getString(R.string.speech_unavailable_for) + " " + langName)
            return
        }

        //stop if already speaking
        if (isSpeaking) {
            resetSpeakingState()
            stopPlayer()
            return
        }

        // The flag is set before playAudio, which resets it when it fails or has no connection.
        isSpeaking = true
        // The playing icon appears at once, while the audio is still loading; resetSpeakingState
        // swaps it back when playback ends, fails or is stopped.
        Coil.imageLoader(binding.moreIcon.context).enqueue(
            ImageRequest.Builder(binding.moreIcon.context)
                .data(R.drawable.ic_playing)
                .target(binding.moreIcon)
                .build()
        )
        playAudio(text, speakCode)
    }

}
