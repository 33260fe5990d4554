/*
 * Looks up the typed or spoken word in the language chosen on the spinner and shows the result,
 * with copy, share, clear and listen actions on it. Input comes from the search key, a panel click
 * or a speech recognizer result, and each of these goes through showAdThenTranslate, which calls
 * translate only from the interstitial's onAdCompleted callback. translate starts a
 * DictionaryLookupTask, whose listener writes the result text and an audio URL back into the
 * screen. speakUrl decides whether listening streams that URL or builds a TTS request, and
 * mediaPlayer and isSpeaking are kept in step by stopPlayback and resetSpeakIcon. Playback stops
 * on pause, destroy, clearing and a language change, and onResume resets the speaker icon.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import app.ui.fonts.LanguageAdapter
import app.adconfig.AdConfig
import ads.AdCallback
import android.app.Activity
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
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import coil.load
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import app.ui.binding.NoteEditorBinding
import app.dictionary.DictionaryLookupTask
import app.theme.UiHelper
import app.translator.LanguageData
import app.translator.TranslationHelper
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.isEditTextEmpty
import app.ui.viewutils.ViewUtils.show
import app.ui.viewutils.ViewUtils.showIfTrueElseGone

/**
 * One onClick handles every view registered in onCreate and dispatches on the view id.
 */
class DictionaryActivity : DictionaryActivityBase(), View.OnClickListener {

    /**
     * Every method reads its views through this binding, and onCreate passes its root to
     * setContentView, so it must be assigned before onCreate runs or the lateinit access throws.
     */
    lateinit var bindingActivityDic: NoteEditorBinding

    /**
     * Fetched in onCreate; while it is null, copyText neither copies nor shows a toast.
     */
    private var clipboardManager: ClipboardManager? = null
    /**
     * At most one player is held; stopPlayback releases it and sets the field back to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while the TTS path started by speakText is active and the icon shows the stop drawable;
     * playRemoteAudio never sets it.
     */
    private var isSpeaking = false
    /**
     * Replaced by a new task on each translate call.
     */
    private var translateTask: DictionaryLookupTask? = null
    /**
     * Written by onTranslateResult and read by sharePanel and playRemoteAudio.
     */
    private var speakUrl = ""

