/*
 * Runs a translation screen whose behaviour is set by an int extra. It handles five modes: typed
 * text with chosen source and target languages, spoken input, text passed in with a document
 * language list, and two quick modes with an "auto" source that differ only in the preference key
 * for the target. onCreate binds the views, then initMode sets adapters, saved spinner positions
 * and per-mode listeners. The send button goes through onActionClick either to translate or to
 * speech recognition, whose result feeds back into translate. translate builds a TranslateTask
 * from parallel AppConstants arrays indexed by spinner position, and the translated text comes
 * back through showTranslation. Spoken output uses one MediaPlayer at a time, tracked by the
 * speaking and volumeOn flags and released on pause, destroy, clear and language change.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;
import java.util.List;

import t8.AdManager;
import t8.BaseActivity;
import v8.AppConstants;
import v8.AppUtils;
import v8.TranslationService;
import x8.LanguageAdapter;
import y8.TranslateTask;

/**
 * Registered as the click listener for every action row in initViews; only the back arrow uses its
 * own lambda.
 */
public class TranslationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once from the EXTRA_MODE extra in initMode, where getInt gives 0 if the key is absent.
     * onActionClick, translate and onBackPressed read it to choose their branch.
     */
    public int mode;
    /**
     * Created in initMode and handed to every TranslateTask that translate builds.
     */
    public TranslationService translationService;

    public Spinner fromSpinner, toSpinner;
    public TextView resultText;
    public EditText inputText;
    public ImageView actionIcon;
    public ProgressBar progressBar;
    public ImageView speakIcon;

    public ClipboardManager clipboard;
    /**
     * Set by speakText when playback starts. Cleared on completion, error, clear, language change,
     * send or onResume. speakText reads it to make the speak button a play/stop toggle.
     */
    public boolean speaking = false;
    /**
     * At most one player exists at a time: playSpeech releases the previous one before creating
     * another, and releasePlayer nulls this field afterwards.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Holds the most recent task so onDestroy can detach its callback.
     */
    public TranslateTask translateTask;
    /**
     * Text passed in with EXTRA_TEXT in the edit and quick modes. In edit mode the source spinner
     * listener compares the input against it to decide whether to clear the input.
     */
    public String initialText;
    /**
     * False when the selected target language has an empty SPEECH_CODES entry. It picks between
     * the volume and volume-off icons whenever showTranslation or onResume redraws the speaker.
     */
    public boolean volumeOn = true;

    /**
     * Registered in a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. Recognizer replies arrive in onSpeechResult.
     */
    public ActivityResultLauncher<Intent> speechLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onSpeechResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // initViews must run before initMode, because initMode uses the spinners, input field and
        // progress views that initViews looks up.
        initViews();
        initMode();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Only a RESULT_OK reply is handled; a cancelled recognizer or a reply without data does
     * nothing. The first match is taken, since startVoiceInput asks for at most one. It is written
     * into the disabled input and translated at once, because voice mode has no separate send step
     * for the recognized text.
     */
    private void onSpeechResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null && matches.size() > 0) {
                    String resultStr = matches.get(0);
                    if (!resultStr.equals("")) {
                        inputText.setText(resultStr);
                        translate();
                    } else {
                        AppUtils.showToast(context, "Please Speak again can't recognize text");
                    }
                } else {
                    AppUtils.showToast(context, "Try Again");
                }
            }
        }
    }

    /**
     * Used as the back-press continuation in every mode except edit mode, which finishes without
     * setting a result.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Callback from TranslateTask that reverses what translate did to the UI: the progress bar is
     * hidden and the action icon shown again. The speaker icon is reloaded from volumeOn so it
     * matches the current target language. An empty result still replaces the old text before the
     * toast appears.
     */
    private void showTranslation(String translatedText) {
        if (volumeOn) {
            Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
        } else {
            Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
        }
        progressBar.setVisibility(View.GONE);
        actionIcon.setVisibility(View.VISIBLE);
        resultText.setText(translatedText);
        if (translatedText.equals("")) {
            AppUtils.showToast(context, "Try Again");
        }
    }

    /**
     * Ends a finished clip through stopIfSpeaking, which acts only while speaking is still true.
     */
    private void onPlaybackComplete(MediaPlayer mp) {
        stopIfSpeaking();
    }

    private void prepareAndPlay() {
        try {
            // Completion only resets the icon and flag; the player itself is freed later by
            // releasePlayer. A failed prepare resets them too.
            mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopIfSpeaking();
                return true;
            });
            // start runs only once the asynchronous prepare has finished.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
            stopIfSpeaking();
        }
    }

    @Override
    public void onClick(View view) {
        // Every registered view comes through here; an id that onActionClick does not match is
        // ignored.
        int id = view.getId();
        onActionClick(id);
    }

    public final void onActionClick(int id) {
        if (id == R.id.layout_to_copy) {
            // Copy, speak and share act on the trimmed result text, so a result made only of
            // whitespace counts as empty.
            copyText(resultText.getText().toString().trim());
        } else if (id == R.id.layout_to_speak) {
            // In every mode the target spinner is backed by LANGUAGE_NAMES, so its position
            // indexes LANGUAGE_NAMES and SPEECH_CODES in step.
            speakText(resultText.getText().toString().trim(), AppConstants.LANGUAGE_NAMES[toSpinner.getSelectedItemPosition()], AppConstants.SPEECH_CODES[toSpinner.getSelectedItemPosition()]);
        } else if (id == R.id.layout_to_share) {
            shareText(resultText.getText().toString().trim());
        } else if (id == R.id.layout_to_clear) {
            // Playback of the old result is stopped and released before the text it was reading is
            // cleared.
            if (speaking) {
                resetSpeakingState();
                releasePlayer();
            }
            resultText.setText("");
            inputText.setText("");
        } else if (id == R.id.iv_swap) {
            // Swaps the two positions: for example, source 4 and target 9 become source 9 and
            // target 4. Both texts are cleared because they belong to the old direction. The swap
            // row is hidden in every mode except plain translate.
            int pos = fromSpinner.getSelectedItemPosition();
            fromSpinner.setSelection(toSpinner.getSelectedItemPosition(), true);
            toSpinner.setSelection(pos, true);
            resultText.setText("");
            inputText.setText("");
        } else if (id == R.id.layout_send) {
            // The text modes share one path. Input that trims to empty is refused. Any playing
            // speech is stopped and freed before the result it was reading gets replaced.
            if (mode == AppConstants.MODE_TRANSLATE || mode == AppConstants.MODE_EDIT_TEXT ||
                    mode == AppConstants.MODE_QUICK || mode == AppConstants.MODE_QUICK_ALT) {
                if (inputText.getText().toString().trim().equals("")) {
                    AppUtils.showToast(context, "No text to translate");
                } else {
                    resetSpeakingState();
                    releasePlayer();
                    translate();
                }
            } else if (mode == AppConstants.MODE_VOICE) {
                // Voice mode starts recognition instead of translating; the translation follows in
                // onSpeechResult.
                if (AppUtils.isInternetConnected(context)) {
                    startVoiceInput();
                } else {
                    AppUtils.showToast(context, "Please check internet connectivity");
                }
            }
        }
    }

    /**
     * Can be called repeatedly: the null check plus nulling the field turns later calls into
     * no-ops. Player exceptions are swallowed. It does not touch the speaking flag or the icon, so
     * callers that need those also call resetSpeakingState.
     */
    public final void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback on the last task so a translation that finishes later is not
        // delivered to showTranslation on this destroyed activity.
        if (translateTask != null) translateTask.setCallback(null);
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio stops whenever the screen is left. The speaking flag is left as it is here;
        // onResume resets it together with the icon.
        releasePlayer();
    }

    /**
     * Resets the flag and icon only; the player is freed separately by releasePlayer. The plain
     * volume icon is loaded regardless of volumeOn.
     */
    public final void resetSpeakingState() {
        speaking = false;
        Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
    }

    /**
     * Without a connection only a toast is shown. Otherwise the keyboard is hidden and the action
     * icon is swapped for the progress bar until showTranslation swaps them back. A new task is
     * built from arrays indexed by the source spinner position, plus the raw target position.
     */
    public final void translate() {
        if (AppUtils.isInternetConnected(context)) {
            AppUtils.hideKeyboard(context, inputText);
            actionIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if (mode == AppConstants.MODE_TRANSLATE) {
                // Plain translate reads SOURCE_CODES, LANGUAGE_NAMES, TTS_CODES and FLAG_ICONS,
                // the same family of arrays that backs its source adapter.
                translateTask = new TranslateTask(translationService, inputText.getText().toString(), AppConstants.SOURCE_CODES[fromSpinner.getSelectedItemPosition()],
                        AppConstants.LANGUAGE_NAMES[fromSpinner.getSelectedItemPosition()], AppConstants.TTS_CODES[fromSpinner.getSelectedItemPosition()],
                        AppConstants.FLAG_ICONS[fromSpinner.getSelectedItemPosition()],
                        toSpinner.getSelectedItemPosition(), AppConstants.MODE_TRANSLATE);
            } else if (mode == AppConstants.MODE_VOICE) {
                // Voice mode reads the VOICE_ arrays that match its VOICE_NAMES source adapter. It
                // is the only branch that passes MODE_VOICE to the task.
                translateTask = new TranslateTask(translationService, inputText.getText().toString(), AppConstants.VOICE_CODES[fromSpinner.getSelectedItemPosition()],
                        AppConstants.VOICE_NAMES[fromSpinner.getSelectedItemPosition()], AppConstants.VOICE_TTS_CODES[fromSpinner.getSelectedItemPosition()],
                        AppConstants.VOICE_FLAGS[fromSpinner.getSelectedItemPosition()],
                        toSpinner.getSelectedItemPosition(), AppConstants.MODE_VOICE);
            } else if (mode == AppConstants.MODE_EDIT_TEXT) {
                // A document code may carry a suffix after a hyphen, and only the part before the
                // first hyphen is used. For example, "ab-CD" becomes "ab", and a code without a
                // hyphen passes unchanged. The stripped code fills both the source and the
                // speech-code arguments, and the task runs as MODE_TRANSLATE.
                final String docSc = AppConstants.DOC_CODES[fromSpinner.getSelectedItemPosition()];
                final String docSourceCode = docSc.contains("-")
                        ? docSc.substring(0, docSc.indexOf("-")) : docSc;
                translateTask = new TranslateTask(translationService,
                        inputText.getText().toString(),
                        docSourceCode,
                        AppConstants.DOC_NAMES[fromSpinner.getSelectedItemPosition()],
                        docSourceCode,
                        AppConstants.DOC_FLAGS[fromSpinner.getSelectedItemPosition()],
                        toSpinner.getSelectedItemPosition(),
                        AppConstants.MODE_TRANSLATE);
            } else if (mode == AppConstants.MODE_QUICK || mode == AppConstants.MODE_QUICK_ALT) {
                // Quick modes have no source spinner, so the source is "auto", the name and speech
                // code are empty, and the flag is 0.
                translateTask = new TranslateTask(translationService,
                        inputText.getText().toString(),
                        "auto",
                        "", "", 0,
                        toSpinner.getSelectedItemPosition(),
                        AppConstants.MODE_TRANSLATE);
            }
            translateTask.setCallback(this::showTranslation);
            translateTask.execute();
        } else {
            AppUtils.showToast(context, "Please check internet connectivity");
        }
    }

    /**
     * Called from the completion, error and failure paths so they leave the UI alone when the user
     * has already stopped playback.
     */
    public final void stopIfSpeaking() {
        if (speaking) {
            resetSpeakingState();
        }
    }

    /**
     * Expects speakText to have already set speaking and shown the stop icon. The previous player
     * is released first so two clips never overlap. The text and language code go through
     * AppUtils.buildTtsUrl, and the resulting URI becomes the player's data source. Exceptions
     * such as a failing setDataSource are swallowed.
     */
    public final void playSpeech(String text, String textLanguage) {
        try {
            if (AppUtils.isInternetConnected(context)) {
                releasePlayer();
                AppUtils.showToast(context, "Preparing please wait");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, Uri.parse(AppUtils.buildTtsUrl(text, textLanguage)));
                // prepareAsync() buffers the remote speech audio without blocking the UI thread.
                // Playback starts from the prepared listener that prepareAndPlay sets.
                prepareAndPlay();
            } else {
                // With no connection, the playing state that speakText set is undone.
                stopIfSpeaking();
                AppUtils.showToast(context, "Please check internet connectivity");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Empty text only shows a toast. The chooser starts only when some app resolves ACTION_SEND
     * for text/plain; otherwise nothing visible happens.
     */
    public final void shareText(String text) {
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to share");
        } else {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(shareIntent, "Share translation via"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Works as a play/stop toggle: while speaking, a tap stops and frees the player; otherwise the
     * flag and stop icon are set before playSpeech starts. An empty speech code means the language
     * has no voice output, so only a toast naming it is shown.
     */
    public final void speakText(String text, String textName, String textLanguage) {
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to speak");
        } else if (textLanguage.equals("")) {
            AppUtils.showToast(context, "Voice output isn't available for " + textName);
        } else {
            if (speaking) {
                resetSpeakingState();
                releasePlayer();
            } else {
                speaking = true;
                Glide.with(context).load(R.drawable.ic_stop).into(speakIcon);
                playSpeech(text, textLanguage);
            }
        }
    }

    /**
     * If the clipboard service is null, copying non-empty text does nothing and shows no toast. An
     * exception while setting the clip shows a failure toast instead.
     */
    public final void copyText(String text) {
        try {
            if (text.equals("")) {
                AppUtils.showToast(context, "No text to copy");
            } else {
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("copyText", text);
                    clipboard.setPrimaryClip(clip);
                    AppUtils.showToast(context, "Text Copied");
                }
            }
        } catch (Exception e) {
            AppUtils.showToast(context, "Failed to copy text");
        }
    }

    /**
     * Tints the icons, toolbar, status bar, spinner frames and progress bar with the saved theme
     * colour, then binds the views and click listeners the rest of the class uses. actionIcon is
     * not bound here; initMode picks the send or mic icon for each mode.
     */
    public final void initViews() {
        int color = prefs.getThemeColor();
        AppUtils.setImageTint((ImageView) findViewById(R.id.iv_to_clear), color);
        AppUtils.setImageTint((ImageView) findViewById(R.id.iv_to_share), color);
        AppUtils.setImageTint((ImageView) findViewById(R.id.iv_to_copy), color);
        AppUtils.setImageTint((ImageView) findViewById(R.id.iv_to_speak), color);
        AppUtils.setImageTint((ImageView) findViewById(R.id.iv_send), color);
        AppUtils.setImageTint((ImageView) findViewById(R.id.iv_mic), color);
        AppUtils.setStatusBarColor(this, color);
        findViewById(R.id.layout_toolbar).setBackgroundColor(color);
        AppUtils.setDrawableTint(findViewById(R.id.rlFromSp).getBackground(), color);
        AppUtils.setDrawableTint(findViewById(R.id.rlToSp).getBackground(), color);
        AppUtils.setDrawableTint(findViewById(R.id.layout_swap).getBackground(), color);
        AppUtils.setDrawableTint(((ProgressBar) findViewById(R.id.send_progress)).getIndeterminateDrawable(), color);
        inputText = findViewById(R.id.et_text);
        progressBar = findViewById(R.id.send_progress);
        resultText = findViewById(R.id.tv_result);
        speakIcon = findViewById(R.id.iv_to_speak);
        findViewById(R.id.layout_send).setOnClickListener(this);
        findViewById(R.id.layout_to_copy).setOnClickListener(this);
        findViewById(R.id.layout_to_speak).setOnClickListener(this);
        findViewById(R.id.layout_to_share).setOnClickListener(this);
        findViewById(R.id.layout_to_clear).setOnClickListener(this);
        findViewById(R.id.iv_swap).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClicked(view));
        fromSpinner = findViewById(R.id.sp_from_lang);
        toSpinner = findViewById(R.id.sp_to_lang);
    }

    /**
     * Checks through PackageManager that some activity handles speech recognition before
     * launching. If none does, a toast names the selected voice language. The language extra comes
     * from VOICE_RECOGNITION_CODES at the source position, which matches the VOICE_NAMES adapter
     * set in voice mode, the only mode that reaches this method. One result is requested and
     * arrives in onSpeechResult.
     */
    public final void startVoiceInput() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            if (activities.size() != 0) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppConstants.VOICE_RECOGNITION_CODES[fromSpinner.getSelectedItemPosition()]);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Recording...\nPlease Speak");
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                speechLauncher.launch(intent);
            } else {
                AppUtils.showToast(context, "Voice input isn't available for " + AppConstants.VOICE_NAMES[fromSpinner.getSelectedItemPosition()]);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With no extras nothing is configured: no adapters, listeners or banner. Otherwise each mode
     * sets its action icon, adapters, saved spinner positions and listeners; the literal numbers
     * are fallback positions used when no preference is stored. Spinners report their initial
     * selection to onItemSelected after layout, so each listener also runs once at start-up.
     */
    public final void initMode() {
        translationService = new TranslationService(context);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getInt(AppConstants.EXTRA_MODE);
            if (mode == AppConstants.MODE_TRANSLATE) {
                actionIcon = findViewById(R.id.iv_send);
                actionIcon.setVisibility(View.VISIBLE);
                // A single adapter serves both spinners, so a position in either one indexes the
                // same arrays.
                LanguageAdapter adapter = new LanguageAdapter(context, AppConstants.LANGUAGE_NAMES, AppConstants.FLAG_ICONS);
                fromSpinner.setAdapter(adapter);
                toSpinner.setAdapter(adapter);
                fromSpinner.setSelection(prefs.getInt(AppConstants.PREF_FROM_TRANSLATE, 21));
                toSpinner.setSelection(prefs.getInt(AppConstants.PREF_TO_TRANSLATE, 1));
                fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        // Keeps the source and target different. Choosing the target's language
                        // moves the source one step forward, or one step back at the last entry.
                        // For example, with the target at 5, choosing 5 sets the source to 6; that
                        // setSelection fires this listener again with 6, which takes the else
                        // branch and saves 6.
                        if (pos == toSpinner.getSelectedItemPosition()) {
                            if (pos == AppConstants.LANGUAGE_NAMES.length - 1) {
                                fromSpinner.setSelection(pos - 1);
                            } else {
                                fromSpinner.setSelection(pos + 1);
                            }
                        } else {
                            // A real change stops speech, saves the position and clears both
                            // texts, since they were written in the old language.
                            if (speaking) {
                                resetSpeakingState();
                                releasePlayer();
                            }
                            prefs.putInt(AppConstants.PREF_FROM_TRANSLATE, pos);
                            inputText.setText("");
                            resultText.setText("");
                            inputText.setHint(AppConstants.LANGUAGE_NAMES[pos]);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        // Applies the same rule as the source listener, so the two selections
                        // never match.
                        if (pos == fromSpinner.getSelectedItemPosition()) {
                            if (pos == AppConstants.LANGUAGE_NAMES.length - 1) {
                                toSpinner.setSelection(pos - 1);
                            } else {
                                toSpinner.setSelection(pos + 1);
                            }
                        } else {
                            if (speaking) {
                                resetSpeakingState();
                                releasePlayer();
                            }
                            resultText.setText("");
                            resultText.setHint(AppConstants.LANGUAGE_NAMES[pos]);
                            prefs.putInt(AppConstants.PREF_TO_TRANSLATE, pos);
                            // An empty speech code means the target has no voice output. This is
                            // shown with the volume-off icon and remembered in volumeOn for later
                            // redraws.
                            if (AppConstants.SPEECH_CODES[pos].equals("")) {
                                volumeOn = false;
                                Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
                            } else {
                                volumeOn = true;
                                Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else if (mode == AppConstants.MODE_VOICE) {
                ((TextView) findViewById(R.id.title)).setText("Voice Translator");
                actionIcon = findViewById(R.id.iv_mic);
                actionIcon.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_swap).setVisibility(View.GONE);
                // The input is disabled, so text enters only through speech recognition.
                inputText.setEnabled(false);
                fromSpinner.setAdapter(new LanguageAdapter(context, AppConstants.VOICE_NAMES, AppConstants.VOICE_FLAGS));
                toSpinner.setAdapter(new LanguageAdapter(context, AppConstants.LANGUAGE_NAMES, AppConstants.FLAG_ICONS));
                fromSpinner.setSelection(prefs.getInt(AppConstants.PREF_FROM_VOICE, 15));
                toSpinner.setSelection(prefs.getInt(AppConstants.PREF_TO_VOICE, 1));
                fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (speaking) {
                            resetSpeakingState();
                            releasePlayer();
                        }
                        resultText.setText("");
                        inputText.setText("");
                        inputText.setHint(AppConstants.VOICE_NAMES[pos]);
                        prefs.putInt(AppConstants.PREF_FROM_VOICE, pos);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (speaking) {
                            resetSpeakingState();
                            releasePlayer();
                        }
                        resultText.setText("");
                        resultText.setHint(AppConstants.LANGUAGE_NAMES[pos]);
                        prefs.putInt(AppConstants.PREF_TO_VOICE, pos);
                        if (AppConstants.SPEECH_CODES[pos].equals("")) {
                            volumeOn = false;
                            Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
                        } else {
                            volumeOn = true;
                            Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
                        }
                        // In this mode alone, changing the target re-translates the existing
                        // recognized text at once instead of waiting for another recording.
                        if (!inputText.getText().toString().trim().equals("")) {
                            translate();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else if (mode == AppConstants.MODE_EDIT_TEXT) {
                // The passed-in text is preloaded and the cursor moved to its end; setSelection is
                // skipped for an empty string.
                initialText = extras.getString(AppConstants.EXTRA_TEXT, "");
                inputText.setText(initialText);
                if (initialText.length() > 0) {
                    inputText.setSelection(initialText.length());
                }
                actionIcon = findViewById(R.id.iv_send);
                actionIcon.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_swap).setVisibility(View.GONE);
                fromSpinner.setAdapter(new LanguageAdapter(context, AppConstants.DOC_NAMES, AppConstants.DOC_FLAGS));
                toSpinner.setAdapter(new LanguageAdapter(context, AppConstants.LANGUAGE_NAMES, AppConstants.FLAG_ICONS));
                fromSpinner.setSelection(prefs.getInt(AppConstants.PREF_FROM_EDIT, 3));
                toSpinner.setSelection(prefs.getInt(AppConstants.PREF_TO_EDIT, 0));
                fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (speaking) {
                            resetSpeakingState();
                            releasePlayer();
                        }
                        // Preloaded text survives a source change only while it is unedited. For
                        // example, with initialText "hello", switching language keeps "hello", but
                        // "hello there" is cleared and initialText emptied, so any text typed
                        // afterwards is cleared on the next change.
                        if (!inputText.getText().toString().trim().equals(initialText)) {
                            initialText = "";
                            inputText.setText("");
                        }
                        resultText.setText("");
                        inputText.setHint(AppConstants.DOC_NAMES[pos]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (speaking) {
                            resetSpeakingState();
                            releasePlayer();
                        }
                        resultText.setText("");
                        resultText.setHint(AppConstants.LANGUAGE_NAMES[pos]);
                        prefs.putInt(AppConstants.PREF_TO_EDIT, pos);
                        if (AppConstants.SPEECH_CODES[pos].equals("")) {
                            volumeOn = false;
                            Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
                        } else {
                            volumeOn = true;
                            Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else if (mode == AppConstants.MODE_QUICK) {
                // The source choice is hidden and a fixed auto label shown instead. Only the
                // target spinner gets an adapter and a listener.
                initialText = extras.getString(AppConstants.EXTRA_TEXT, "");
                inputText.setText(initialText);
                if (initialText.length() > 0) {
                    inputText.setSelection(initialText.length());
                }
                actionIcon = findViewById(R.id.iv_send);
                actionIcon.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_swap).setVisibility(View.GONE);
                findViewById(R.id.sp_from_lang).setVisibility(View.GONE);
                findViewById(R.id.tv_auto).setVisibility(View.VISIBLE);
                toSpinner.setAdapter(new LanguageAdapter(context, AppConstants.LANGUAGE_NAMES, AppConstants.FLAG_ICONS));
                toSpinner.setSelection(prefs.getInt(AppConstants.PREF_TO_QUICK, 0));
                toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (speaking) {
                            resetSpeakingState();
                            releasePlayer();
                        }
                        resultText.setText("");
                        resultText.setHint(AppConstants.LANGUAGE_NAMES[pos]);
                        prefs.putInt(AppConstants.PREF_TO_QUICK, pos);
                        if (AppConstants.SPEECH_CODES[pos].equals("")) {
                            volumeOn = false;
                            Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
                        } else {
                            volumeOn = true;
                            Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else if (mode == AppConstants.MODE_QUICK_ALT) {
                // Same setup as the quick mode above, except the target position is stored under
                // its own preference key.
                initialText = extras.getString(AppConstants.EXTRA_TEXT, "");
                inputText.setText(initialText);
                if (initialText.length() > 0) {
                    inputText.setSelection(initialText.length());
                }
                actionIcon = findViewById(R.id.iv_send);
                actionIcon.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_swap).setVisibility(View.GONE);
                findViewById(R.id.sp_from_lang).setVisibility(View.GONE);
                findViewById(R.id.tv_auto).setVisibility(View.VISIBLE);
                toSpinner.setAdapter(new LanguageAdapter(context, AppConstants.LANGUAGE_NAMES, AppConstants.FLAG_ICONS));
                toSpinner.setSelection(prefs.getInt(AppConstants.PREF_TO_QUICK_ALT, 0));
                toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (speaking) {
                            resetSpeakingState();
                            releasePlayer();
                        }
                        resultText.setText("");
                        resultText.setHint(AppConstants.LANGUAGE_NAMES[pos]);
                        prefs.putInt(AppConstants.PREF_TO_QUICK_ALT, pos);
                        if (AppConstants.SPEECH_CODES[pos].equals("")) {
                            volumeOn = false;
                            Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
                        } else {
                            volumeOn = true;
                            Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            try {
                // Both spinner backgrounds are tinted white after the per-mode setup; any failure
                // here is ignored.
                AppUtils.setDrawableTint(fromSpinner.getBackground(), ContextCompat.getColor(context, android.R.color.white));
                AppUtils.setDrawableTint(toSpinner.getBackground(), ContextCompat.getColor(context, android.R.color.white));
            } catch (Exception ignored) {
            }
            // The banner is loaded only when extras were present.
            loadBanner(AppConstants.AD_PLACEMENT_BANNER, (LinearLayout) findViewById(R.id.banner_container));
        }
    }

    @Override
    public void onBackPressed() {
        // Both paths show the interstitial with a finishing continuation. Edit mode finishes with
        // no result set, while every other mode returns RESULT_OK.
        if (mode == AppConstants.MODE_EDIT_TEXT) {
            AdManager.getInstance().showInterstitial(AppConstants.AD_ACTION_FINISH, this::finish);
        } else {
            AdManager.getInstance().showInterstitial(AppConstants.AD_ACTION_FINISH_WITH_RESULT, this::finishWithResult);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause already released the player, so the flag is cleared and the icon redrawn from
        // volumeOn to match the target language.
        speaking = false;
        if (volumeOn) {
            Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
        } else {
            Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
        }
    }
}
