package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adconfig.AdConfig
import app.model.DetailedItem
import app.translator.TranslationHelper
import app.ui.binding.NotesListItemBinding
import app.ui.viewutils.ToastHelper
import coil.load
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R

/**
 * Shows one dictionary entry (word, phrase, meaning, image) with copy, share, pronounce, translate
 * and save actions; save returns the entry's list position to the caller.
 */
class DictionaryDetailActivity : DictionaryDetailActivityBase(), View.OnClickListener {

    lateinit var bindingDicDetails: NotesListItemBinding
    var phraseText: TextView? = null
    // handles clipboard operations for copying text
    private var clipboardManager: ClipboardManager? = null
    // media player for pronunciation playback
    private var mediaPlayer: MediaPlayer? = null
    // state flag to track audio playback status
    private var isPlaying = false
    // dictionary entry position in list
    private var position = 0
    // dictionary entry data object
    private var dictionaryEntry: DetailedItem? = null
    // entry flag that selects the idle speaker icon
    private var isFavorite = true
    // speaker/pronunciation icon
    private var speakerIcon: ImageView? = null
    // word text display
    var wordText: TextView? = null

    override fun setupAds() {
   // traversal: forwarding setupAds() -> finish()
        finish() // close activity
    }

    // lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingDicDetails.root)
        