    /**
     * A cancelled result, or one without data, is ignored with no message.
     */
    private val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // startSpeechRecognition asks for one result, so only the first entry is read.
            val spokenResults = result.data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (spokenResults != null && spokenResults.isNotEmpty()) {
                val spokenText = spokenResults[0]
                if (spokenText != "") {
                    // The recognized text replaces the input and the cursor moves to its end, then
                    // the shared entry runs and checks again for empty input.
                    bindingActivityDic.etText.setText(spokenText)
                    bindingActivityDic.etText.setSelection(bindingActivityDic.etText.length())
                    showAdThenTranslate()
                } else {
                    // Reached when the recognizer returns an empty first string.
                    ToastHelper.showToast(this, this.getString(R.string.toast_speak_text))
                }
            } else {
                // Reached when the result list is null or has no entries.
                ToastHelper.showToast(this, this.getString(R.string.toast_speech_not_recognized))
            }
        }
    }

    /**
     * This is the shared entry for the search key, sizePanel and the speech result. Empty input
     * stops here, before any ad is shown.
     */
    private fun showAdThenTranslate() {
        if (bindingActivityDic.etText.isEditTextEmpty()) {
            ToastHelper.showToast(this, getString(R.string.toast_enter_text))
            return
        }

        // onAdSkipped is empty, so translate runs only when the ad flow reports completion.
        interstitialController.showInterstitial(activity, AdConfig.interstitialOnList, object : AdCallback {
            override fun onAdSkipped() {}
            override fun onAdCompleted() {
                translate()
            }
        }, "Dictionary", "key_inter_counter", AdConfig.minIntervalSeconds, true)
    }

    /**
     * The spinner position indexes threeNames and threeCodes together, so both lists must
     * stay the same length and order.
     */
    private fun translate() {
        // Any exception thrown during setup or execute is caught and dropped without a toast.
        try {
            val binding = bindingActivityDic
            if (internetController.isInternetAvailable) {
                // The send icon gives way to the progress view until onTranslateResult swaps them
                // back.
                inputController.hideKeyboard(this)
                binding.ivSend.hide()
                binding.sendProgress.show()
                // speakUrl is cleared before each lookup so audio from the previous result can't
                // play for new text. While it is empty, sharePanel falls back to speakText.
                speakUrl = ""
                val position = binding.categorySpinner.selectedItemPosition
                // Trimmed before the lookup, so input such as " word " is looked up as "word".
                val text = binding.etText.text.toString().trim()
                translateTask = DictionaryLookupTask(
                    dictionaryDao,
                    text,
                    LanguageData.threeNames[position],
                    LanguageData.threeCodes[position],
                    position
                )
                // The listener gets the result text and an audio URL, and onTranslateResult
                // applies both to the screen.
                translateTask?.setDictionaryCompleteListener { result, url ->
                    onTranslateResult(binding, this, result, url)
                }
                // The listener is attached before execute is called, and execute receives the
                // language code and the text.
                translateTask!!.execute(LanguageData.threeCodes[position], text)
            } else {
                ToastHelper.showToast(this, getString(R.string.toast_no_internet_connection))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Launches the recognizer only if some activity resolves ACTION_RECOGNIZE_SPEECH; otherwise it
     * returns without a message.
     */
    private fun startSpeechRecognition() {
        try {
            val resolved = activity
                .getPackageManager().queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
            if (resolved.isNotEmpty()) {
                val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                // speechLanguageCodes is indexed by the same spinner position, so it must stay
                // aligned with threeNames.
                speechIntent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    LanguageData.speechLanguageCodes[bindingActivityDic.categorySpinner.selectedItemPosition]
                )
                // Same value as RecognizerIntent.LANGUAGE_MODEL_FREE_FORM.
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
                speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.say_something))
                // With one result requested, speechLauncher reads only index 0.
                speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                speechLauncher.launch(speechIntent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Any earlier player is released first, so at most one MediaPlayer is held. prepareAsync()
     * buffers the stream without blocking the main thread, where the listeners also run.
     */
    private fun playSpeech(text: String, languageCode: String) {
        // Called only from speakText, which has already set isSpeaking and the stop icon.
        try {
            if (internetController.isInternetAvailable) {
                stopPlayback()
                ToastHelper.showToast(this, getString(R.string.toast_listen))
                // A new player is built each time, because a released MediaPlayer cannot be
                // reused.
                mediaPlayer = MediaPlayer()
                // The URL comes from the text and the short language code that speakText passes
                // in.
                mediaPlayer?.setDataSource(
                    activity,
                    Uri.parse(TranslationHelper.buildTtsUrl(text, languageCode))
                )
                try {
                    // Listeners are set before prepare so start() runs as soon as preparation
                    // ends. Completion or a failure restores the icon only if isSpeaking is still
                    // set.
                    mediaPlayer?.setOnCompletionListener { resetSpeakIconIfPlaying() }
                    mediaPlayer?.setOnPreparedListener { mp -> mp.start() }
                    mediaPlayer?.setOnErrorListener { _, _, _ -> resetSpeakIconIfPlaying(); true }
                    mediaPlayer?.prepareAsync()
                } catch (e: Exception) {
                    // A failure while setting listeners or starting preparation puts the speaker
                    // icon back.
                    resetSpeakIconIfPlaying()
                }
            } else {
                ToastHelper.showToast(this, getString(R.string.toast_no_internet_connection))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Streams speakUrl. Unlike playSpeech, it leaves isSpeaking and the icon unchanged and sets no
     * completion or error listener.
     */
    fun playRemoteAudio() {
        try {
            if (internetController.isInternetAvailable) {
                ToastHelper.showToast(this, getString(R.string.toast_listen))
                // The toast is shown first, then any current player is released before the new one
                // is built.
                stopPlayback()
                mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer?.setDataSource(activity, Uri.parse(speakUrl))
                    mediaPlayer?.setOnPreparedListener { mp -> mp.start() }
                    mediaPlayer?.prepareAsync()
                } catch (e: Exception) {
                }
            } else {
                ToastHelper.showToast(this, getString(R.string.toast_no_internet_connection))
            }
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View) {
        val binding = bindingActivityDic
        when (v.getId()) {
            // The screen closes through setupAds, which sets RESULT_OK and finishes only in the
            // ad's completion callback.
            R.id.backIcon -> {
                setupAds()
                return
            }

            R.id.moreIcon -> {
                // The recognizer is launched only while online, because it gets the same
                // connectivity check as lookups.
                if (internetController.isInternetAvailable) {
                    startSpeechRecognition()
                } else {
                    ToastHelper.showToast(this, getString(R.string.toast_no_internet_connection))
                }
                return
            }

            // The ad and TranslationActivity are started in the same step, without
            // waiting for an ad callback. The result text is passed on as the source text.
            R.id.attachIcon -> {
                // Passes the result text, not the typed word, as the source text for the next
                // screen.
                if (internetController.isInternetAvailable) {
                    interstitialController.showInterstitial(activity, AdConfig.rewardedInterstitialEnabled)
                    startActivity(
                        Intent(this, TranslationActivity::class.java)
                            .putExtra(TranslationHelper.FROM_FEATURE, TranslationHelper.FEATURE_TYPE_THREE)
                            .putExtra(TranslationHelper.FROM_TEXT, binding.subtitleText.text.toString().trim())
                    )
                } else {
                    ToastHelper.showToast(this, getString(R.string.toast_no_internet_connection))
                }
                return
            }

            R.id.sizePanel -> {
                showAdThenTranslate()
                return
            }

            R.id.checkPanel -> {
                // An empty result means there is nothing to clear, so only a toast is shown.
                if (binding.subtitleText.text.toString().length == 0) {
                    ToastHelper.showToast(this, getString(R.string.toast_clear_text))
                } else {
                    // TTS playback is stopped before the texts are emptied, so it does not go on
                    // for text that is gone.
                    if (isSpeaking) {
                        resetSpeakIcon()
                        stopPlayback()
                    }
                    // Emptying subtitleText also hides layoutTranslate through TextChangeWatcher.
                    binding.subtitleText.setText("")
                    binding.etText.setText("")
                }
                return
            }

            R.id.tagPanel -> {
                // Copies the trimmed result; copyText refuses an empty string with its own toast.
                this.copyText(binding.subtitleText.text.toString().trim())
                return
            }

            R.id.remindPanel -> {
                // Shares the trimmed result; shareText refuses an empty string with its own toast.
                this.shareText(binding.subtitleText.text.toString().trim())
                return
            }

            R.id.sharePanel -> {
                if (speakUrl == "") {
                    this.speakText(binding.subtitleText.text.toString().trim())
                } else {
                    this.playRemoteAudio()
                }
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingActivityDic.root)
        // Stored once here for copyText to use later.
        clipboardManager = activity
            .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Theme colors are applied before the listeners and the spinner are set up.
        applyTheme()
        val binding = bindingActivityDic
        binding.pinIcon.setOnClickListener(this)
        binding.editIcon.setOnClickListener(this)
        binding.optionRow2.setOnClickListener(this)
        binding.optionRow5.setOnClickListener(this)
        binding.optionRow7.setOnClickListener(this)
        binding.optionRow6.setOnClickListener(this)
        binding.optionRow4.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)
        // Only IME_ACTION_SEARCH is consumed; any other action returns false, so the keyboard's
        // default handling runs.
        binding.etText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showAdThenTranslate()
                true
            } else {
                false
            }
        }
        // Keeps layoutTranslate visible only while the result text is non-empty.
        binding.subtitleText.addTextChangedListener(TextChangeWatcher(binding))
        setupLanguageSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player so it does not outlive the activity.
        stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // Stops and releases audio whenever the screen is paused, so no audio plays after pause.
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // onPause has already released the player, so the flag and icon go back to their idle
        // state.
        isSpeaking = false
        bindingActivityDic.ivToSpeak.load(R.drawable.ic_volume_up_white_24dp)
    }

    fun copyText(text: String?) {
        try {
            // Only the exact empty string is refused here; callers pass trimmed text, so
            // whitespace-only results land here too.
            if (text == "") {
                ToastHelper.showToast(this, getString(R.string.toast_copy_text))
                return
            }
            if (clipboardManager != null) {
                if (clipboardManager != null) {
                    clipboardManager?.setPrimaryClip(ClipData.newPlainText("copyText", text))
                }
                ToastHelper.showToast(this, getString(R.string.toast_copied))
            }
        } catch (e: Exception) {
            // Any exception while copying ends in this toast instead of the copied toast.
            ToastHelper.showToast(this, this.getString(R.string.toast_already_copied))
        }
    }

    fun shareText(text: String?) {
        if (text == "") {
            ToastHelper.showToast(this, getString(R.string.toast_share_text))
            return
        }
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // Plain text with an empty subject, so receiving apps get only the body.
            shareIntent.setType("text/plain")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            // The chooser starts only when some app handles ACTION_SEND for text/plain.
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(shareIntent, "Share via"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Works as a toggle: a call while isSpeaking is true stops playback instead of starting it.
     */
    fun speakText(text: String) {
        if (text == "") {
            ToastHelper.showToast(this, getString(R.string.toast_random_speak))
            return
        }
        if (isSpeaking) {
            resetSpeakIcon()
            stopPlayback()
            return
        }
        // The flag and the stop icon are set before playSpeech, so a completion or error listener
        // can find them and reset them.
        isSpeaking = true
        bindingActivityDic.ivToSpeak.load(R.drawable.ic_speake_stop)
        // Any region suffix is cut off, so a code like "en-US" becomes "en", and a code without a
        // hyphen is used as it is.
        var code = LanguageData.threeCodes[bindingActivityDic.categorySpinner.selectedItemPosition]
        if (code.contains("-")) {
            code = code.substring(0, code.indexOf("-"))
        }
        playSpeech(text, code)
    }

    /**
     * Used by the player listeners, so a stop already done by the user is not repeated.
     */
    private fun resetSpeakIconIfPlaying() {
        if (isSpeaking) {
            resetSpeakIcon()
        }
    }

    private fun resetSpeakIcon() {
        isSpeaking = false
        bindingActivityDic.ivToSpeak.load(R.drawable.ic_volume_up_white_24dp)
    }

    /**
     * stop() is called only while the player is playing, and release() runs in either case.
     * Setting the field to null lets the next playback and the other null checks see that no
     * player is held.
     */
    private fun stopPlayback() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Back navigation finishes only from onAdCompleted, with RESULT_OK set first.
     */
    override fun setupAds() {
        interstitialController.showInterstitial(activity, AdConfig.nativeOnEdit, object : AdCallback {
            override fun onAdSkipped() {}
            override fun onAdCompleted() {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }, "Dictionary", "key_inter_counter", AdConfig.minIntervalSeconds, true)
    }

    fun setupLanguageSpinner() {
        // Names and flags are passed together, so the two lists must have the same length and
        // order.
        val adapter = LanguageAdapter(activity, LanguageData.threeNames, LanguageData.threeFlags)
        val binding = bindingActivityDic
        binding.categorySpinner.setAdapter(adapter)
        // Restores the position last saved under SPINNER_DICTIONARY_KEY.
        binding.categorySpinner.setSelection(myPref.getIntPref(TranslationHelper.SPINNER_DICTIONARY_KEY, 3))
        binding.categorySpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A language change stops TTS and clears both texts, because the old result
                // belongs to the previous language.
                if (isSpeaking) {
                    resetSpeakIcon()
                    stopPlayback()
                }
                // Saved at once, so the next launch restores this position.
                myPref.putInt(TranslationHelper.SPINNER_DICTIONARY_KEY, position)
                binding.etText.setText("")
                binding.subtitleText.setText("")
                binding.etText.setHint(LanguageData.threeNames[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        try {
            // If tinting the spinner background fails, the error is ignored and the spinner keeps
            // its default look.
            TranslationHelper.tintDrawable(
                binding.categorySpinner.getBackground(),
                ContextCompat.getColor(activity, android.R.color.white)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Called from the lookup task's completion listener and given the binding and activity
     * explicitly. It puts the send icon back, stores the URL and shows the result.
     */
    private fun onTranslateResult(
        binding: NoteEditorBinding,
        activity: DictionaryActivity,
        result: String,
        url: String
    ) {
        binding.sendProgress.hide()
        binding.ivSend.show()
        // Stored so that sharePanel streams this URL instead of building a TTS request. An empty
        // url sends it back to speakText.
        activity.speakUrl = url
        binding.subtitleText.setText(result)
        // An empty result still clears the old text before the toast is shown.
        if (result == "") {
            ToastHelper.showToast(activity, activity.getString(R.string.toast_empty))
        }
    }

    private fun applyTheme() {
        val binding = bindingActivityDic
        // isAppMode picks one of two palettes: the first tints the existing backgrounds with
        // SRC_IN color filters, and the second replaces them with drawable resources.
        if (myPref.isAppMode) {
            binding.contentLayout.setBackgroundColor(primaryColor)
            UiHelper.applyStatusBarColor(primaryColor, activity)
            binding.optionRow8.setBackgroundColor(primaryColor)
            binding.optionRow1.getBackground()
                .setColorFilter(PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN))
            binding.pinIcon.setColorFilter(secondaryColor)
            binding.ivSend.setColorFilter(secondaryColor)
            binding.etText.setHintTextColor(secondaryColor)
            binding.etText.setTextColor(secondaryColor)
            binding.subtitleText.setTextColor(secondaryColor)
            binding.sendProgress.getIndeterminateDrawable()
                .setColorFilter(PorterDuffColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN))
            binding.speakCircle.getBackground()
                .setColorFilter(PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN))
            binding.ivToSpeak.setColorFilter(secondaryColor)
            binding.starCircle.getBackground()
                .setColorFilter(PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN))
            binding.starIcon.setColorFilter(secondaryColor)
            binding.imageView.getBackground()
                .setColorFilter(PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN))
            binding.deleteIcon.setColorFilter(secondaryColor)
            binding.colorIcon.getBackground()
                .setColorFilter(PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN))
            binding.colorIconImage.setColorFilter(secondaryColor)
        } else {
            binding.contentLayout.setBackgroundColor(secondaryColor)
            UiHelper.applyStatusBarColor(themeColor, activity)
            binding.optionRow8.setBackgroundColor(accentColor)
            binding.optionRow1.setBackgroundResource(R.drawable.round_corner)
            binding.pinIcon.setColorFilter(themeColor)
            binding.ivSend.setColorFilter(themeColor)
            binding.etText.setHintTextColor(tertiaryColor)
            binding.etText.setTextColor(tertiaryColor)
            binding.subtitleText.setTextColor(tertiaryColor)
            binding.sendProgress.getIndeterminateDrawable()
                .setColorFilter(PorterDuffColorFilter(tertiaryColor, PorterDuff.Mode.SRC_IN))
            binding.speakCircle.setBackgroundResource(R.drawable.circle_shape)
            binding.ivToSpeak.setColorFilter(themeColor)
            binding.starCircle.setBackgroundResource(R.drawable.circle_shape)
            binding.starIcon.setColorFilter(themeColor)
            binding.imageView.setBackgroundResource(R.drawable.circle_shape)
            binding.deleteIcon.setColorFilter(themeColor)
            binding.colorIcon.setBackgroundResource(R.drawable.circle_shape)
            binding.colorIconImage.setColorFilter(themeColor)
        }
    }

    /**
     * A nested class without access to the activity; it only toggles layoutTranslate through the
     * binding it is given.
     */
    class TextChangeWatcher(private val binding: NoteEditorBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Visible for any non-empty text and gone for an empty one, so clearing the result
            // hides the action row.
            binding.layoutTranslate.showIfTrueElseGone(s.length > 0)
        }
    }
}
