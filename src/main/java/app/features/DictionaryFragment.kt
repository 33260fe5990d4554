package app.features

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.adconfig.AdConfig
import app.dictionary.DictionaryLookupTask
import app.theme.UiHelper
import app.translator.TranslationHelper
import app.ui.binding.DictionaryBinding
import app.ui.viewutils.NavigationHelper
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils
import coil.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ChecklistListener
import ui.translate.HistoryViewModel

class DictionaryFragment : HiltFragmentBridge(), ChecklistListener {
    lateinit var bindingDictionary: DictionaryBinding
    private var translationTask: DictionaryLookupTask? = null
    private var mediaPlayer: MediaPlayer? = null
    private var isSpeaking = false
    lateinit var coroutineScope: CoroutineScope
    private var speakUrl = ""
    /**
     * This is registered as a field initializer because result launchers must be registered before
     * the fragment reaches STARTED; registering later throws.
     */
    private val speechLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSpeechResult(result)
        }


    private lateinit var mViewModel: HistoryViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return bindingDictionary.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationHelper.setCurrentScreen(this, "SCREEN_DICTIONARY_FRAGMENT")
        updateButtonTint()
        // The ViewModel is scoped to the activity, so it is shared with other fragments of that
        // activity.
        mViewModel =
            ViewModelProvider(requireActivity())[HistoryViewModel::class.java]

        bindingDictionary.apply {
            // Set up listeners in one place
            ivSpeakText.setOnClickListener { v -> onSpeakClicked(v) }
            btnDictionaryTextSearch.setOnClickListener { v -> onSearchClicked(v) }
            etWordInput.setOnEditorActionListener { v, actionId, event ->
                onEditorSearchAction(
                    v,
                    actionId,
                    event
                )
            }
            initBannerData(
                AdConfig.isBannerOnDetail(),
                adFrameDictionary,
                isSmallNativeOnSplash = false,
                isNativeOnDetail = false
            )
        }


    }

    private fun onSpeakClicked(view: View) {
        if (internetController.isConnected()) {
            if (TranslationHelper.hasRecordAudioPermission(activity
                )
            ) {
                startSpeechRecognition()
            } else {
                mViewModel.speechResultLiveData.value = { value -> handleStatusChange(value) }
            }
        } else {
            ToastHelper.showToast(
                this, getString(R.string.you_are_not_connect_with_internet)
            )
        }
    }

    private fun handleStatusChange(status: Int) {
        // Only page 5 (this page) starts recognition; every other value is ignored.
        if (status == 5) {
            startSpeechRecognition()
        } else {
            return
        }
    }

    private fun onSearchClicked(view: View) {
        searchWord()
    }

    @SuppressLint("RestrictedApi")
    private fun onEditorSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the search key; other actions return false, so the editor's
        // default handling still runs.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchWord()
            return true
        } else
            false
    }

    @SuppressLint("RestrictedApi")
    private fun requestTranslation() {
        try {
            bindingDictionary.apply {
                if (internetController.isConnected()) {
                    inputController.hideKeyboard(activity)
                    // The search button stays hidden while the lookup runs, and showResult makes
                    // it visible again.
                    ViewUtils.hide(btnDictionaryTextSearch)
                    // This is cleared so audio from the previous word is not kept for the new one.
                    speakUrl = ""
                    translationTask = DictionaryLookupTask(
                        dictionaryDao,
                        etWordInput.text.toString().trim(),
                        "English",
                        "en",
                        R.drawable.ic_error
                    )
                    translationTask?.setDictionaryCompleteListener { result, speakUrl ->
                        showResult(this, result, speakUrl)

                    }
                    // The same trimmed text given to the constructor is passed to execute,
                    // together with "en".
                    translationTask?.execute("en", etWordInput.text.toString().trim())
                } else {
                    ToastHelper.showToast(
                        this@DictionaryFragment, getString(R.string.you_are_not_connect_with_internet)
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun searchWord() {
        bindingDictionary.apply {
            // Empty input only shows a toast and sends no request.
            if (ViewUtils.isEditTextEmpty(this.etWordInput)) {
                ToastHelper.showToast(this@DictionaryFragment, getString(R.string.please_enter_some_text))
            } else {
                requestTranslation()
            }
        }
    }

    private fun showResult(binding: DictionaryBinding, result: String, speakUrl: String) {
        ViewUtils.show(binding.btnDictionaryTextSearch)
        // This stores the URL from the callback in the field, not in the parameter of the same
        // name.
        this@DictionaryFragment.speakUrl = speakUrl
        binding.tvResult.text = result
        // An empty result is still written, which clears the old text, and a no-result toast
        // follows.
        if (result == "") {
            ToastHelper.showToast(this@DictionaryFragment, getString(R.string.sorry_no_result_found))
        }
    }


    @SuppressLint("IntentReset")
    private fun startSpeechRecognition() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            val activities =
                activity.packageManager.queryIntentActivities(intent, 0)
            // If no recognizer is installed, nothing launches and no message is shown.
            if (activities.isNotEmpty()) {
                val sRIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                sRIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")
                sRIntent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                sRIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.say_now))
                // Only one match is requested, so handleSpeechResult reads only result[0].
                sRIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                speechLauncher.launch(sRIntent)
            }
        } catch (_: Exception) {

        }
    }

    private fun handleSpeechResult(activityResult: ActivityResult) {
        // Cancelled or failed recognition is ignored silently, and so is a missing data intent.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val threadIResult = activityResult.data ?: return
            val result = threadIResult.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS
            )
            if (result.isNullOrEmpty()) {
                ToastHelper.showToast(this@DictionaryFragment, getString(R.string.something_went_wrong))
            } else {
                if (result[0] != "") {
                    bindingDictionary.apply {
                        etWordInput.setText(result[0])
                        // The cursor moves to the end of the recognized text before the search
                        // starts.
                        etWordInput.setSelection(etWordInput.length())
                        searchWord()
                    }
                } else {
                    ToastHelper.showToast(this@DictionaryFragment, getString(R.string.please_speak_some_text))

                }

            }
        }
    }


    private fun updateButtonTint() {
        bindingDictionary.btnDictionaryTextSearch.backgroundTintList = ColorStateList.valueOf(
            UiHelper.getAccentColor()
        )
    }

    @SuppressLint("RestrictedApi")
    private fun loadSpeakIcon() {
        isSpeaking = false
        bindingDictionary.ivSpeakText.load(R.drawable.ic_speak_light)

    }

    private fun releaseMediaPlayer() {
        try {
            mediaPlayer?.apply {
                // stop() is called only while the player is playing; release() then frees it, and
                // setting it to null keeps the released player from being reused.
                if (isPlaying) {
                    stop()
                }
                release()
                mediaPlayer = null
            }
        } catch (_: Exception) {
        }
    }

    override fun onScreenHidden() {
        super.onScreenHidden()
        // Playback is torn down only while speaking, but input and result are cleared every time.
        if (isSpeaking) {
            loadSpeakIcon()
            releaseMediaPlayer()
        }
        bindingDictionary.apply {
            tvResult.text = ""
            etWordInput.setText("")

        }
    }


    override fun onItemSelected(
        name: String,
        id: Int,
        findWord: String,
        callback: ((Boolean) -> Unit)?
    ) {
        if (name == "dictionary") {
            // A positive id loads a stored entry and shows its saved text without a new lookup.
            if (id > 0) {
                coroutineScope.launch {
                    val item = dictionaryDao.getByIdSuspend(id)
                    // The lookup runs in coroutineScope, so the views are updated back on the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        bindingDictionary.apply {
                            etWordInput.setText(item.fromText)
                            tvResult.text = (item.toText)
                        }
                    }

                }
            } else {
                // Otherwise the given word goes straight to requestTranslation, skipping the
                // empty-input check in searchWord.
                bindingDictionary.etWordInput.setText(findWord)
                requestTranslation()
            }
        }
    }
}
