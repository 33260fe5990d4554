/*
 * Lets the user look up a word in a chosen language, typed or spoken, and hear or share the
 * result. The spinner position picks the same index from AppConstants' name, code, flag and
 * speech-code arrays. Translation runs after an interstitial ad; a DictionaryTask then fills the
 * result view and audioUrl. The speak button plays audioUrl when the task returned one, or
 * otherwise speech built from the result text. Only one MediaPlayer exists at a time: every
 * playback path calls releasePlayer before creating a new one, and onPause and onDestroy release
 * it as well.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;
import java.util.List;

import base.AdManager;
import base.BaseActivity;

import utils.AppConstants;
import utils.AppSettings;
import utils.AppUtils;
import utils.NoteDatabase;

import adapters.LanguageAdapter;

import tasks.DictionaryTask;

/**
 * Dictionary Activity allows users to translate words and listen to their pronunciation.
 * It provides functionality for speech-to-text input and text-to-speech output.
 */
public class DictionaryActivity extends BaseActivity implements View.OnClickListener {

    // Media player for audio playback
    public MediaPlayer mediaPlayer;
    
    // UI components
    public EditText editText;
    /**
     * Holds the lookup result; a watcher on it shows or hides the translate layout, and copy,
     * share, speak and the full-translation screen all read it.
     */
    public TextView resultText;
    /**
     * Shown in place of sendIcon while a lookup runs; the task callback swaps them back.
     */
    public ProgressBar progressBar;
    public ImageView sendIcon, speakIcon;
    
    // Speaker state
    public boolean speaking = false;
    
    // URL for audio pronunciation
    public String audioUrl = "";
    
    // Language selection spinner
    public Spinner languageSpinner;
    
    // Database client
    public NoteDatabase client;
    
    // Clipboard manager for copy functionality
    public ClipboardManager clipboardManager;
    
    // Dictionary translation task
    public DictionaryTask dictionaryTask;

