/*
 * Translates text between two languages picked on spinners, shows the result, and can copy, share
 * or read it aloud. A translate click goes through the interstitial controller first, and its
 * completion callback runs translateInput. translateInput shows the loading state and passes the
 * text and both language codes to requestTranslation. The answer comes back through
 * onTranslationResult, which displays it and inserts or updates a Translation record through
 * checklistDao on scope; requestId, set by loadScreen, decides which. Reading aloud splits the
 * result into segments through TranslationHelper and plays them one after another on a single
 * MediaPlayer. The skip flags must be raised before spinner positions are set from code, so that
 * the next selection callback is ignored.
 */
package app.features

import ads.AdCallback
import coil.Coil
import coil.request.ImageRequest
import listeners.FeatureScreenListener
import app.adconfig.AdConfig
import app.adconfig.AdType
import app.translator.LanguageData
import app.translator.TranslationHelper
import app.ui.binding.ScrollFormBinding
import app.ui.fonts.LanguageAdapter
import app.ui.viewutils.AnalyticsLogger
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.animatePulse
import app.ui.viewutils.ViewUtils.appendText
import app.ui.viewutils.ViewUtils.applyIconTint
import app.ui.viewutils.ViewUtils.copyToClipboard
import app.ui.viewutils.ViewUtils.focusAndMoveCursorToEnd
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.isTextViewEmpty
import app.ui.viewutils.ViewUtils.show
import app.ui.viewutils.ViewUtils.validateNotEmpty
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import data.model.Translation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.translate.HistoryViewModel

/**
 * Hilt injection target that also acts as a FeatureScreenListener. The overridden refresh,
 * onTranslationResult and loadScreen are never called from inside this class, so they are entry
 * points used from outside it.
 */
@AndroidEntryPoint
class TranslationFragment : HiltWrapperDialogFragment(), FeatureScreenListener {
    /**
     * Must be assigned before onCreateView runs, because that method returns its root and every
     * view access below goes through it.
     */
    lateinit var bindingTranslation: ScrollFormBinding
    /**
     * Position in audioSegments of the segment being played. onSpeakClick resets it to 0, and
     * startSpeaking and playNextSegment advance it.
     */
    private var currentIndex = 0
    /**
     * True from startSpeaking until stopSpeaking. speakText uses it to make the speak button a
     * toggle, and both spinner listeners check it to stop playback when the language changes.
     */
    private var isSpeaking = false
    /**
     * At most one player exists at a time. playAudio releases the previous one through
     * stopMediaPlayer before creating the next, and stopMediaPlayer sets this back to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Runs the checklistDao calls in onTranslationResult and loadScreen off the view code.
     */
    lateinit var scope: CoroutineScope
    /**
     * Dispatcher that loadScreen switches to before it writes the loaded record into the views.
     */
    lateinit var mainScope: CoroutineDispatcher
    private lateinit var mViewModel: HistoryViewModel
    /**
     * While a flag is true, the next selection callback of its spinner that passes the
     * equal-language check returns early and clears the flag. This stops selections made from code
     * from clearing text or rewriting the saved positions.
     */
    var skipSourceSelection: Boolean = false
    var skipTargetSelection: Boolean = false
    /**
     * Written by TargetLanguageListener: false when the new target language has an empty speak
     * code, true otherwise.
     */
    private var speakEnabled: Boolean = true
    /**
     * Segments of the result text returned by TranslationHelper.translateInBackground. An empty
     * list means nothing has been fetched yet, which makes startSpeaking request the segments.
     */
    private var audioSegments: ArrayList<String> = arrayListOf()
    /**
     * Stays -1 until loadScreen loads a record with an id above 0. While set, a saved
     * result carries this id, and ClearIconWatcher keeps the clear icon hidden.
     */
    var requestId: Int = -1
        private set

