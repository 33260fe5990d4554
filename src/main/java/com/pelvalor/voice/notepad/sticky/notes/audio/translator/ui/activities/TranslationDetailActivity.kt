/*
 * Shows one saved translation entry, looked up by an id passed in the launching intent, and lets
 * the user share, copy, delete or listen to its translated text. onCreate sets the layout, tints
 * the controls and wires their listeners. loadTranslationFromIntent then reads the row on the IO
 * dispatcher and fills the views on the main thread. Taps go through onClick to handleButtonClick,
 * which dispatches on the view id. Speech runs from speakText to startPlayback to
 * prepareMediaPlayer, sharing the mediaPlayer and isSpeaking fields; releasePlayer frees the
 * player on stop, delete, pause and destroy.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import app.ui.binding.NoteDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.viewutils.ToastHelper
import app.translator.LanguageData
import app.translator.TranslationHelper

class TranslationDetailActivity : TranslationDetailActivityBase(), View.OnClickListener {
    private var clipboardManager: ClipboardManager? = null
    /**
     * The current player, or null when there is none; startPlayback calls releasePlayer before
     * creating a new one, so at most one player exists at a time.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by speakText when a request starts and cleared by stopSpeaking or onPause; it decides
     * whether the next tap on the speak control starts or stops speech, and it guards the player
     * callbacks.
     */
    private var isSpeaking = false
    private var sourceIndex = 0
    /**
     * Id of the shown entry; 0 means none was passed, and both loading and deleting are skipped
     * unless it is above 0.
     */
    private var historyId = 0
    /**
     * Language name and code used for speech, filled from the entry's target-language fields; an
     * empty code blocks speech with a toast naming the language.
     */
    private var sourceLanguageName: String = ""
    private var sourceLanguageCode: String = ""
    /**
     * Copies the entry's toSpeak flag so onResume can redraw the enabled or disabled speaker icon.
     */
    var speakEnabled = true
    lateinit var bindingTransDetails: NoteDetailBinding

    private fun getBinding(): NoteDetailBinding = bindingTransDetails

    /**
     * Closes the screen; the back icon reaches this through onBackClicked.
     */
    override fun setupAds() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = getBinding()
        setContentView(binding.rootLayout)
        clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Styling and listeners are set up first. The entry's text arrives later from the
        // background read, so the text views stay empty until it returns.
        setupUi(binding)
        loadTranslationFromIntent(binding)
    }

    /**
     * Applies primaryColor to four icons, the status bar, the export panel and two panel
     * backgrounds, then routes four panels to onClick; the back icon uses its own lambda instead.
     */
    private fun setupUi(binding: NoteDetailBinding) {
        val color = primaryColor
        TranslationHelper.tintImageView(binding.ivToDelete, color)
        TranslationHelper.tintImageView(binding.ivToShare, color)
        TranslationHelper.tintImageView(binding.ivToCopy, color)
        TranslationHelper.tintImageView(binding.ivToSpeak, color)
        TranslationHelper.applyStatusBarColor(activity, color)

        binding.exportPanel.setBackgroundColor(color)
        TranslationHelper.tintDrawable(binding.deletePanel.background, color)
        TranslationHelper.tintDrawable(binding.restorePanel.background, color)

        binding.timePanel.setOnClickListener(this)
        binding.sharePanel.setOnClickListener(this)
        binding.pinPanel.setOnClickListener(this)
        binding.repeatPanel.setOnClickListener(this)
        binding.backIcon.setOnClickListener { onBackClicked(this, it) }
    }

    private fun loadTranslationFromIntent(binding: NoteDetailBinding) {
        // Without extras nothing is loaded, but the header is still hidden below.
        val extras = intent.extras ?: return
        historyId = extras.getInt(TranslationHelper.ITEM, 0)
        if (historyId > 0) {
            // Read the saved entry in the background, then fill the views on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                // The suspend DAO read runs on the IO dispatcher; every view write waits for the
                // Main context below.
                val item = checkListDao.getByIdSuspend(historyId)
                withContext(Dispatchers.Main) {
                    sourceIndex = extras.getInt(TranslationHelper.ITEM_POSITION)
                    binding.titleText.text = item.fromText
                    binding.timeText.text = item.toText
                    sourceLanguageName = item.toLang
                    sourceLanguageCode = item.toCode
                    binding.dateText.text = item.fromLanguage
                    binding.labelText.text = item.toLang

                    // Each flag index is checked against the icon list size before indexing, so an
                    // out-of-range value leaves the flag view unchanged; with 100 icons, for
                    // example, index 100 is skipped.
                    if (item.fromFlag < LanguageData.flagIcons().size) {
                        Coil.imageLoader(binding.ivFromLanguageFlag.context).enqueue(
                            ImageRequest.Builder(binding.ivFromLanguageFlag.context)
                                .data(LanguageData.flagIcons()[item.fromFlag])
                                .target(binding.ivFromLanguageFlag)
                                .build()
                        )
                    }
                    if (item.toFlag < LanguageData.flagIcons().size) {
                        Coil.imageLoader(binding.ivToLanguageFlag.context).enqueue(
                            ImageRequest.Builder(binding.ivToLanguageFlag.context)
                                .data(LanguageData.flagIcons()[item.toFlag])
                                .target(binding.ivToLanguageFlag)
                                .build()
                        )
                    }
                    // Only the value 1 marks speech as available. Any other value stores false and
                    // shows the disabled icon.
                    if (item.toSpeak == 1) {
                        speakEnabled = true
                        Coil.imageLoader(binding.ivToSpeak.context).enqueue(
                            ImageRequest.Builder(binding.ivToSpeak.context)
                                .data(R.drawable.ic_speaker)
                                .target(binding.ivToSpeak)
                                .build()
                        )
                    } else {
                        speakEnabled = false
                        Coil.imageLoader(binding.ivToSpeak.context).enqueue(
                            ImageRequest.Builder(binding.ivToSpeak.context)
                                .data(R.drawable.ic_speaker_disable)
                                .target(binding.ivToSpeak)
                                .build()
                        )
                    }
                }
            }
        }
        // The header is hidden at once, without waiting for the background read.
        binding.headerLayout.visibility = View.GONE
    }

    override fun onClick(view: View) {
        handleButtonClick(view.id)
    }

    /**
     * Text is trimmed before each action, so text that is only whitespace is treated as empty.
     */
    private fun handleButtonClick(id: Int) {
        val binding = getBinding()
        when (id) {
            R.id.sharePanel -> shareText(binding.timeText.text.toString().trim())
            R.id.tagPanel -> copyToClipboard(binding.timeText.text.toString().trim())
            // Playback is stopped and the player freed before the row is deleted and the screen
            // closed, so no player outlives the activity.
            R.id.remindPanel -> {
                if (isSpeaking) {
                    stopSpeaking()
                    releasePlayer()
                }
                if (historyId > 0) {
                    checkListDao.deleteById(historyId)
                }
                finish()
            }
            R.id.repeatPanel -> speakText(
                binding.timeText.text.toString().trim(),
                sourceLanguageName,
                sourceLanguageCode
            )
        }
    }

    /**
     * Empty text only shows a toast. The chooser opens only when some app can handle ACTION_SEND
     * with text/plain, and any exception is dropped without feedback.
     */
    private fun shareText(text: String) {
        if (text.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.enter_text))
            return
        }
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "")
            intent.putExtra(Intent.EXTRA_TEXT, text)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(intent, getString(R.string.share_result)))
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Works as a toggle after two guards. From idle, a tap sets isSpeaking, shows the pause icon
     * and starts playback; a second tap while loading or playing restores the speaker icon and
     * frees the player.
     */
    private fun speakText(text: String, languageName: String, languageCode: String) {
        if (text.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.speak_emptylst))
            return
        }
        if (languageCode.isEmpty()) {
            ToastHelper.showToast(this, "${getString(R.string.no_voice_msg)} $languageName")
            return
        }
        if (isSpeaking) {
            stopSpeaking()
            releasePlayer()
        } else {
            isSpeaking = true
            Coil.imageLoader(getBinding().ivToSpeak.context).enqueue(
                ImageRequest.Builder(getBinding().ivToSpeak.context)
                    .data(R.drawable.ic_pause)
                    .target(getBinding().ivToSpeak)
                    .build()
            )
            startPlayback(text, languageCode)
        }
    }

    private fun startPlayback(text: String, languageCode: String) {
        try {
            if (internetController.isInternetAvailable()) {
                // Any earlier player is released before a new one is created for this request.
                releasePlayer()
                ToastHelper.showToast(this, getString(R.string.connecting))
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(
                    activity,
                    Uri.parse(TranslationHelper.buildTtsUrl(text, languageCode))
                )
                // prepareAsync() fetches the stream from the network without blocking the main
                // thread, and the player is only touched from the main thread.
                prepareMediaPlayer(this)
            } else {
                // Offline, the flag and the icon are reset at once, so the next tap starts a fresh
                // attempt.
                stopSpeaking()
                ToastHelper.showToast(this, getString(R.string.connect_internet))
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * stop() is called only while playing; release() always follows and the field is cleared, so
     * later calls do nothing until a new player exists.
     */
    private fun releasePlayer() {
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                player.stop()
            }
            player.release()
            mediaPlayer = null
        }
    }

    /**
     * Resets only the flag and the icon, leaving the player alone; callers that must free it call
     * releasePlayer as well.
     */
    private fun stopSpeaking() {
        isSpeaking = false
        Coil.imageLoader(getBinding().ivToSpeak.context).enqueue(
            ImageRequest.Builder(getBinding().ivToSpeak.context)
                .data(R.drawable.ic_speaker)
                .target(getBinding().ivToSpeak)
                .build()
        )
    }

    private fun copyToClipboard(text: String) {
        if (text.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.no_text_copy))
            return
        }
        // The clipboard service is fetched once in onCreate; if it is missing, an error toast
        // replaces the copy.
        val manager = clipboardManager
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("copyText", text))
            ToastHelper.showToast(this, getString(R.string.copied_to_clipboard))
        } else {
            ToastHelper.showToast(this, getString(R.string.combo_clipboard_error))
        }
    }

    override fun onResume() {
        super.onResume()
        val binding = getBinding()
        // Redraws the speaker icon from speakEnabled, replacing a pause icon that may have been
        // left showing when the screen paused.
        if (speakEnabled) {
            Coil.imageLoader(binding.ivToSpeak.context).enqueue(
                ImageRequest.Builder(binding.ivToSpeak.context)
                    .data(R.drawable.ic_speaker)
                    .target(binding.ivToSpeak)
                    .build()
            )
        } else {
            Coil.imageLoader(binding.ivToSpeak.context).enqueue(
                ImageRequest.Builder(binding.ivToSpeak.context)
                    .data(R.drawable.ic_speaker_disable)
                    .target(binding.ivToSpeak)
                    .build()
            )
        }
    }

    override fun onPause() {
        // The flag is cleared and the player freed so that audio does not keep playing after the
        // screen leaves the foreground.
        isSpeaking = false
        releasePlayer()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onPause has already released the player, this finds mediaPlayer null and does
        // nothing.
        releasePlayer()
    }

    companion object {
        fun onBackClicked(activity: TranslationDetailActivity, view: View) {
            activity.setupAds()
        }

        /**
         * Listeners are attached before prepareAsync so that the prepared callback can start
         * playback. Completion and errors both reset the icon if speech is still marked active,
         * and returning true marks the error as handled, so the completion listener does not run
         * after it.
         */
        fun prepareMediaPlayer(activity: TranslationDetailActivity) {
            try {
                activity.mediaPlayer?.setOnCompletionListener { onPlaybackCompleted(activity, it) }
                activity.mediaPlayer?.setOnPreparedListener { startPlayer(it) }
                activity.mediaPlayer?.setOnErrorListener { _, _, _ ->
                    if (activity.isSpeaking) {
                        activity.stopSpeaking()
                    }
                    true
                }
                activity.mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                if (activity.isSpeaking) {
                    activity.stopSpeaking()
                }
            }
        }

        /**
         * Only the flag and the icon are reset; the finished player stays assigned until the next
         * releasePlayer.
         */
        fun onPlaybackCompleted(activity: TranslationDetailActivity, player: MediaPlayer) {
            if (activity.isSpeaking) {
                activity.stopSpeaking()
            }
        }

        /**
         * Called from the prepared callback once the stream is ready.
         */
        fun startPlayer(player: MediaPlayer) {
            player.start()
        }
    }
}