    // Register for voice recognition result
    public ActivityResultLauncher<Intent> speechLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Only a RESULT_OK with non-null data is handled; a cancelled recognizer
                        // returns silently with no toast.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                // EXTRA_MAX_RESULTS is set to 1 in startVoiceInput, so element 0
                                // is the only candidate.
                                ArrayList<String> res = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                                if (res != null && res.size() > 0) {
                                    String sid = res.get(0);
                                    if (!sid.equals("")) {
                                        editText.setText(sid);
                                        // Puts the cursor after the recognized text, then
                                        // translates it straight away, so speaking acts like
                                        // typing plus pressing send.
                                        editText.setSelection(editText.length());
                                        translateText();
                                    } else {
                                        AppUtils.showToast(context, "Please Speak again can't recognize text");
                                    }
                                } else {
                                    AppUtils.showToast(context, "Try Again");
                                }
                            }
                        }
                    }
            );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before setupLanguageSpinner, because languageSpinner is only assigned
        // at the end of initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        
        // Initialize clipboard manager
        clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        
        // Initialize UI components
        initViews();
        
        // Setup language spinner
        setupLanguageSpinner();
    }

    /**
     * Initialize all UI components and set their listeners
     */
    public final void initViews() {
        // One theme colour from AppSettings tints the icons, status bar, toolbar, backgrounds and
        // progress indicator.
        int themeColor = AppSettings.getInstance().getThemeColor();
        
        // Apply theme colors to UI elements
        AppUtils.tintImageView((ImageView) findViewById(R.id.iv_mic), themeColor);
        AppUtils.tintImageView((ImageView) findViewById(R.id.iv_send), themeColor);
        AppUtils.tintImageView((ImageView) findViewById(R.id.iv_to_clear), themeColor);
        AppUtils.tintImageView((ImageView) findViewById(R.id.iv_to_share), themeColor);
        AppUtils.tintImageView((ImageView) findViewById(R.id.iv_to_copy), themeColor);
        AppUtils.tintImageView((ImageView) findViewById(R.id.iv_to_speak), themeColor);
        
        AppUtils.setStatusBarColor(this, themeColor);
        findViewById(R.id.layout_toolbar).setBackgroundColor(themeColor);
        
        // Apply theme color to background elements
        AppUtils.tintDrawable(findViewById(R.id.layout_translate).getBackground(), themeColor);
        AppUtils.tintDrawable(findViewById(R.id.tab).getBackground(), themeColor);
        AppUtils.tintDrawable(findViewById(R.id.rlSp).getBackground(), themeColor);
        // The progress bar is indeterminate, so its indeterminate drawable is tinted rather than
        // its background.
        AppUtils.tintDrawable(((ProgressBar) findViewById(R.id.send_progress)).getIndeterminateDrawable(), themeColor);

        // Layout Views
        editText = findViewById(R.id.et_text);
        resultText = findViewById(R.id.tv_result);

        progressBar = findViewById(R.id.send_progress);
        sendIcon = findViewById(R.id.iv_send);
        speakIcon = findViewById(R.id.iv_to_speak);

        // Setup click listeners
        findViewById(R.id.iv_mic).setOnClickListener(this);
        // All these views share this activity's onClick, which sends the view id to handleClick;
        // the back arrow instead has its own lambda.
        findViewById(R.id.iv_translate).setOnClickListener(this);
        findViewById(R.id.layout_send).setOnClickListener(this);
        findViewById(R.id.layout_to_copy).setOnClickListener(this);
        findViewById(R.id.layout_to_speak).setOnClickListener(this);
        findViewById(R.id.layout_to_share).setOnClickListener(this);
        findViewById(R.id.layout_to_clear).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        // Setup editor action listener for the keyboard "Search" action
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the keyboard's search action so translation runs once; any
            // other action returns false and gets default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                translateText();
                return true;
            }
            return false;
        });
        
        // Setup text watcher to show/hide translate button
        resultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The translate layout is visible only while the result view holds text; clearing
                // the result hides it again.
                if (s.length() > 0) {
                    findViewById(R.id.layout_translate).setVisibility(View.VISIBLE);
                } else
                    findViewById(R.id.layout_translate).setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Assigned last so setupLanguageSpinner, which runs next in onCreate, finds it non-null.
        languageSpinner = findViewById(R.id.sp_lang);
    }

    /**
     * Setup the language selection spinner
     */
    public final void setupLanguageSpinner() {
        // The database client is created here and passed to each DictionaryTask in
        // performTranslation.
        client = new NoteDatabase(context);

        // Setup language adapter
        LanguageAdapter adapter = new LanguageAdapter(context, AppConstants.LANGUAGE_NAMES, AppConstants.LANGUAGE_FLAGS);
        languageSpinner.setAdapter(adapter);
        // Restores the last saved language index, defaulting to position 3 when none has been
        // stored.
        languageSpinner.setSelection(AppSettings.getInstance().getInt(AppConstants.KEY_DICTIONARY_LANGUAGE, 3));
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Stop any ongoing speech when language changes
                if (speaking) {
                    // Changing language stops any speech in progress, since it was produced for
                    // the previous language.
                    resetSpeaking();
                    releasePlayer();
                }
                
                // Save selected language
                appSettings.putInt(AppConstants.KEY_DICTIONARY_LANGUAGE, position);

                // Clear text fields
                editText.setText("");
                // Both fields are emptied so a result never sits next to a language it was not
                // looked up in.
                resultText.setText("");

                // Update hint based on selected language
                editText.setHint(AppConstants.LANGUAGE_NAMES[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
        // Set spinner background color
        try {
            // Failures while tinting the spinner background are ignored, so the screen still
            // opens.
            AppUtils.tintDrawable(this.languageSpinner.getBackground(), ContextCompat.getColor(context, android.R.color.white));
        } catch (Exception ignored) {
        }
        
        // Load banner ad
        loadBanner(AppConstants.DICTIONARY_BANNER_ID, (LinearLayout) findViewById(R.id.banner_container));
    }

    /**
     * Handle back button press
     */
    @Override
    public void onBackPressed() {
        // RESULT_OK is always returned, whatever happened on this screen.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Handle click events for all UI elements
     */
    @Override
    public void onClick(View v) {
        handleClick(v.getId());
    }

    /**
     * Dispatch a click by the clicked view's id
     */
    public final void handleClick(int id) {
        // Every branch but iv_back lands here. Copy, speak and share act on the trimmed result
        // text, and each shows its own toast when that text is empty.
        if (id == R.id.layout_to_copy) {
            // Copy translation result to clipboard
            copyText(resultText.getText().toString().trim());
        } else if (id == R.id.layout_to_speak) {
            // Speak the translation or play audio pronunciation
            if (audioUrl.equals("")) {
                // An empty audioUrl means the last lookup returned no pronunciation, so speech is
                // generated from the result text; otherwise the returned audio is streamed.
                speakText(resultText.getText().toString().trim());
            } else {
                playRemoteAudio();
            }
        } else if (id == R.id.layout_to_share) {
            // Share translation result
            shareText(resultText.getText().toString().trim());
        } else if (id == R.id.layout_to_clear) {
            // Clear text fields
            if (resultText.getText().toString().isEmpty()) {
                Toast.makeText(context, "No Text Found", Toast.LENGTH_SHORT).show();
            } else {
                if (speaking) {
                    // Stops speech before clearing, so audio does not keep playing for text that
                    // is gone.
                    resetSpeaking();
                    releasePlayer();
                }
                resultText.setText("");
                editText.setText("");
            }
        } else if (id == R.id.layout_send) {
            // Translate the entered text
            translateText();
        } else if (id == R.id.iv_mic) {
            // Start voice input
            if (AppUtils.isNetworkAvailable(context)) {
                // Voice input is started only when AppUtils reports a network.
                startVoiceInput();
            } else {
                AppUtils.showToast(context, "Please check internet connectivity");
            }
        } else if (id == R.id.iv_translate) {
            // Open full translation activity
            if (AppUtils.isNetworkAvailable(context)) {
                // Passes the trimmed result text and tags the request as coming from the
                // dictionary so TranslationActivity can tell its source.
                startActivity(new Intent(DictionaryActivity.this, TranslationActivity.class)
                        .putExtra(AppConstants.EXTRA_SOURCE,AppConstants.SOURCE_DICTIONARY)
                        .putExtra(AppConstants.EXTRA_TEXT, resultText.getText().toString().trim()));
            } else {
                AppUtils.showToast(context, "Please check internet connectivity");
            }
        }
    }

    /**
     * Start voice input activity
     */
    public final void startVoiceInput() {
        try {
            PackageManager pm = context.getPackageManager();
            // The recognizer intent is only launched when some activity can handle it; otherwise
            // nothing happens and the user gets no message.
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() != 0) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // Recognition language comes from SPEECH_LANGUAGE_CODES at the spinner's position,
                // so that array must line up with LANGUAGE_NAMES.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppConstants.SPEECH_LANGUAGE_CODES[languageSpinner.getSelectedItemPosition()]);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Recording...\nPlease Speak");
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                speechLauncher.launch(intent);
            }
        } catch (Exception ignored) {
        }
    }
    
    /**
     * Translate the entered text using the selected language
     */
    public final void translateText() {
        String text = editText.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and shows a toast
        // instead of a lookup.
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to translate");
        } else {
            // The lookup is passed as a callback to AdManager's interstitial call, so the
            // AdManager code decides when performTranslation runs.
            AdManager.getInstance().showInterstitial(AppConstants.DICTIONARY_INTERSTITIAL_ID, this::performTranslation,"DICTIONARY_CLICK",3L);
        }
    }
    
    /**
     * Perform the actual translation operation
     */
    public final void performTranslation() {
        if (AppUtils.isNetworkAvailable(context)) {
            // The network is checked again here because the ad step may delay this call.
            AppUtils.hideKeyboard(context, editText);
            sendIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Clears the previous pronunciation URL so the speak button cannot play audio for the
            // old word while the new lookup is pending.
            audioUrl = "";
            dictionaryTask = new DictionaryTask(client, editText.getText().toString().trim(),
                    AppConstants.LANGUAGE_NAMES[languageSpinner.getSelectedItemPosition()], AppConstants.LANGUAGE_CODES[languageSpinner.getSelectedItemPosition()],
                    AppConstants.LANGUAGE_FLAGS[languageSpinner.getSelectedItemPosition()]);
            // The callback restores the send icon and stores both outputs. An empty result still
            // replaces the old text and also shows a hint to retry.
            dictionaryTask.setCallback((result, audio) -> {
                progressBar.setVisibility(View.GONE);
                sendIcon.setVisibility(View.VISIBLE);
                audioUrl = audio;
                resultText.setText(result);
                if (result.equals("")) {
                    AppUtils.showToast(context, "Try correct word");
                }
            });
            // The language code and trimmed text are passed again to execute, in that order,
            // besides being given to the constructor.
            dictionaryTask.execute(new String[]{AppConstants.LANGUAGE_CODES[languageSpinner.getSelectedItemPosition()], editText.getText().toString().trim()});
        } else {
            AppUtils.showToast(context, "Please check internet connectivity");
        }
    }

    /**
     * Play audio pronunciation
     */
    public final void playRemoteAudio() {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.showToast(context, "Preparing please wait");
                // Any earlier player is released first so two streams never overlap.
                releasePlayer();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, Uri.parse(audioUrl));
                // Playback starts only after asynchronous preparation finishes. No completion or
                // error listener is set here, and speaking stays unchanged, so the speak icon does
                // not switch to stop for remote audio.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
            } else {
                AppUtils.showToast(context, "Please check internet connectivity");
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Copy text to clipboard
     */
    public final void copyText(String text) {
        try {
            if (text.equals("")) {
                AppUtils.showToast(context, "No text to copy");
            } else {
                // When the clipboard service is unavailable, nothing is copied and no toast is
                // shown.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("copyText",  text));
                    AppUtils.showToast(context, "Text Copied");
                }
            }
        } catch (Exception e) {
            AppUtils.showToast(context, "Failed to copy text");
        }
    }

    /**
     * Speak text using text-to-speech functionality
     */
    public final void speakText(String text) {
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to speak");
        } else {
            // The speak button toggles: a second press while speaking stops playback and restores
            // the volume icon.
            if (speaking) {
                resetSpeaking();
                releasePlayer();
            } else {
                speaking = true;
                // The icon switches to stop before the stream is prepared; resetSpeaking,
                // onCompletion or the error listener switch it back.
                Glide.with(context).load(R.drawable.ic_stop).into(speakIcon);

                // Extract language code
                String lang = AppConstants.LANGUAGE_CODES[languageSpinner.getSelectedItemPosition()];
                // Only the part before the first hyphen is sent to the speech service, so "zh-CN"
                // becomes "zh" and a code without a hyphen is sent unchanged.
                String langCode = lang;
                if (lang.contains("-"))
                    langCode = lang.substring(0, lang.indexOf("-"));
                    
                playAudio(text, langCode);
            }
        }
    }

    /**
     * Share text
     */
    public final void shareText(String text) {
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to share");
        } else {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // An empty subject and the text as plain text go to a chooser; the chooser opens
                // only if some app can take ACTION_SEND.
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reset text-to-speech state
     */
    public final void resetSpeaking() {
        // Only the flag and the icon are reset here; stopping audio is left to releasePlayer,
        // which callers invoke separately.
        speaking = false;
        Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
    }

    /**
     * Play audio using text-to-speech API
     */
    public final void playAudio(String text, String langCode) {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                // Releases the current player before creating a new one, so only one stays live.
                releasePlayer();
                // With no network, speaking has already been set true by speakText and is not
                // reset here, so the stop icon remains until it is pressed again or the activity
                // resumes.
                AppUtils.showToast(context, "Preparing please wait");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, Uri.parse(AppUtils.getSpeechUrl(text, langCode)));
                // prepareAsync() fetches the stream in the background, which keeps the UI thread
                // free.
                prepareAndPlay();
            } else {
                AppUtils.showToast(context, "Please check internet connectivity");
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Prepare media player for playback
     */
    private void prepareAndPlay() {
        try {
            // All listeners are attached before prepareAsync so no callback from the player can be
            // missed.
            mediaPlayer.setOnCompletionListener(mp -> onCompletion());
            // Returning true marks the error as handled, so Android does not then call the
            // completion listener; this lambda resets state itself.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                resetSpeaking();
                releasePlayer();
                return true;
            });
            // start is called only once preparation finishes, which keeps the UI thread free.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure while setting up the player restores the volume icon and frees the player,
            // as the error listener does.
            resetSpeaking();
            releasePlayer();
        }
    }
    
    /**
     * Release media player resources
     */
    public final void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // stop is called only while playing; release alone frees a player that is still
                // preparing or already finished.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Nulling the field makes further calls no-ops, so releasePlayer may be called any
                // number of times from the toggle, clear, language change, pause and destroy
                // paths.
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Handle media player completion event
     */
    public final void onCompletion() {
        // Only the speech path sets speaking, so finishing a stream started by playRemoteAudio
        // leaves the icon alone.
        if (speaking) {
            resetSpeaking();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // onPause released the player, so any interrupted speech is over; the flag and icon are
        // reset to match.
        speaking = false;
        Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Audio stops whenever the activity leaves the foreground, not only when it is destroyed.
        releasePlayer();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (dictionaryTask != null) {
            // Detaches the callback so a lookup that finishes after destruction does not touch
            // this activity's views.
            dictionaryTask.setCallback(null);
        }
        
        releasePlayer();
    }
}