    /**
     * Created as a property initializer so the launcher is registered before the fragment starts,
     * which the Activity Result API requires. Every recognizer result is routed to onSpeechResult.
     */
    private val speechLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onSpeechResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Nothing is inflated here; the view is whatever bindingTranslation already holds.
        return bindingTranslation.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(requireContext(), "SCREEN_TRANSLATION_FRAGMENT")
        // The view model is scoped to the activity, so speechResultLiveData is shared with the
        // host, which can invoke the callback stored in onVoiceInputClick.
        mViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        initResultIcons()
        val b = bindingTranslation
        setAdParams(
            AdConfig.nativeOnHome,
            b.adFrameTranslaton,
            AdType.AD_TYPE_NATIVE_MEDIUM_CTA_BOTTOM,
            "TRANSLATION",
            true,
            true,
            false
        )

        // Both spinners use one adapter, so a single position indexes languageNames, languageCodes
        // and speakCodes in LanguageData for either spinner.
        val adapter = LanguageAdapter(
            requireActivity(),
            LanguageData.languageNames,
            LanguageData.languageFlags
        )
        b.spinner1.adapter = adapter
        b.spinner2.adapter = adapter
        // Runs after both adapters are set, because setSelection needs the items to exist.
        initLanguageSpinners()
        // The watcher reads requestId through the fragment reference, so records opened by
        // loadScreen keep the clear icon hidden.
        b.etTranslationText.addTextChangedListener(ClearIconWatcher(b, this))
        b.ivCleartext.setOnClickListener { clearInput(it) }
        b.ivVoiceInput.setOnClickListener { onVoiceInputClick(it) }
        b.btnTranslateText.setOnClickListener { onTranslateClick(it) }
        b.ivCancelResult.setOnClickListener { onClearResultClick(it) }
        b.ivCopyResult.setOnClickListener { onCopyClick(it) }
        b.ivShareResult.setOnClickListener { onShareClick(it) }
        b.ivSpeakResult.animatePulse { onSpeakClick(it) }
        b.ivSwapLanguages.setOnClickListener { swapLanguages(it) }
    }

    /**
     * Playback is stopped whenever the fragment pauses, so audio does not keep running after the
     * screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopSpeaking()
    }

    override fun refresh() {
        clearResultViews()
    }

    /**
     * A null translation is treated as a failure, and an empty one gets the same toast. Either way
     * the loading animation is hidden and the translate button returns. Only a non-empty result is
     * shown and saved.
     */
    override fun onTranslationResult(translation: String?) {
        if (translation != null) {
            val b = bindingTranslation

            b.lottieLoadingTranslation.hide()
            b.btnTranslateText.show()

            if (translation.isEmpty()) {
                ToastHelper.showToast(requireContext(), getString(2131886560))
            } else {
                b.tvResultText.text = translation
                // Names, codes and positions are read from the spinners and the input box when the
                // result arrives. If requestId is still -1, a new record is inserted with id 0.
                // After loadScreen(..., 7, ...), every later result updates record 7 instead.
                scope.launch {
                    if (requestId == -1) {
                        // Arguments follow this order: source name, text, code and position twice;
                        // then target name, text, code and position twice; then the feature type
                        // and a timestamp.
                        val translate = Translation(
                            0,
                            LanguageData.languageNames[b.spinner1.selectedItemPosition],
                            b.etTranslationText.text.toString(),
                            LanguageData.languageCodes[b.spinner1.selectedItemPosition],
                            b.spinner1.selectedItemPosition,
                            b.spinner1.selectedItemPosition,
                            LanguageData.languageNames[b.spinner2.selectedItemPosition],
                            translation,
                            LanguageData.languageCodes[b.spinner2.selectedItemPosition],
                            b.spinner2.selectedItemPosition,
                            b.spinner2.selectedItemPosition,
                            TranslationHelper.FEATURE_TYPE_ONE,
                            TranslationHelper.getCurrentDateTime()
                        )
                        checklistDao.insert(translate)
                    } else {
                        // This branch carries requestId as the record id, so it refers to the
                        // record loaded in loadScreen.
                        val translate = Translation(
                            requestId,
                            LanguageData.languageNames[b.spinner1.selectedItemPosition],
                            b.etTranslationText.text.toString(),
                            LanguageData.languageCodes[b.spinner1.selectedItemPosition],
                            b.spinner1.selectedItemPosition,
                            b.spinner1.selectedItemPosition,
                            LanguageData.languageNames[b.spinner2.selectedItemPosition],
                            translation,
                            LanguageData.languageCodes[b.spinner2.selectedItemPosition],
                            b.spinner2.selectedItemPosition,
                            b.spinner2.selectedItemPosition,
                            TranslationHelper.FEATURE_TYPE_ONE,
                            TranslationHelper.getCurrentDateTime()
                        )
                        checklistDao.update(translate)
                    }
                }
            }
        } else {
            bindingTranslation.lottieLoadingTranslation.hide()
            bindingTranslation.btnTranslateText.show()
            showErrorMessage()
        }
    }

    private fun showErrorMessage() {
        // Uses the same string resource as the empty-result toast in onTranslationResult, so a
        // null result and an empty result show the same message.
        ToastHelper.showToast(requireContext(), getString(2131886560))
    }

    private fun initResultIcons() {
        // Initialize images
        val b = bindingTranslation
        b.ivCopyResult.applyIconTint()
        b.ivCancelResult.applyIconTint()
        b.ivShareResult.applyIconTint()
        b.ivSpeakResult.applyIconTint()
        b.ivSwapLanguages.applyIconTint()
        // The translate button takes its tint from the theme color in pref rather than from the
        // layout.
        b.btnTranslateText.backgroundTintList =
            ColorStateList.valueOf(pref.themeColor)
    }

    private fun clearInput(view: View) {
        // Clearing the text also runs ClearIconWatcher, which hides the clear icon once the text
        // is empty.
        bindingTranslation.etTranslationText.setText("")
    }

    /**
     * Swaps the two positions using a temporary copy. Neither skip flag is raised, so the
     * selection callbacks this causes go through the listeners' normal checks, including the
     * equal-language revert and saving the new positions.
     */
    private fun swapLanguages(view: View) {
        val toSpinnerPosition = bindingTranslation.spinner1.selectedItemPosition
        bindingTranslation.spinner1.setSelection(bindingTranslation.spinner2.selectedItemPosition)
        bindingTranslation.spinner2.setSelection(toSpinnerPosition)
    }

    private fun onVoiceInputClick(view: View) {
        if (TranslationHelper.hasRecordAudioPermission(requireActivity())) {
            startSpeechRecognition()
        } else {
            // Without the record permission, recognition is deferred until the host reports the
            // grant with page 3, this page.
            mViewModel.speechResultLiveData.value = { resultCode: Int ->
                onVoiceResultCode(resultCode)
            }
        }
    }

    private fun onVoiceResultCode(resultCode: Int) {
        // Any other result code leaves recognition unstarted.
        if (resultCode == 3) {
            startSpeechRecognition()
        }
    }

    private fun startSpeechRecognition() {
        try {
            val b = bindingTranslation
            // Checks whether any activity can handle speech recognition before launching one. If
            // none can, a toast names the source language instead.
            val activities = requireActivity().packageManager
                .queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
            if (activities.isNotEmpty()) {
                val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                // Recognition uses the source spinner's language code. For example, with spinner1
                // at its default 21, EXTRA_LANGUAGE is languageCodes[21].
                speechIntent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    LanguageData.languageCodes[b.spinner1.selectedItemPosition]
                )
                speechIntent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(2131886486))
                // Only the single best guess is requested, which is why onSpeechResult reads only
                // index 0.
                speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                speechLauncher.launch(speechIntent)
            } else {
                val msg = getString(2131886569) +
                        " " + LanguageData.languageNames[b.spinner1.selectedItemPosition]

                ToastHelper.showToast(
                    requireContext(),
                    msg
                )
            }
        } catch (e: Exception) {
            // Speech recognition is optional; failures are ignored
        }
    }

    private fun onSpeechResult(result: ActivityResult) {
        // A cancelled or failed recognition, or an OK result with no data, does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data: Intent ->
                val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (matches.isNullOrEmpty()) {
                    ToastHelper.showToast(requireContext(), getString(2131886560))
                } else {
                    val bestMatch = matches[0]
                    if (bestMatch != "") {
                        val b = bindingTranslation
                        // The recognized text is appended to what is already typed rather than
                        // replacing it. translateInput is then called directly, skipping
                        // translateText's empty check and the interstitial.
                        b.etTranslationText.appendText(bestMatch)
                        b.etTranslationText.focusAndMoveCursorToEnd()
                        translateInput()
                    } else {
                        ToastHelper.showToast(requireContext(), getString(2131886450))
                    }
                }
            }
        }
    }

    private fun onTranslateClick(view: View) {
        translateText()
    }

    /**
     * Resets the input, the result and the result panel, and brings back the voice and translate
     * buttons. Playback is not touched here.
     */
    private fun clearResultViews() {
        val b = bindingTranslation
        b.ivVoiceInput.show()
        b.btnTranslateText.show()
        b.etTranslationText.setText("")
        b.tvResultText.setText("")
        b.clResultLayout.hide()

    }

    /**
     * Unlike clearResultViews, this keeps the typed input but stops any playback of the result
     * being removed.
     */
    private fun onClearResultClick(view: View) {
        val b = bindingTranslation
        b.tvResultText.setText("")
        b.clResultLayout.hide()
        b.btnTranslateText.show()
        stopSpeaking()
    }

    private fun onCopyClick(view: View) {
        val t = bindingTranslation.tvResultText
        // The copy, share and speak handlers all show the same toast when the result view is
        // empty, and act only on non-empty text.
        if (!t.isTextViewEmpty()) t.text.toString().copyToClipboard(requireActivity())
        else ToastHelper.showToast(requireContext(), 2131886546)
    }

    private fun onShareClick(view: View) {
        val t = bindingTranslation.tvResultText
        if (t.isTextViewEmpty()) ToastHelper.showToast(requireContext(), 2131886546)
        else TranslationHelper.shareText(requireActivity(), t.text.toString())
    }
    
    private fun onSpeakClick(view: View) {
        val t = bindingTranslation.tvResultText
        if (t.isTextViewEmpty()) ToastHelper.showToast(requireContext(), 2131886546)
        else {
            // Resetting the index and emptying the segments makes startSpeaking fetch fresh
            // segments for the current text. If audio is already playing, speakText stops it
            // instead of starting again.
            currentIndex = 0
            audioSegments = arrayListOf()
            val b = bindingTranslation
            speakText(
                t.text.toString().trim(),
                LanguageData.languageNames[b.spinner2.selectedItemPosition],
                LanguageData.speakCodes[b.spinner2.selectedItemPosition]
            )
        }
    }

    /**
     * Needs connectivity. It hides the translate button and shows the loading animation, the
     * result panel and the loading dialog before sending the request. onTranslationResult later
     * hides the animation and brings the button back.
     */
    private fun translateInput() {
        try {
            val b = bindingTranslation
            if (internetController.isInternetAvailable()) {
                b.btnTranslateText.hide()
                b.lottieLoadingTranslation.show()
                b.clResultLayout.show()
                loadingDialog.show(requireActivity())
                val inputText: String = b.etTranslationText.text.toString()
                val lang1 = LanguageData.languageCodes[b.spinner1.selectedItemPosition]
                val lang2 = LanguageData.languageCodes[b.spinner2.selectedItemPosition]
                // Both codes are read from the spinner positions at send time, through the same
                // LanguageData index as everywhere else.
                requestTranslation(inputText, lang1, lang2)
            } else {
                ToastHelper.showToast(requireContext(), getString(2131886446))
            }
        } catch (e: Exception) {
            // Translation request failures are ignored
        }
    }
    private fun translateText() {
        val b = bindingTranslation
        // A true result from validateNotEmpty is treated here as empty input, which gets a toast
        // and no request.
        if (b.etTranslationText.validateNotEmpty()) {
            ToastHelper.showToast(requireContext(), getString(2131886414))
        } else {
            // Any playback of the previous result is stopped before a new translation is
            // requested.
            stopSpeaking()
            stopMediaPlayer()
            if (internetController.isInternetAvailable()) {
                // translateInput runs only from onAdCompleted. onAdDisplayed does nothing.
                interstitialController.showInterstitial(
                    requireActivity(),
                    AdConfig.bannerOnSearch,
                    object : AdCallback {
                        override fun onAdDisplayed() {}
                        override fun onAdCompleted() {
                            translateInput()
                        }
                    },
                    "TRANSLATION",
                    "key_inter_counter",
                    AdConfig.minIntervalSeconds,
                    true
                )
            } else {
                ToastHelper.showToast(requireContext(), 2131886275)
            }
        }
    }

    // Initialize Spinners
    private fun initLanguageSpinners() {
        val b = bindingTranslation
        // Set before the saved positions are applied so the resulting first callbacks are skipped.
        // 21 and 0 are used when no position has been saved.
        skipSourceSelection = true
        skipTargetSelection = true
        b.spinner1.setSelection(pref.getIntPref(TranslationHelper.SPINNER_FROM_KEY, 21))
        b.spinner2.setSelection(pref.getIntPref(TranslationHelper.SPINNER_TO_KEY, 0))

        // Set item selection listeners
        b.spinner1.onItemSelectedListener = SourceLanguageListener(b, this)
        // Listeners are attached only after the saved positions are applied, and the skip flags
        // absorb the first callbacks those selections produce.
        b.spinner2.onItemSelectedListener = TargetLanguageListener(b, this)
    }

    /**
     * On the first call, audioSegments is empty, so the segments are fetched in the background and
     * index 0 is played once they arrive; an empty list plays nothing. On later calls, the index
     * moves forward and the next segment plays. With three segments, indices 0, 1 and 2 play in
     * turn.
     */
    private fun startSpeaking(word: String, to: String) {
        isSpeaking = true
        if (audioSegments.isEmpty()) {
            TranslationHelper.translateInBackground(word) { segments: ArrayList<String> ->
                if (segments.isNotEmpty()) {
                    audioSegments = segments
                    if (currentIndex < segments.size) {
                        playAudio(audioSegments[currentIndex], to)
                    }
                }
            }
        } else if (audioSegments.isNotEmpty()) {
            currentIndex++
            if (currentIndex < audioSegments.size) {
                playAudio(audioSegments[currentIndex], to)
            }
        }
    }

    private fun speakText(text: String, languageName: String, to: String) {
        // An empty speak code means the target language cannot be spoken, so a toast names that
        // language instead.
        if (to == "") {
            val msg = getString(2131886576) +
                    " " + languageName
            ToastHelper.showToast(
                requireContext(),
                msg
            )
        } else {
            // When audio is already playing, the button stops it; otherwise it switches the icon
            // and starts.
            if (isSpeaking) {
                stopSpeaking()
                stopMediaPlayer()
            } else {
                // Show the active speaker icon
                val speakIcon = bindingTranslation.ivSpeakResult
                Coil.imageLoader(speakIcon.context).enqueue(
                    ImageRequest.Builder(speakIcon.context).data(2131231031).target(speakIcon).build()
                )
                startSpeaking(text, to)
            }
        }
    }

    private fun stopSpeaking() {
        // Does nothing unless speech is active. Otherwise it clears the flag, restores the idle
        // icon and releases the player.
        if (isSpeaking) {
            isSpeaking = false
            // Show the idle speaker icon
            val speakIcon = bindingTranslation.ivSpeakResult
            Coil.imageLoader(speakIcon.context).enqueue(
                ImageRequest.Builder(speakIcon.context).data(2131231040).target(speakIcon).build()
            )
            stopMediaPlayer()
        }
    }

    private fun stopMediaPlayer() {
        try {
            // A player is stopped only while it is playing, but it is always released and then
            // dropped. This makes repeated calls harmless once the field is null.
            mediaPlayer?.apply {
                if (isPlaying) stop()
                release()
            }
            mediaPlayer = null
        } catch (e: Exception) {
            // Releasing an invalid player state is ignored
        }
    }

    private fun playAudio(text: String, to: String) {
        try {
            if (internetController.isInternetAvailable()) {
                // Removes the two bracketed markers and flattens line breaks to spaces. " \n" is
                // replaced before a bare "\n", so "a \nb" becomes "a b" and not "a  b".
                var cleanedText = text
                if (cleanedText.contains("(generic term)")) {
                    cleanedText = Regex("\\(generic term\\)").replace(cleanedText, "")
                }
                if (cleanedText.contains("(antonym)")) {
                    cleanedText = Regex("\\(antonym\\)").replace(cleanedText, "")
                }
                if (cleanedText.contains(" \n")) {
                    cleanedText = Regex(" \\n").replace(cleanedText, " ")
                }
                if (cleanedText.contains("\n")) {
                    cleanedText = Regex("\\n").replace(cleanedText, " ")
                }
                // The previous player is released before a new one is created, so only one stream
                // plays at a time.
                stopMediaPlayer()
                ToastHelper.showToast(requireContext(), getString(2131886476))
                val player = MediaPlayer()
                mediaPlayer = player
                // The audio source is a URL built by TranslationHelper.buildTtsUrl from the
                // cleaned segment and the speak code.
                player.setDataSource(requireActivity(), Uri.parse(TranslationHelper.buildTtsUrl(cleanedText, to)))
                try {
                    // Both listeners are set before prepareAsync, so the prepare callback starts
                    // playback and the completion callback moves on to the next segment.
                    mediaPlayer?.setOnCompletionListener { mp -> playNextSegment(to, mp) }
                    mediaPlayer?.setOnPreparedListener { mp -> startPlayback(mp) }
                    mediaPlayer?.prepareAsync()
                } catch (e: Exception) {
                    // Preparation failures are ignored
                }
            } else {
                ToastHelper.showToast(requireContext(), 2131886446)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun playNextSegment(to: String, mp: MediaPlayer?) {
        // Moves to the next segment after one finishes. An empty segment ends the whole sequence,
        // even if later segments exist. With ["a", "", "b"], only "a" is spoken.
        currentIndex++
        if (currentIndex < audioSegments.size) {
            val data = audioSegments[currentIndex]
            if (data.isNotEmpty()) {
                playAudio(data, to)
            } else {
                stopSpeakingIfActive()
            }
        } else {
            stopSpeakingIfActive()
        }
    }

    private fun startPlayback(mp: MediaPlayer) {
        mp.start()
    }

    private fun stopSpeakingIfActive() {
        // Guard used after the last segment, or at an empty one, so that stopSpeaking's icon
        // change runs only while speech is active.
        if (isSpeaking) stopSpeaking()
    }

    override fun loadScreen(
        name: String,
        checklistId: Int,
        findWord: String,
        callback: ((Boolean) -> Unit)?
    ) {
        val b = bindingTranslation
        // Only ids above 0 load a record. requestId is set before the fetch, so a result that
        // arrives during the load is already saved as an update to that id.
        if (checklistId > 0) {
            requestId = checklistId
            scope.launch {
                val checklist = checklistDao.getByIdSuspend(requestId)
                // The record is read on scope, and the views are changed only after switching to
                // mainScope.
                withContext(mainScope) {
                    // Raising both skip flags stops the loaded positions from clearing the
                    // restored text or overwriting the saved positions. Setting the text runs
                    // ClearIconWatcher, which keeps the clear icon hidden because requestId is now
                    // at least 1.
                    skipSourceSelection = true
                    skipTargetSelection = true
                    b.spinner2.setSelection(checklist.toFlag)
                    b.spinner1.setSelection(checklist.fromFlag)
                    b.etTranslationText.setText(checklist.fromText)
                    b.etTranslationText.focusAndMoveCursorToEnd()
                    b.tvResultText.text = checklist.toText
                    b.btnTranslateText.show()
                    b.clResultLayout.show()
                }
            }
        }
    }

    /**
     * Toggles the clear icon as the input changes.
     */
    private class ClearIconWatcher(
        private val binding: ScrollFormBinding,
        private val fragment: TranslationFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            fun handleTextInputChanged(s: CharSequence?) {
                val translation = s.toString()
                // The icon appears only when there is text, the icon is GONE and no record is
                // loaded (requestId below 1). It hides again when the text becomes empty while the
                // icon is VISIBLE. For example, typing "h" on a new screen shows the icon, and
                // deleting it hides the icon.
                if (translation.length > 0 && binding.ivCleartext.visibility == View.GONE && fragment.requestId < 1) binding.ivCleartext.show()
                else if (translation.length == 0 && binding.ivCleartext.visibility == View.VISIBLE)
                    binding.ivCleartext.hide()
            }
            handleTextInputChanged(s)
        }
    }

    /**
     * Handles source language picks in this order: focus cleanup, the equal-language revert, the
     * skip flag, stopping playback, and finally saving and clearing.
     */
    private class SourceLanguageListener(
        private val binding: ScrollFormBinding,
        private val fragment: TranslationFragment
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            if (binding.spinner2.isActivated)
                binding.spinner2.clearFocus()
            // Choosing the language already selected on the other spinner reverts to the saved
            // position. This check runs before the skip flag is consumed.
            // With none saved, it reverts to 21, where the page starts.
            if (position == binding.spinner2.selectedItemPosition) {
                ToastHelper.showToast(fragment.requireContext(), 2131886496)
                binding.spinner1.setSelection(fragment.pref.getIntPref(TranslationHelper.SPINNER_FROM_KEY, 21))
                return
            }
            if (fragment.skipSourceSelection) {
                fragment.skipSourceSelection = false
                return
            }
            if (fragment.isSpeaking) {
                fragment.stopSpeaking()
                fragment.stopMediaPlayer()
            }
            // Reselecting the saved source language changes nothing. A different language is
            // saved, and both the input and the result are cleared, because they belong to the old
            // language.
            if (fragment.pref.getIntPref(TranslationHelper.SPINNER_FROM_KEY, 0) != position) {
                fragment.pref.putInt(TranslationHelper.SPINNER_FROM_KEY, position)
                binding.etTranslationText.setText("")
                binding.tvResultText.text = ""
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Mirrors SourceLanguageListener for the target spinner. A new target clears only the result,
     * keeps the typed input and updates the speaker icon.
     */
    private class TargetLanguageListener(
        private val binding: ScrollFormBinding,
        private val fragment: TranslationFragment
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Same rule as the source spinner, reverting to the saved target position, or 0 when
            // none is saved.
            if (position == binding.spinner1.selectedItemPosition) {
                ToastHelper.showToast(fragment.requireContext(), 2131886496)
                binding.spinner2.setSelection(fragment.pref.getIntPref(TranslationHelper.SPINNER_TO_KEY, 0))
                return
            }
            if (fragment.skipTargetSelection) {
                fragment.skipTargetSelection = false
                return
            }
            if (fragment.isSpeaking) {
                fragment.stopSpeaking()
                fragment.stopMediaPlayer()
            }
            // Reselecting the saved target changes nothing. Otherwise the new position is saved,
            // speakEnabled and the icon are set from that language's speak code, and the now
            // outdated result is cleared.
            if (fragment.pref.getIntPref(TranslationHelper.SPINNER_TO_KEY, 0) != position) {
                fragment.pref.putInt(TranslationHelper.SPINNER_TO_KEY, position)
                // Speaker icon reflects whether the target language can be spoken
                val speakIcon = binding.ivSpeakResult
                if(LanguageData.speakCodes[position] == "") {
                    fragment.speakEnabled = false
                    Coil.imageLoader(speakIcon.context).enqueue(
                        ImageRequest.Builder(speakIcon.context).data(2131231041).target(speakIcon).build()
                    )
                } else {
                    fragment.speakEnabled = true
                    Coil.imageLoader(speakIcon.context).enqueue(
                        ImageRequest.Builder(speakIcon.context).data(2131231040).target(speakIcon).build()
                    )
                }
                binding.tvResultText.text = ""
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}
