/*
 * Runs one note editor for both typed notes and dictated voice notes, and the note type in the
 * launch extras picks which. onCreate restores an existing note or starts a fresh one. For voice
 * notes it also picks a recognition service, builds the recognizer and asks that service for its
 * languages, which LanguageReceiver turns into spinner entries. Dictation runs as a loop:
 * restartListening destroys the recognizer and posts startListeningRunnable, and SpeechListener
 * appends each recognized phrase and schedules the next round until stopListening cancels it.
 * saveAndExit writes through NoteDatabase and then finishes behind an interstitial ad.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_helper.customViews.LineEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import adapters.ColorAdapter;
import adapters.FontAdapter;
import base.AdManager;
import base.BaseActivity;
import helpers.ColorHelper;
import listeners.AdErrorListener;
import listeners.AdMessageListener;
import models.HistoryItem;
import utils.AppConstants;
import utils.AppUtils;
import utils.NoteDatabase;

public class VoiceNotesActivity extends BaseActivity implements  View.OnClickListener, AdErrorListener, AdMessageListener {

    /**
     * Main-looper handler that delays recognizer restarts, so a new recognizer is created on the
     * UI thread only after the previous one has been torn down.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 marks a note with no database row yet. saveNote inserts while it is -1 and keeps the
     * returned id, so later saves update that row instead of inserting again.
     */
    public long noteId = -1;
    /**
     * Kept as a single final instance so that handler.removeCallbacks can cancel a restart that is
     * already pending.
     */
    public final Runnable startListeningRunnable = () -> startRecognition();
    public SpeechRecognizer speechRecognizer;
    /**
     * Shared by every recognizer the loop creates. initSpeechRecognizer adds the model and
     * partial-result extras once, and setRecognitionLanguage overwrites the language extra, so
     * each new session picks up the latest settings.
     */
    public final Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    /**
     * True while the dictation loop should keep going. The mic tap toggles it and stopListening
     * clears it.
     */
    public boolean listening = false;
    /**
     * Starting paper color, replaced in onCreate by the stored note's color or, for a new note
     * with extras, the theme color from prefs.
     */
    public int paperColor = 0xFF30506D;
    public Animation micShakeAnimation;
    public Spinner languageSpinner;
    /**
     * Language codes in the same sorted order as the spinner entries, so a spinner position
     * indexes straight into this array. It stays null until LanguageReceiver fills it.
     */
    public CharSequence[] languageOptions;
    /**
     * The font dialog's Set Default button resets this to the empty string.
     */
    public String fontName = "";
    public NoteDatabase noteDatabase;
    public LineEditText noteEditor;
    /**
     * Non-null only when an existing note was passed in. saveAndExit uses that to choose between
     * returning the edited note and finishing with a bare result.
     */
    public HistoryItem noteData = null;
    /**
     * Position of the note in the caller's list, sent back unchanged in the result intent.
     */
    public int noteIndex = 0;
    public View themeDialogView;
    public View fontDialogView;
    /**
     * Read from the extras. TYPE_NOTE hides the mic and language controls, and TYPE_VOICE sets up
     * speech recognition.
     */
    public int noteType;
    public List<ResolveInfo> speechServiceInfo;
    public ComponentName speechServiceName;
    /**
     * Most recently built dialog, which may be an error, font or theme dialog. The selection
     * callbacks and the error dialog's OK handler dismiss through this field.
     */
    public AlertDialog currentDialog;

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every tap before the handler branches on the view id.
        AppUtils.hideKeyboard(context, noteEditor);

        int id = view.getId();
        if (id == R.id.layout_paper_color) {

            // Dictation is stopped before a dialog opens so the recognizer does not keep appending
            // text behind it.
            if (noteType == AppConstants.TYPE_VOICE)
                stopListening();

            showThemeDialog();
        } else if (id == R.id.layout_edit) {

            if (noteType == AppConstants.TYPE_VOICE)
                stopListening();

            showFontDialog();
        } else if (id == R.id.layout_translate) {
            // Blank or whitespace-only text is refused before any network check, so translation
            // never opens for an empty note.
            if (noteEditor.getText().toString().trim().equals(""))
                AppUtils.showToast(context, "Please enter something");
            else {
                if (noteType == AppConstants.TYPE_VOICE)
                    stopListening();

                if (AppUtils.isNetworkAvailable(context)) {

                    // The translation screen gets the trimmed text and the note type; the editor
                    // itself is not changed here.
                    startActivity(new Intent(VoiceNotesActivity.this, TranslationActivity.class)
                            .putExtra(AppConstants.EXTRA_NOTE_TYPE, noteType)
                            .putExtra(AppConstants.EXTRA_TEXT, noteEditor.getText().toString().trim()));

                } else {
                    AppUtils.showToast(context, "Please check internet connectivity");
                }
            }
        } else if (id == R.id.layout_save) {
            saveAndExit();
        } else if (id == R.id.iv_body_mic) {
            // The mic works as a toggle keyed off listening. When listening is on, the icon dims,
            // the shake stops, and both the pending restart and the recognizer are cancelled. When
            // it is off, network is required before the icon lights up and the loop starts.
            if (listening) {
                listening = false;
                findViewById(R.id.iv_body_mic).setAlpha(0.5f);
                findViewById(R.id.iv_body_mic).clearAnimation();
                try {
                    micShakeAnimation.cancel();
                    micShakeAnimation.reset();
                } catch (Exception ignore) {
                }
                AppUtils.showToast(context, "Speech recognizer stop.");
                // Removing the pending runnable matters: otherwise a restart already posted by
                // onResults or onError would create a new recognizer after the user switched the
                // mic off.
                if (startListeningRunnable != null) handler.removeCallbacks(startListeningRunnable);
                stopRecognizer();
            } else {
                if (AppUtils.isNetworkAvailable(context)) {
                    listening = true;
                    findViewById(R.id.iv_body_mic).setAlpha(1f);
                    findViewById(R.id.iv_body_mic).startAnimation(micShakeAnimation);
                    AppUtils.showToast(context, "Please speak after beep.");
                    // Even the first start goes through restartListening, so any earlier
                    // recognizer is destroyed before startRecognition runs one millisecond later.
                    restartListening(1);
                } else {
                    AppUtils.showToast(context, "Please check internet connectivity");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_notes);

        // The database helper is created before anything else so that saveNote can use it at any
        // time.
        noteDatabase = new NoteDatabase(VoiceNotesActivity.this);

        // initViews must run before the extras are read because it assigns noteEditor, which the
        // following lines use.
        initViews();

        // With no extras, neither branch runs. No recognizer or language spinner is set up, and
        // noteType keeps its default value.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {

            noteData = bundle.getParcelable(AppConstants.EXTRA_NOTE_DATA);
            noteIndex = bundle.getInt(AppConstants.EXTRA_NOTE_INDEX);

            // For an existing note, text, color and font are restored. White paper switches the
            // tint and text to black so the text stays visible, and any other color uses white.
            if (noteData != null) {
                noteId = noteData.id;
                noteEditor.setText(noteData.text);
                paperColor = noteData.color;
                fontName = noteData.font;
                noteEditor.applyFont(context, fontName);

                findViewById(R.id.text_layout).setBackgroundColor(paperColor);
                if (paperColor == Color.WHITE) {
                    ColorHelper.INSTANCE.applyTint(noteEditor, Color.BLACK);
                    noteEditor.setTextColor(Color.BLACK);
                } else {
                    ColorHelper.INSTANCE.applyTint(noteEditor, Color.WHITE);
                    noteEditor.setTextColor(Color.WHITE);
                }

            } else {
                // A new note takes the current theme color from prefs as its paper color.
                paperColor = prefs.getColor();
            }
            noteType = bundle.getInt(AppConstants.EXTRA_NOTE_TYPE);
            if (noteType == AppConstants.TYPE_NOTE) {
                ((TextView) findViewById(R.id.title)).setText("Write Notepad");
                noteEditor.setHint("Enter note here");
                findViewById(R.id.iv_body_mic).setVisibility(View.GONE);
                findViewById(R.id.rlMic).setVisibility(View.GONE);
                findViewById(R.id.spinnerLayout).setVisibility(View.GONE);
            } else if (noteType == AppConstants.TYPE_VOICE) {
                ((TextView) findViewById(R.id.title)).setText("Voice Notepad");
                noteEditor.setHint("Enter note here or tap on mic");
                micShakeAnimation = AnimationUtils.loadAnimation(VoiceNotesActivity.this, R.anim.shake);
                languageSpinner = findViewById(R.id.spInputLang);
                // initSpeechRecognizer runs first and may already show the no-recognizer dialog.
                // loadSpeechService checks currentDialog, so the same warning is not shown a
                // second time.
                initSpeechRecognizer();
                loadSpeechService(VoiceNotesActivity.this);
            }
        }
        Log.i("color", "" + paperColor);
        // A new note gets the white tint, matching the theme-colored background that initViews
        // painted.
        if (noteData == null)
            ColorHelper.INSTANCE.applyTint(noteEditor, Color.WHITE);

        loadBanner(AppConstants.BANNER_AD_ID, findViewById(R.id.banner_container));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the recognizer when the activity ends; any failure is ignored.
            stopRecognizer();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the dictation loop, so no recognizer keeps running in the
        // background. The user has to tap the mic again after returning.
        if (noteType == AppConstants.TYPE_VOICE)
            stopListening();
    }

    public final void initViews() {
        // The theme color from prefs paints the status bar, toolbar, text area and the four
        // toolbar icons.
        int color = prefs.getColor();
        AppUtils.setStatusBarColor(this, color);
        findViewById(R.id.layout_toolbar).setBackgroundColor(color);
        findViewById(R.id.text_layout).setBackgroundColor(color);
        AppUtils.tintIcon((ImageView) findViewById(R.id.iv_paper_color), color);
        AppUtils.tintIcon((ImageView) findViewById(R.id.iv_edit), color);
        AppUtils.tintIcon((ImageView) findViewById(R.id.iv_translate), color);
        AppUtils.tintIcon((ImageView) findViewById(R.id.iv_save), color);
        findViewById(R.id.layout_paper_color).setOnClickListener(this);
        findViewById(R.id.layout_edit).setOnClickListener(this);
        findViewById(R.id.layout_translate).setOnClickListener(this);
        findViewById(R.id.layout_save).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        noteEditor = findViewById(R.id.et_body);

        findViewById(R.id.iv_body_mic).setOnClickListener(this);

        // Both dialog bodies are inflated once here and reused by showThemeDialog and
        // showFontDialog, which detach them from any earlier parent before reuse.
        themeDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_change_theme, null);
        RecyclerView themeRv = themeDialogView.findViewById(R.id.recycler_view);
        // Colors are laid out in a four-column grid and fonts in a single list.
        themeRv.setLayoutManager(new GridLayoutManager(this, 4));
        themeRv.setAdapter(new ColorAdapter(context, 0));

        fontDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_change_font, null);
        RecyclerView lv = fontDialogView.findViewById(R.id.recycler_view);
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.setAdapter(new FontAdapter(context));
    }

    /**
     * Queries the installed RecognitionService implementations. It prefers the first one whose
     * package name contains com.google and otherwise keeps the first result. It returns how many
     * services were found, but returns 0 after showing the no-recognizer dialog when the chosen
     * service does not match. For example, two services with neither matching gives the dialog and
     * 0, and initSpeechRecognizer then skips setup.
     */
    public final int checkSpeechServices(Context context) {
        // Check to see if a recognition service is available on the system
        this.speechServiceInfo = context.getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), 0);

        if (speechServiceInfo.size() > 0) {
            // Defaults to the first result, so speechServiceName names some service whenever at
            // least one exists.
            speechServiceName = ComponentName.unflattenFromString(this.speechServiceInfo.get(0).serviceInfo.packageName + "/" + this.speechServiceInfo.get(0).serviceInfo.name);

            for (ResolveInfo ri : speechServiceInfo) {
                if (ri.serviceInfo.packageName.contains("com.google")) {
                    speechServiceName = ComponentName.unflattenFromString(ri.serviceInfo.packageName + "/" + ri.serviceInfo.name);
                    break;
                }
            }

            // Only this mismatch case returns early; when no services exist at all, the method
            // simply returns size 0.
            if (speechServiceName != null && !speechServiceName.getPackageName().contains("com.google")) {
                currentDialog = buildErrorDialog(getString(R.string.no_speech_recognizer),
                        getString(R.string.no_speech_recognizer_content));
                currentDialog.show();
                return 0;
            }
        }

        return speechServiceInfo.size();
    }

    /**
     * Makes the same service choice as checkSpeechServices, but always goes on to request the
     * supported languages. It shows the warning only if no dialog is already on screen.
     */
    public final void loadSpeechService(Context context) {
        // Check to see if a recognition service is available on the system
        this.speechServiceInfo = context.getPackageManager().queryIntentServices(new Intent(RecognitionService.SERVICE_INTERFACE), 0);

        if (speechServiceInfo.size() > 0) {
            speechServiceName = ComponentName.unflattenFromString(this.speechServiceInfo.get(0).serviceInfo.packageName + "/" + this.speechServiceInfo.get(0).serviceInfo.name);

            for (ResolveInfo ri : speechServiceInfo) {
                if (ri.serviceInfo.packageName.contains("com.google")) {
                    speechServiceName = ComponentName.unflattenFromString(ri.serviceInfo.packageName + "/" + ri.serviceInfo.name);
                    break;
                }
            }

            if (speechServiceName != null) {
                // Query for supported languages on the speech recognition service
                queryLanguageDetails();

                // The isShowing check keeps a second copy of the warning off screen when
                // checkSpeechServices has just shown it.
                if (!speechServiceName.getPackageName().contains("com.google") && (currentDialog == null || !currentDialog.isShowing())) {
                    currentDialog = buildErrorDialog(getString(R.string.no_speech_recognizer),
                            getString(R.string.no_speech_recognizer_content));
                    currentDialog.show();
                }
            }
        }
    }

    /**
     * Setup happens only when checkSpeechServices reports a usable service. Otherwise the intent
     * extras and the recognizer stay unset, and the language query in loadSpeechService is the
     * only further speech setup.
     */
    public void initSpeechRecognizer() {
        if (checkSpeechServices(this) > 0) {
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The dictation-mode extra is passed by its raw string key.
            speechIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
            // Partial results are requested here, but SpeechListener shows them only on versions
            // below LOLLIPOP.
            speechIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

            // Initialize the SpeechRecognizer
            if (SpeechRecognizer.isRecognitionAvailable(this)) {
                // The recognizer is bound to the chosen component instead of the system default,
                // so the same service handles both recognition and the language query.
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext(), speechServiceName);
                speechRecognizer.setRecognitionListener(new SpeechListener());
            } else {
                currentDialog = buildErrorDialog(getString(R.string.no_speech_recognizer),
                        getString(R.string.no_speech_recognizer_content));
                currentDialog.show();
            }
        }
    }

    /**
     * Sends an ordered broadcast whose final receiver is LanguageReceiver. The service's receiver
     * fills in the result extras, which LanguageReceiver then reads to build the language list.
     */
    public final void queryLanguageDetails() {
        // The supported languages arrive in LanguageReceiver
        Intent query = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        // The fixed package is set first only to test whether it resolves an activity for this
        // action. If it does, the target switches to the chosen service's package; if not, the
        // fixed package stays.
        query.setPackage("com.google.android.googlequicksearchbox");

        if (query.resolveActivity(getPackageManager()) != null) {
            query.setPackage(speechServiceName.getPackageName());
        }

        // The initial result code is RESULT_OK and the result extras start as null.
        // getResultExtras(true) in the receiver covers the case where nothing was added.
        this.sendOrderedBroadcast(query, null, new LanguageReceiver(), null, Activity.RESULT_OK, null, null);
    }

    /**
     * Copies the editor state into noteData and returns it with its original index as RESULT_OK,
     * so the caller can replace the item at that position. Typed notes have no spinner and store
     * languageIndex as -1.
     */
    public final void returnNoteResult() {
        noteData.text = noteEditor.getText().toString().trim();
        noteData.font = fontName;
        noteData.color = paperColor;
        noteData.languageIndex = languageSpinner == null ? -1 : languageSpinner.getSelectedItemPosition();
        noteData.date = AppUtils.getCurrentDate();
        Intent intent = new Intent();
        intent.putExtra(AppConstants.EXTRA_NOTE_DATA, noteData);
        intent.putExtra(AppConstants.EXTRA_NOTE_INDEX, noteIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Finishes with RESULT_OK but no data; this path is taken for notes that were not passed in.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Always saves first. It then picks the ad placement by note type and runs the exit step only
     * inside the ad callback. An edited note goes back with its data, a new note with text
     * finishes with a bare result, and a new empty note shows a toast and stays open.
     */
    public final void saveAndExit() {

        saveNote();

        if (noteData != null) {
            if (noteType == AppConstants.TYPE_NOTE) {
                AdManager.getInstance().showInterstitialThen(AppConstants.AD_SAVE_RESULT, () -> returnNoteResult());
            } else {
                AdManager.getInstance().showInterstitialThen(AppConstants.AD_SAVE_EXIT, () -> returnNoteResult());
            }
        } else {
            if (!noteEditor.getText().toString().isEmpty()) {
                if (noteType == AppConstants.TYPE_NOTE) {
                    AdManager.getInstance().showInterstitialThen(AppConstants.AD_SAVE_RESULT, () -> finishWithResult());
                } else {
                    AdManager.getInstance().showInterstitialThen(AppConstants.AD_SAVE_EXIT, () -> finishWithResult());
                }
            } else
                Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * noteId of -1 means insert. The returned row id is kept, so a later save updates the row
     * instead of creating a duplicate. The insert path skips blank text, but the update path
     * writes whatever text is present, including an empty string.
     */
    public final void saveNote() {
        try {
            if (noteId == -1) {
                String body = noteEditor.getText().toString().trim();
                if (body.equals(""))
                    return;
                noteId = noteDatabase.insertNote(body, fontName, paperColor, languageSpinner == null ? -1 : languageSpinner.getSelectedItemPosition(), noteType);
            } else
                noteDatabase.updateNote(noteId, noteEditor.getText().toString().trim(), fontName, paperColor, languageSpinner == null ? -1 : languageSpinner.getSelectedItemPosition(), noteType);
        } catch (Exception ignore) {
        }
    }

    /**
     * A new recognizer is created on every run because restartListening has destroyed the previous
     * one. The new instance reuses the shared speechIntent, so language and dictation settings
     * carry over.
     */
    public final void startRecognition() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext(), speechServiceName);
        speechRecognizer.setRecognitionListener(new SpeechListener());
        try {
            speechRecognizer.startListening(speechIntent);
        } catch (Exception ignore) {
        }
    }

    public final void setRecognitionLanguage(int position) {
        // The position is a spinner index. languageOptions and the spinner entries come from the
        // same sorted list, so the index selects the matching code.
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageOptions[position]);
    }

    /**
     * The title also serves as the action key. When OK is pressed, the handler dismisses
     * currentDialog and compares the title with known titles. The no-recognizer and no-TTS titles
     * open store listings, the media-volume title opens sound settings, and the permission and
     * audio titles open app details settings. The server title shows a toast, and any other title
     * only closes the dialog.
     */
    public final AlertDialog buildErrorDialog(String title, String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.k(title);
        alertBuilder.g(message);
        alertBuilder.i(getString(R.string.ok), (dialog, which) -> {
            // This relies on the returned dialog having been stored in currentDialog before it is
            // shown, which every caller in this class does.
            currentDialog.dismiss();
            try {
                if (title.equals(getString(R.string.no_speech_recognizer))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"));
                    startActivity(intent);
                } else if (title.equals(getString(R.string.no_tts_engine))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts"));
                    startActivity(intent);
                } else if (title.equals(getString(R.string.media_volume_0))) {
                    openSoundSettings();
                } else if (title.equals("Error Insufficient Permissions")) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // This opens the details screen for this app's own package, where the user can
                    // grant the missing permission.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.fromParts("package", "com.pelvalor.voice.notepad.sticky.notes.audio.translator", null));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (title.equals(getString(R.string.request_permissions_failed))) {
                } else if (title.equals("Error Audio")) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Unlike the permissions case, this opens the details screen for the speech
                    // app's package, not this app's.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.fromParts("package", "com.google.android.googlequicksearchbox", null));
                    startActivity(intent);
                } else if (title.equals("Error Server")) {
                    AppUtils.showToast(context, title);
                }
            } catch (Exception ignore) {
            }
        });

        return alertBuilder.a();
    }

    /**
     * Performs the same teardown as switching the mic off, without the toast. It is used on pause,
     * before dialogs and translation, and on most recognizer errors; the outer catch keeps it from
     * throwing during teardown.
     */
    public final void stopListening() {
        try {
            listening = false;
            findViewById(R.id.iv_body_mic).setAlpha(0.5f);
            findViewById(R.id.iv_body_mic).clearAnimation();
            try {
                micShakeAnimation.cancel();
                micShakeAnimation.reset();
            } catch (Exception ignore) {
            }
            if (startListeningRunnable != null) handler.removeCallbacks(startListeningRunnable);
            stopRecognizer();
        } catch (Exception e) {
        }
    }

    /**
     * Stops, cancels and destroys the recognizer in that order. A destroyed recognizer cannot be
     * started again, which is why startRecognition always builds a new one.
     */
    public final void stopRecognizer() {
        try {
            if (speechRecognizer != null) {
                speechRecognizer.stopListening();
                speechRecognizer.cancel();
                speechRecognizer.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only results and errors drive behavior; every other callback is left empty.
     */
    public class SpeechListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle args) {

        }

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            // Partial results are used only below LOLLIPOP and onResults only at or above it, so
            // each device fills the editor through exactly one of the two paths.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ArrayList<String> matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (matches != null) {
                    StringBuilder textBuilder = new StringBuilder();
                    // The loop breaks after the first entry, so only the top hypothesis is
                    // appended.
                    for (String result : matches) {
                        textBuilder.append(result);
                        break;
                    }
                    String query = textBuilder.toString();
                    // Results of one character or fewer are dropped. Otherwise the text is joined
                    // with a period and no space: for example, body "hello" plus query "world"
                    // becomes "hello.world".
                    if (query.length() > 1) {
                        String body = noteEditor.getText().toString().trim();
                        if (body.equals(""))
                            noteEditor.setText(query);
                        else
                            noteEditor.setText(body + "." + query);

                        // The cursor moves to the end so that the next phrase appears where the
                        // user is looking.
                        noteEditor.requestFocus();
                        noteEditor.setSelection(noteEditor.length());
                    }
                }
            }
        }

        @Override
        public void onResults(Bundle results) {
            // On LOLLIPOP and above, final results are used; the handling below matches
            // onPartialResults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

                if (matches != null) {
                    StringBuilder textBuilder = new StringBuilder();

                    for (String result : matches) {
                        textBuilder.append(result);
                        break;
                    }

                    String query = textBuilder.toString();
                    if (query.length() > 1) {
                        String body = noteEditor.getText().toString().trim();
                        if (body.equals(""))
                            noteEditor.setText(query);
                        else
                            noteEditor.setText(body + "." + query);

                        noteEditor.requestFocus();
                        noteEditor.setSelection(noteEditor.length());
                    }
                    // The restart lives inside the null check, so a results bundle without matches
                    // ends the loop without an error.
                    restartListening(175);
                }
            }
        }

        @Override
        public void onError(int error) {
            // Codes 2, 6 and 7 keep the loop alive by restarting after 175 ms, and every other
            // code ends the loop first. In SpeechRecognizer, 6 and 7 are the speech-timeout and
            // no-match errors, so silence or unclear speech simply starts another round.
            if (error != 2 && error != 6 && error != 7)
                stopListening();
            switch (error) {
                case 1:
                    // A dialog is shown only while this window has focus; otherwise a toast
                    // prefixed with the app name reports the error.
                    if (hasWindowFocus()) {
                        currentDialog = buildErrorDialog("Error Network Timeout", getString(R.string.error_network_timeout_content));
                        currentDialog.show();
                    } else
                        AppUtils.showToast(context, getString(R.string.app_name) + ": Error Network Timeout");
                    break;
                case 2:
                    AppUtils.showToast(context, getString(R.string.app_name) + ": " + getString(R.string.error_network_timeout_content));
                    restartListening(175);
                    break;

                case 3:
                    if (hasWindowFocus()) {
                        currentDialog = buildErrorDialog("Error Audio", getString(R.string.error_audio_content));
                        currentDialog.show();
                    } else
                        AppUtils.showToast(context, getString(R.string.app_name) + ": Error Audio");
                    break;

                case 4:
                    stopRecognizer();
                    if (hasWindowFocus()) {
                        currentDialog = buildErrorDialog("Error Server", getString(R.string.error_server_content1) + " .\r\n" + getString(R.string.error_server_content2));
                        currentDialog.show();
                    } else
                        AppUtils.showToast(context, getString(R.string.app_name) + ": Error Server");
                    break;

                case 5:
                    if (hasWindowFocus()) {
                        currentDialog = buildErrorDialog("Error Client", getString(R.string.error_client_content));
                        currentDialog.show();
                    } else
                        AppUtils.showToast(context, getString(R.string.app_name) + ": Error Client");
                    break;

                case 6:
                case 7:
                    restartListening(175);
                    break;

                case 8:
                    if (hasWindowFocus()) {
                        currentDialog = buildErrorDialog("Error Recognizer Busy", getString(R.string.error_recognizer_busy_content));
                        currentDialog.show();
                    } else
                        AppUtils.showToast(context, getString(R.string.app_name) + ": Error Recognizer Busy");
                    break;

                case 9:
                    if (hasWindowFocus()) {
                        currentDialog = buildErrorDialog("Error Insufficient Permissions", getString(R.string.error_insufficient_permissions_content));
                        currentDialog.show();
                    } else
                        AppUtils.showToast(context, getString(R.string.app_name) + ": Error Insufficient Permissions");
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }

    /**
     * Receives the ordered broadcast from queryLanguageDetails and fills the language spinner.
     * Codes and display names are built in the same sorted order so that positions line up.
     */
    public class LanguageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Passing true gives an empty bundle instead of null when no receiver added extras, so
            // the key check below never sees null.
            Bundle results = getResultExtras(true);
            if (results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                List<String> resultsList = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
                if (resultsList == null)
                    return;
                // Sorts case-insensitively before both arrays are built. languageOptions and
                // nameList share this order, which setRecognitionLanguage depends on.
                Collections.sort(resultsList, (o1, o2) -> o1.compareToIgnoreCase(o2));
                languageOptions = resultsList.toArray(new CharSequence[0]);

                List<String> nameList = new ArrayList<>();
                for (String ll : resultsList) {
                    nameList.add(getLanguageName(ll));
                }
                ArrayAdapter languageAdapter = new ArrayAdapter<>(context, R.layout.item_simple_language, nameList);
                languageAdapter.setDropDownViewResource(R.layout.item_drop_down_language);
                // Every selection is stored in prefs as the default for later notes, and it also
                // updates the language extra on the shared speech intent.
                languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        prefs.putInt(AppConstants.PREF_LANGUAGE_INDEX, position);
                        setRecognitionLanguage(languageSpinner.getSelectedItemPosition());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                languageSpinner.setAdapter(languageAdapter);
                // An edited note restores its own saved index, and a new note falls back to the
                // stored preference, with 32 used when no preference exists.
                languageSpinner.setSelection(noteData != null ? noteData.languageIndex : prefs.getInt(AppConstants.PREF_LANGUAGE_INDEX, 32));
            }
        }

        /**
         * Splits the code on hyphens. A single part gives a language-only Locale; otherwise the
         * second part is used as the country. For example, "en-US" becomes Locale("en","US"),
         * shown as "English (United States)" in an English default locale.
         */
        public String getLanguageName(String languageCode) {
            String[] parts = languageCode.split("-");
            Locale locale;
            if (parts.length == 1) {
                locale = new Locale(parts[0]);
            } else
                locale = new Locale(parts[0], parts[1]);
            String countryName = locale.getDisplayCountry();
            String languageName = locale.getDisplayLanguage();
            // Without a country there are no parentheses, so "fr" gives just "French" in an
            // English default locale.
            if (!countryName.equals(""))
                languageName += " (" + locale.getDisplayCountry() + ")";
            // Codes whose second part is a script, such as "cmn-Hans-CN", would otherwise treat
            // that script as a country. These four codes are given fixed display names instead.
            switch (languageCode) {
                case "cmn-Hans-CN":
                    languageName = "\u666e\u901a\u8a71 (\u4e2d\u570b\u5927\u9678)";
                    break;
                case "cmn-Hans-HK":
                    languageName = "\u666e\u901a\u8a71 (\u9999\u6e2f)";
                    break;
                case "cmn-Hant-TW":
                    languageName = "\u570b\u8a9e (\u53f0\u7063)";
                    break;
                case "yue-Hant-HK":
                    languageName = "\u7cb5\u8a9e (\u9999\u6e2f)";
                    break;
            }
            return languageName;
        }
    }

    @Override
    public void onColorSelected(int selectedColor) {

        // As in onCreate, white paper gets a black tint and text, and every other color gets
        // white.
        if (selectedColor == Color.WHITE) {
            ColorHelper.INSTANCE.applyTint(noteEditor, Color.BLACK);
            noteEditor.setTextColor(Color.BLACK);
        } else {
            ColorHelper.INSTANCE.applyTint(noteEditor, Color.WHITE);
            noteEditor.setTextColor(Color.WHITE);
        }
        paperColor = selectedColor;
        findViewById(R.id.text_layout).setBackgroundColor(selectedColor);
        try {
            // This dismisses whatever dialog currentDialog holds, which is the theme dialog when
            // the pick came from it.
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFontSelected(String fontName) {
        // The font name is stored so the next saveNote writes it along with the text.
        this.fontName = fontName;
        noteEditor.applyFont(context, fontName);
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public final void showFontDialog() {
        try {
            if (fontDialogView == null)
                fontDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_change_font, null);
            // A view can have only one parent. Clearing the old parent's children lets the same
            // font view be attached to a new dialog every time.
            if (fontDialogView.getParent() != null) ((ViewGroup) fontDialogView.getParent()).removeAllViews();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.l(fontDialogView);
            builder.d(true);
            currentDialog = builder.a();
            // Set Default clears fontName to the empty string and reapplies it to the editor.
            currentDialog.i(Dialog.BUTTON_POSITIVE, "Set Default", (dialogInterface, i) -> {
                try {
                    dialogInterface.dismiss();
                    fontName = "";
                    noteEditor.applyFont(context, fontName);
                } catch (Exception e) {
                }
            });
            currentDialog.i(Dialog.BUTTON_NEGATIVE, "Cancel", (dialogInterface, i) -> {
                try {
                    dialogInterface.dismiss();
                } catch (Exception ignore) {
                }
            });
            currentDialog.show();
            // The theme color from prefs tints both dialog buttons once the dialog is on screen.
            int color = prefs.getColor();
            currentDialog.e(Dialog.BUTTON_POSITIVE).setTextColor(color);
            currentDialog.e(Dialog.BUTTON_NEGATIVE).setTextColor(color);
        } catch (Exception e) {
        }
    }

    public final void showThemeDialog() {
        try {
            if (themeDialogView == null)
                themeDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_change_theme, null);
            // The theme view is detached the same way as the font view so that it can be reused.
            if (themeDialogView.getParent() != null) ((ViewGroup) themeDialogView.getParent()).removeAllViews();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.l(themeDialogView);
            builder.d(true);
            currentDialog = builder.a();
            // Set Default resets paperColor and the text area background to the theme color from
            // prefs.
            currentDialog.i(Dialog.BUTTON_POSITIVE, "Set Default", (dialogInterface, i) -> {
                try {
                    dialogInterface.dismiss();

                    paperColor = prefs.getColor();
                    int themeColor = prefs.getColor();
                    findViewById(R.id.text_layout).setBackgroundColor(themeColor);
                } catch (Exception e) {
                }
            });
            currentDialog.i(Dialog.BUTTON_NEGATIVE, "Cancel", (dialogInterface, i) -> {
                try {
                    dialogInterface.dismiss();
                } catch (Exception ignore) {
                }
            });
            currentDialog.show();

            int color = prefs.getColor();
            currentDialog.e(Dialog.BUTTON_POSITIVE).setTextColor(color);
            currentDialog.e(Dialog.BUTTON_NEGATIVE).setTextColor(color);
        } catch (Exception e) {
        }
    }

    /**
     * When no screen handles the sound-settings intent, the ActivityNotFoundException is caught
     * and a toast is shown instead.
     */
    public final void openSoundSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(context, "intent ACTION_SOUND_SETTINGS not found!");
        }
    }

    /**
     * The current recognizer is destroyed right away, and startRecognition runs after delay
     * milliseconds on the main thread. For example, restartListening(175) from onResults leaves a
     * 175 ms gap between the teardown and the next session.
     */
    public final void restartListening(int delay) {
        stopRecognizer();
        handler.postDelayed(startListeningRunnable, delay);
    }
}