        // get clipboard manager service
        clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // initialize views and bindings
        setupViews()
        // Must run after setupViews: it dereferences wordText and phraseText with !!, and setting
        // phraseText fires the watcher attached there, which sets the action panel's visibility.
        bindIntentExtras()
    }

    override fun onResume() {
        super.onResume()
        // reset play state and restore speaker icon
        isPlaying = false
        // onPause already released the player, so playback state is cleared and the idle icon is
        // chosen from the entry flag.
        if (isFavorite) {
            speakerIcon?.let {
                it.load(R.drawable.notes_speaker_icon)
            }
        } else {
            speakerIcon?.let {
                it.load(R.drawable.notes_speaker_off_icon)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // release media player resources
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // release media player resources
        releasePlayer()
    }

    fun setupViews() {
        // apply theme color to various UI elements
        val themeColor = myPref.getThemeColor()
        TranslationHelper.tintImageView(findViewById(R.id.Img_arrow_back), themeColor)
        TranslationHelper.tintImageView(findViewById(R.id.Img_Microphone), themeColor)
        TranslationHelper.tintImageView(findViewById(R.id.Img_copy), themeColor)
        TranslationHelper.tintImageView(findViewById(R.id.Img_speaker), themeColor)
        TranslationHelper.applyStatusBarColor(this, themeColor)
        findViewById<View>(R.id.v_topbar).setBackgroundColor(themeColor)
        // tint dynamic button theme color
        val actionsBackground = findViewById<View>(R.id.ll_actions).background
        TranslationHelper.tintDrawable(actionsBackground, themeColor)
        val wordBoxBackground = findViewById<View>(R.id.ll_word_box).background
        TranslationHelper.tintDrawable(wordBoxBackground, themeColor)
        val resultBoxBackground = findViewById<View>(R.id.ll_result_box).background
        TranslationHelper.tintDrawable(resultBoxBackground, themeColor)
        // initialize components and attach listeners
        wordText = findViewById(R.id.tv_hello)
        phraseText = findViewById(R.id.tv_paragraphs)
        speakerIcon = findViewById<ImageView>(R.id.Img_speaker)
        findViewById<View>(R.id.ll_mic).setOnClickListener(this)
        findViewById<View>(R.id.ll_copy).setOnClickListener(this)
        findViewById<View>(R.id.ll_speaker).setOnClickListener(this)
        findViewById<View>(R.id.ll_share).setOnClickListener(this)
        findViewById<View>(R.id.ll_save).setOnClickListener(this)
        findViewById<View>(R.id.Img_arrow_Back).setOnClickListener {
            setupAds()
        }
        // listen for text changes to toggle action panel visibility
        phraseText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The action panel is visible only while the phrase is non-empty, e.g. "" hides it and
            // "a" shows it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    findViewById<View>(R.id.ll_actions).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.ll_actions).visibility = View.GONE
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onClick(v: View) { // click handler
   // traversal: forwarding onClick() -> handleClick()
        handleClick(v.id)
    }

    fun handleClick(id: Int) {
        when (id) {
            R.id.ll_copy -> {
                val text = phraseText!!.text.toString().trim()
                copyText(text)
            }

            R.id.ll_speaker -> {
                // Trims every char up to ' ', including control characters, while copy and mic use
                // the default trim(), which removes only whitespace.
                val text = phraseText!!.text.toString().trim { it <= ' ' }
                playPronunciation(text)
            }

            R.id.ll_share -> {
                val text = phraseText!!.text.toString().trim { it <= ' ' }
                shareText(text)
            }

            R.id.ll_save -> { // save action and return to previous screen
                // Playback is stopped before finishing so no audio outlives the screen.
                if (isPlaying) {
                    resetPlayIcon()
                    releasePlayer()
                }
                val intent = Intent()
                // The caller gets back the list position it passed in, so it can tell which entry
                // this result is for; it stays 0 when no entry was bound.
                intent.putExtra(TranslationHelper.ITEM_POSITION, position) // pass back position
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            R.id.ll_mic -> { // launch translation screen with current phrase
                // The interstitial and the translation screen both need a connection; offline,
                // only a toast appears.
                if (internetController.isInternetAvailable()) {
                    interstitialController.showInterstitial(activity, AdConfig.rewardedInterstitialEnabled)
                    val intent = Intent(this, TranslationActivity::class.java).putExtra(
                        TranslationHelper.FROM_FEATURE,
                        TranslationHelper.FEATURE_TYPE_THREE
                    ).putExtra(TranslationHelper.FROM_TEXT, phraseText!!.text.toString().trim())
                    startActivity(intent)
                } else {
                    ToastHelper.showToast(this, getString(R.string.no_internet_connection_available))
                }
            }
        }
    }

    // binds dictionary entry data from intent extras to ui elements
    private fun bindIntentExtras() {
        intent.extras?.let { extras ->
            // extract dictionary item from intent
            dictionaryEntry = extras.getParcelable<DetailedItem>(TranslationHelper.ITEM)
            if (dictionaryEntry != null) {
                // Position is read only when an entry is present; otherwise it keeps its default
                // of 0.
                position = extras.getInt(TranslationHelper.ITEM_POSITION)

                // populate ui with dictionary entry data
                wordText!!.text = dictionaryEntry!!.word
                phraseText!!.text = dictionaryEntry!!.phrase
                findViewById<TextView>(R.id.tv_paragraph).text = dictionaryEntry!!.meaning
                findViewById<ImageView>(R.id.iv_hello).load(dictionaryEntry!!.imageRes)

                // set initial speaker icon based on entry state
                if (dictionaryEntry!!.favorite) {
                    isFavorite = true
                    speakerIcon?.let {
                        it.load(R.drawable.notes_speaker_icon)
                    }
                } else {
                    isFavorite = false
                    speakerIcon?.let {
                        it.load(R.drawable.notes_speaker_off_icon)
                    }
                }
            }
            // hide bottom panel when page loads
            findViewById<View>(R.id.ll_bottom_panel).visibility = View.GONE
        }
    }

    // handles speech-to-text result and populates word field
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        if (resultCode == Activity.RESULT_OK && resultData != null) {
            when (requestCode) {
                // Only request code 543 is handled; any other request code is ignored.
                543 -> {
                    // extract recognized text from speech result
                    val results = resultData.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS
                    )
                    // A null or empty result list and an empty first result show different
                    // messages.
                    if (results != null && results.size > 0) {
                        // use first recognition result
                        val recognizedText = results[0]
                        if (recognizedText != "") {
                            // set recognized text to word text view
                            wordText!!.text = recognizedText
                        } else {
                            ToastHelper.showToast(this, getString(R.string.no_input_language))
                        }
                    } else {
                        ToastHelper.showToast(this, getString(R.string.not_recognize_your_voice))
                    }
                }
            }
        }
    }

    // streams pronunciation audio and starts playback
    private fun fetchAndPlay(text: String, fromCode: String) {
        try {
            // Offline, no player is created and the previous one is left as it is.
            if (!internetController.isInternetAvailable()) { //check if there is internet connection
                resetPlayIcon()
                ToastHelper.showToast(this, getString(R.string.no_internet_connection_available))
                return
            }

            // release old player and show loading message
            releasePlayer()
            ToastHelper.showToast(this, getString(R.string.loading))

            // create new player and fetch audio
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(activity, Uri.parse(TranslationHelper.buildTtsUrl(text, fromCode)))

            // prepareAsync() returns at once and buffers the stream in the background;
            // playback starts from the prepared listener rather than after this call.
            // set listeners and prepare audio; a throw here is handled below
            mediaPlayer?.setOnCompletionListener {
                resetPlayback()
            }
            mediaPlayer?.setOnPreparedListener { player ->
                player.start()
            }
            mediaPlayer?.setOnErrorListener { _, _, _ ->
                resetPlayIcon()
                ToastHelper.showToast(this, getString(R.string.try_again))
                true
            }
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            resetPlayIcon()
            ToastHelper.showToast(this, getString(R.string.try_again))
        }
    }

    // release media player resources and reset state
    private fun releasePlayer() {
        try {
            mediaPlayer?.let { player ->
                if (player.isPlaying) player.stop()
                player.release()
                // Nulling the field makes repeat calls no-ops, so releasing from both onPause and
                // onDestroy is harmless.
                mediaPlayer = null
            }
        } catch (e: Exception) {
        }
    }

    // restore speaker icon to default state
    private fun resetPlayIcon() {
        isPlaying = false
        speakerIcon?.let {
            it.load(R.drawable.notes_speaker_icon)
        }
    }

    // handles playback completion event
    private fun resetPlayback() {
        // The restored icon is always the speaker icon, whatever the entry flag is.
        if (isPlaying) resetPlayIcon()
    }

    // plays pronunciation of text using tts service
    private fun playPronunciation(text: String) {
        // An empty phrase shows a message instead of starting any audio.
        if (text == "") {
            ToastHelper.showToast(this, getString(R.string.nothing_to_speak))
            return
        }

        // A tap while playing acts as a stop toggle: it resets the icon, releases the player and
        // does not start new audio.
        if (isPlaying) {
            // stop current playback
            resetPlayIcon()
            releasePlayer()
            return
        }

        isPlaying = true
        speakerIcon?.let {
            it.load(R.drawable.notes_stopsimp_speaker_icon)
        }
        // Requires an entry bound from the intent extras; with none, the !! throws here.
        fetchAndPlay(text, dictionaryEntry!!.fromCode)
    }

    // shares text via intent chooser
    private fun shareText(text: String) {
        if (text == "") {
            ToastHelper.showToast(this, getString(R.string.str_no_text_available))
            return
        }

        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "")
                putExtra(Intent.EXTRA_TEXT, text)
            }
            // With no app able to handle ACTION_SEND, nothing opens and no message is shown.
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.select_option)))
            }
        } catch (e: Exception) {
        }
    }

    // copies text to clipboard
    private fun copyText(text: String) {
        try {
            val textToCopy = text
            if (textToCopy == "") {
                ToastHelper.showToast(this, getString(R.string.no_text))
                return
            }

            // If the clipboard service was not obtained, copy does nothing and shows no message.
            clipboardManager?.let {
                val clip = ClipData.newPlainText("copyText", textToCopy)
                it.setPrimaryClip(clip)
                ToastHelper.showToast(this, getString(R.string.copied))
            }
        } catch (e: Exception) {
             // Any clipboard failure shows a retry message instead of propagating.
             ToastHelper.showToast(this, getString(R.string.try_again))
        }
    }
}
