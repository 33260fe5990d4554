/*
 * Shows one saved dictionary entry taken from the launching intent, and lets the user copy, share,
 * play aloud, re-translate or delete its result text. Playback builds an audio URL from the result
 * text and the entry's result language code, prepares a MediaPlayer asynchronously, and swaps the
 * speak icon between volume, stop and volume-off images. The mediaPlayer and isSpeaking fields are
 * the state that every playback path reads and resets. Deleting removes nothing here; it returns
 * the entry's list position to the caller with RESULT_OK. onCreate must call setupViews before
 * loadIntentExtras, because loading writes into the views that setup looks up.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;

import base.BaseActivity;
import models.TranslationItem;
import utils.AppConstants;
import utils.AppSettings;
import utils.AppUtils;

public class DictionaryDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry parsed from the intent extras; it stays null when the extras lack it, and speakText
     * reads its resultLanguageCode for playback.
     */
    public TranslationItem historyItem;
    public TextView inputText;
    public TextView resultText;
    public ImageView speakIcon;
    public ClipboardManager clipboardManager;
    /**
     * Null whenever no player is set up, because releasePlayer nulls it after release, so each use
     * checks for null first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Index of this entry in the caller's list; handleClick returns it unchanged on delete so the
     * caller can remove the matching row, and it stays 0 when no entry was loaded.
     */
    public int position;
    /**
     * Set from the entry's speechSupported flag; onResume uses it to pick the idle icon.
     */
    public boolean isVolumeOn = true;
    /**
     * True from a play tap until a stop tap, completion, error or resume; speakText uses it to
     * choose between starting and stopping.
     */
    public boolean isSpeaking = false;

    // ──────────────────────────────────────────────────────────────────────
    // MEDIA PLAYER SETUP
    // ──────────────────────────────────────────────────────────────────────

    private void startPlayback() {
        // A failure while preparing, including a network failure, resets the icon and tells the
        // user.
        try {
            // Completion only resets the icon and leaves the player allocated until the next play,
            // stop, pause or destroy releases it.
            mediaPlayer.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
            // start may only be called once the player reaches the prepared state, so it waits for
            // this callback.
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            // onPlaybackError returns true, which marks the error as handled so MediaPlayer does
            // not also call the completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlaybackError());
            // Prepared asynchronously so the UI thread is not blocked while the URL is fetched.
            // Playback itself begins in the prepared callback.
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
            // prepareAsync throws IllegalStateException if the player is not in the initialized
            // state; this catch sends that through the same error path as the listener.
            onPlaybackError();
        }
    }

    /**
     * Shared by the error listener and the catch in startPlayback: it puts the icon back to its
     * play state, frees the player and tells the user.
     */
    private boolean onPlaybackError() {
        resetSpeakIcon();
        releasePlayer();
        AppUtils.showToast(context, "Unable to play audio");
        return true;
    }

    /**
     * Playback has finished; safely reset icon if speaking was active.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        stopSpeakingIfActive();
    }

    // ──────────────────────────────────────────────────────────────────────
    // LIFECYCLE
    // ──────────────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_detail);
        clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        setupViews();
        loadIntentExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause already released the player, so nothing is playing now; clearing the flag keeps
        // the next speak tap from being treated as a stop.
        isSpeaking = false;
        if (isVolumeOn) {
            Glide.with(context)
                    .load(R.drawable.ic_volume)
                    .into(speakIcon);
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_volume_off)
                    .into(speakIcon);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here stops audio when the screen leaves the foreground, which is why onResume
        // can safely clear isSpeaking.
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A no-op when onPause has already released the player, because mediaPlayer is then null.
        releasePlayer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 543: speech recognition request
        if (resultCode == RESULT_OK && null != data && requestCode == 543) {
            ArrayList<String> result = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS
            );
            if (result != null && result.size() > 0) {
                // RecognizerIntent orders its results by confidence, so only the first and most
                // likely hypothesis is used.
                String spokenText = result.get(0);
                // An empty top result shows a retry toast and leaves the existing input text
                // untouched.
                if (!spokenText.equals("")) {
                    inputText.setText(spokenText);
                } else {
                    AppUtils.showToast(context, "Please Speak again can't recognize text");
                }
            } else {
                AppUtils.showToast(context, "Try Again");
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // VIEW SETUP
    // ──────────────────────────────────────────────────────────────────────

    public final void setupViews() {
        // A single theme color tints the four action icons, the status bar, the toolbar and three
        // backgrounds.
        int themeMainColor = AppSettings.getInstance().getThemeColor();

        AppUtils.tintImage(findViewById(R.id.iv_to_delete), themeMainColor);
        AppUtils.tintImage(findViewById(R.id.iv_to_share), themeMainColor);
        AppUtils.tintImage(findViewById(R.id.iv_to_copy), themeMainColor);
        AppUtils.tintImage(findViewById(R.id.iv_to_speak), themeMainColor);

        AppUtils.setStatusBarColor(this, themeMainColor);
        findViewById(R.id.layout_toolbar).setBackgroundColor(themeMainColor);

        AppUtils.tintDrawable(findViewById(R.id.layout_translate).getBackground(), themeMainColor);
        AppUtils.tintDrawable(findViewById(R.id.tab).getBackground(), themeMainColor);
        AppUtils.tintDrawable(findViewById(R.id.rlSp).getBackground(), themeMainColor);

        inputText = findViewById(R.id.et_text);
        resultText = findViewById(R.id.tv_result);
        speakIcon = findViewById(R.id.iv_to_speak);

        findViewById(R.id.iv_translate).setOnClickListener(this);
        findViewById(R.id.layout_to_copy).setOnClickListener(this);
        findViewById(R.id.layout_to_speak).setOnClickListener(this);
        findViewById(R.id.layout_to_share).setOnClickListener(this);
        findViewById(R.id.layout_to_delete).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));

        // setText notifies this watcher, so the translate layout is shown only while the result
        // text is non-empty, including right after loadIntentExtras fills it.
        resultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    findViewById(R.id.layout_translate).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layout_translate).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    // ──────────────────────────────────────────────────────────────────────
    // DATA LOADING
    // ──────────────────────────────────────────────────────────────────────

    public final void loadIntentExtras() {
        // Without extras nothing is loaded, the banner stays as laid out and position stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            historyItem = bundle.getParcelable(AppConstants.EXTRA_ITEM);
            if (historyItem != null) {
                // Read only when an entry is present, so a missing entry leaves position at 0.
                position = bundle.getInt(AppConstants.EXTRA_POSITION);
                inputText.setText(historyItem.sourceText);
                resultText.setText(historyItem.resultText);
                ((TextView) findViewById(R.id.tv_from_language_name)).setText(historyItem.fromLanguageName);
                Glide.with(context)
                        .load(historyItem.fromFlag)
                        .into((ImageView) findViewById(R.id.iv_from_language_flag));

                // Picks both the isVolumeOn flag and the idle icon; for example, speechSupported
                // false shows ic_volume_off.
                if (historyItem.speechSupported) {
                    isVolumeOn = true;
                    Glide.with(context)
                            .load(R.drawable.ic_volume)
                            .into(speakIcon);
                } else {
                    isVolumeOn = false;
                    Glide.with(context)
                            .load(R.drawable.ic_volume_off)
                            .into(speakIcon);
                }

            }
            // The banner is hidden whenever extras exist, even if they hold no entry.
            findViewById(R.id.banner_container).setVisibility(View.GONE);
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // CLICK HANDLING
    // ──────────────────────────────────────────────────────────────────────

    @Override
    public void onClick(View view) {
        handleClick(view.getId());
    }

    /**
     * Dispatches by view id; copy, speak, share and translate all act on the trimmed result text,
     * never on the input text.
     */
    public final void handleClick(int id) {
        if (id == R.id.layout_to_copy) {
            copyText(resultText.getText().toString().trim());

        } else if (id == R.id.layout_to_speak) {
            speakText(resultText.getText().toString().trim());

        } else if (id == R.id.layout_to_share) {
            shareText(resultText.getText().toString().trim());

        } else if (id == R.id.layout_to_delete) {
            // Stop ongoing speech before leaving, then return result
            if (isSpeaking) {
                resetSpeakIcon();
                releasePlayer();
            }
            Intent intent = new Intent();
            // The caller deletes the entry at this position; this activity touches no storage
            // itself.
            intent.putExtra(AppConstants.EXTRA_POSITION, position);
            setResult(RESULT_OK, intent);
            finish();

        } else if (id == R.id.iv_translate) {
            // Re-translation needs the network; it opens TranslationActivity in dictionary mode
            // with the trimmed result text.
            if (AppUtils.isInternetAvailable(context)) {
                startActivity(new Intent(DictionaryDetailActivity.this, TranslationActivity.class)
                        .putExtra(AppConstants.EXTRA_MODE, AppConstants.MODE_DICTIONARY)
                        .putExtra(AppConstants.EXTRA_TEXT, resultText.getText().toString().trim()));
            } else {
                AppUtils.showToast(context, "Please check internet connectivity");
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // TEXT ACTIONS
    // ──────────────────────────────────────────────────────────────────────

    public final void shareText(String text) {
        // Text that is empty after trimming gives a toast instead of an empty share.
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to share");
        } else {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser opens only when some app can handle text/plain; otherwise nothing
                // happens.
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Toggles playback. If already speaking, tapping the button stops it
     * and resets the icon so the user can re-tap to play again.
     */
    public final void speakText(String text) {
        // Example: the first tap on "hello" finds isSpeaking false, sets it, shows ic_stop and
        // calls playAudio; a second tap before playback ends finds it true, resets the icon and
        // releases the player.
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to speak");
        } else {
            if (isSpeaking) {
                // ── STOP ──────────────────────────────────────────────────
                resetSpeakIcon();
                releasePlayer();
            } else {
                // ── PLAY ──────────────────────────────────────────────────
                isSpeaking = true;
                Glide.with(context)
                        .load(R.drawable.ic_stop)
                        .into(speakIcon);
                playAudio(text, historyItem.resultLanguageCode);
            }
        }
    }

    public final void copyText(String text) {
        try {
            if (text.equals("")) {
                AppUtils.showToast(context, "No text to copy");
            } else if (clipboardManager != null) {
                ClipData data = ClipData.newPlainText("copyText", text);
                clipboardManager.setPrimaryClip(data);
                AppUtils.showToast(context, "Text Copied");
            }
        } catch (Exception ignored) {
            AppUtils.showToast(context, "Failed to copy text");
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // MEDIA PLAYER HELPERS
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Safely stops and releases the shared MediaPlayer.
     */
    public final void releasePlayer() {
        // stop is called only while playing; release then frees the player in any state, and
        // nulling the field makes later calls skip this block.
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

    /**
     * Resets the speak state and icon back to ic_volume.
     */
    public final void resetSpeakIcon() {
        // Clears isSpeaking and always shows ic_volume, whatever isVolumeOn holds.
        isSpeaking = false;
        Glide.with(context)
                .load(R.drawable.ic_volume)
                .into(speakIcon);
    }

    /**
     * Resets icon only if currently marked as speaking (called from playback completion).
     */
    public final void stopSpeakingIfActive() {
        // The guard stops a completion that arrives after a manual stop from reloading the icon
        // again.
        if (isSpeaking) {
            resetSpeakIcon();
        }
    }

    /**
     * Checks the network, releases any earlier player, builds the URL with AppUtils.buildAudioUrl
     * from the text and language code, then creates a player, sets its source and hands it to
     * startPlayback.
     */
    public final void playAudio(final String data, final String lanCode) {
        try {
            if (AppUtils.isInternetAvailable(context)) {
                // Releasing first keeps at most one player alive, since the field is about to be
                // overwritten.
                releasePlayer();
                AppUtils.showToast(context, "Preparing please wait");

                String url = AppUtils.buildAudioUrl(data, lanCode);

                mediaPlayer = new MediaPlayer();
                // setDataSource runs on the UI thread. Preparation continues asynchronously.
                mediaPlayer.setDataSource(context, Uri.parse(url));
                startPlayback();

            } else {
                // Undoes the stop icon that speakText set before calling this method, so the
                // button returns to its play state when offline.
                resetSpeakIcon();
                AppUtils.showToast(context, "Please check internet connectivity");
            }
        } catch (Exception ignored) {
        }
    }

}
