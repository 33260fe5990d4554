/*
 * Shows one saved translation passed in through EXTRA_ITEM, with copy, share, speak and delete
 * actions on the result text. Speak streams audio from a URL built by AppUtils.buildAudioUrl into
 * a MediaPlayer. isSpeaking and the speak icon track whether playback is active, and onPause and
 * onDestroy release the player. Delete changes no storage here: it finishes with RESULT_OK and the
 * item's history position in the result. The four action layouts route their clicks through
 * onClick to handleAction by view id.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import a9.TranslationItem;
import r8.BaseActivity;
import v8.AppConstants;
import v8.AppSettings;
import v8.AppUtils;

public class TranslationDetailActivity extends BaseActivity implements View.OnClickListener {

    public TextView sourceText, resultText;
    public ImageView speakIcon;
    /**
     * Null when no player exists; releasePlayer sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    public boolean isSpeaking = false;
    public TranslationItem translation;
    /**
     * Returned unchanged as the result of the delete action. It is 0 when the extra is missing.
     */
    public int historyPosition;
    public ClipboardManager clipboardManager;
    /**
     * Follows translation.speechEnabled and picks only the icon; speakText does not read it.
     */
    public boolean volumeOn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation_detail);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setupViews has to run first because loadTranslation writes into the views it looks up.
        setupViews();
        loadTranslation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onPause() {
        // Leaving the screen stops the audio. The icon is not reset here because onResume reloads
        // it from volumeOn.
        isSpeaking = false;
        releasePlayer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces a stop icon left over from playback when the screen comes back.
        if (volumeOn) Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
        else Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
    }

    @Override
    public void onClick(View view) {
        handleAction(view.getId());
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSpeechCompleted(MediaPlayer mp) {
        // Completion resets the state but keeps the player. The next playAudio, onPause or
        // onDestroy releases it.
        stopIfSpeaking();
    }

    /**
     * Prepares asynchronously because the network stream may take a while to open. Playback
     * starts from the prepared callback; a failure resets the speaking state.
     */
    private void preparePlayer() {
        try {
            mediaPlayer.setOnCompletionListener(mp -> onSpeechCompleted(mp));
            // Playback starts only from this callback, after the asynchronous prepare finishes.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopIfSpeaking();
                AppUtils.showToast(context, "Failed to play audio");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
            stopIfSpeaking();
            AppUtils.showToast(context, "Failed to play audio");
        }
    }

    public final void copyText(String text) {
        try {
            // Empty text shows a toast and copies nothing. With a null clipboard manager nothing
            // happens and no toast is shown.
            if (text.equals(""))
                AppUtils.showToast(context, "No text to copy");
            else if (clipboardManager != null) {
                ClipData clip = ClipData.newPlainText("copyText", text);
                clipboardManager.setPrimaryClip(clip);
                AppUtils.showToast(context, "Text Copied");
            }
        } catch (Exception ignored) {
            AppUtils.showToast(context, "Failed to copy text");
        }
    }

    public final void shareText(String text) {
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to share");
        } else {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", "");
                sendIntent.putExtra("android.intent.extra.TEXT", text);
                // The chooser opens only if some app handles plain-text ACTION_SEND; otherwise the
                // tap does nothing.
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, "Share translation via"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Works as a toggle: a tap while speaking stops and releases the player instead of starting
     * again. An empty langCode means no voice for that language, for example a toast for the
     * to-language name.
     */
    public final void speakText(String text, String language, String langCode) {
        if (text.equals("")) {
            AppUtils.showToast(context, "No text to speak");
        } else if (langCode.equals("")) {
            AppUtils.showToast(context, "Voice output isn't available for " + language);
        } else {
            if (isSpeaking) {
                stopSpeaking();
                releasePlayer();
            } else {
                // The flag and the stop icon are set before the network prepare, so a second tap
                // during preparation stops it.
                isSpeaking = true;
                Glide.with(context).load(R.drawable.ic_stop).into(speakIcon);
                playAudio(text, langCode);
            }
        }
    }

    public final void setupViews() {
        int themeColor = AppSettings.getInstance().getThemeColor();
        AppUtils.tintImage((ImageView) findViewById(R.id.iv_to_delete), themeColor);
        AppUtils.tintImage((ImageView) findViewById(R.id.iv_to_share), themeColor);
        AppUtils.tintImage((ImageView) findViewById(R.id.iv_to_copy), themeColor);
        AppUtils.tintImage((ImageView) findViewById(R.id.iv_to_speak), themeColor);

        AppUtils.setStatusBarColor(TranslationDetailActivity.this, themeColor);
        findViewById(R.id.layout_toolbar).setBackgroundColor(themeColor);
        AppUtils.tintDrawable(findViewById(R.id.rlFromSp).getBackground(), themeColor);
        AppUtils.tintDrawable(findViewById(R.id.rlToSp).getBackground(), themeColor);

        sourceText = findViewById(R.id.et_text);
        resultText = findViewById(R.id.tv_result);
        speakIcon = findViewById(R.id.iv_to_speak);

        findViewById(R.id.layout_to_copy).setOnClickListener(this);
        findViewById(R.id.layout_to_speak).setOnClickListener(this);
        findViewById(R.id.layout_to_share).setOnClickListener(this);
        findViewById(R.id.layout_to_delete).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));
    }

    public final void loadTranslation() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If there is no item, the views keep their layout text and historyPosition stays 0.
            // The banner is hidden only when extras exist.
            translation = extras.getParcelable(AppConstants.EXTRA_ITEM);
            if (translation != null) {
                historyPosition = extras.getInt(AppConstants.EXTRA_POSITION);
                sourceText.setText(translation.sourceText);
                resultText.setText(translation.resultText);
                ((TextView) findViewById(R.id.tv_from_language_name)).setText(translation.fromLanguageName);
                ((TextView) findViewById(R.id.tv_to_language_name)).setText(translation.toLanguageName);
                Glide.with(context).load(translation.fromFlag).into((ImageView) findViewById(R.id.iv_from_language_flag));
                Glide.with(context).load(translation.toFlag).into((ImageView) findViewById(R.id.iv_to_language_flag));
                if (translation.speechEnabled) {
                    volumeOn = true;
                    Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
                } else {
                    volumeOn = false;
                    Glide.with(context).load(R.drawable.ic_volume_off).into(speakIcon);
                }
            }
            findViewById(R.id.banner_container).setVisibility(View.GONE);
        }
    }

    public final void handleAction(int id) {
        if (id == R.id.layout_to_copy) {
            copyText(resultText.getText().toString().trim());
        } else if (id == R.id.layout_to_speak) {
            // Speaking is ignored when no translation was loaded.
            if (translation != null)
                speakText(resultText.getText().toString().trim(), translation.toLanguageName, translation.toLanguageCode);
        } else if (id == R.id.layout_to_share) {
            shareText(resultText.getText().toString().trim());
        } else if (id == R.id.layout_to_delete) {
            // Playback is stopped before the screen finishes so no player outlives it.
            if (isSpeaking) {
                stopSpeaking();
                releasePlayer();
            }
            Intent data = new Intent();
            data.putExtra(AppConstants.EXTRA_POSITION, historyPosition);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public final void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // isPlaying and stop can throw IllegalStateException in some player states, so any
                // failure here is swallowed.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Nulling the field makes later releasePlayer calls do nothing.
                mediaPlayer = null;
            }
        } catch (Exception ignored) {
        }
    }

    public final void stopSpeaking() {
        // Resets only the flag and icon and does not touch the player; callers release it
        // separately.
        isSpeaking = false;
        Glide.with(context).load(R.drawable.ic_volume).into(speakIcon);
    }

    public final void stopIfSpeaking() {
        // Lets player callbacks and failure paths reset the icon only while playback is still
        // marked active.
        if (isSpeaking) {
            stopSpeaking();
        }
    }

    public final void playAudio(String text, String langCode) {
        try {
            // Without connectivity, a toast is shown, the speaking state is reset and no player is
            // created.
            if (AppUtils.isInternetAvailable(context)) {
                // Any previous player is released first, so at most one player exists.
                releasePlayer();
                AppUtils.showToast(context, "Preparing please wait");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, Uri.parse(AppUtils.buildAudioUrl(text, langCode)));
                preparePlayer();
            } else {
                // Without connectivity, only the speaking state is reset and no player is created.
                stopIfSpeaking();
                AppUtils.showToast(context, "Please check internet connectivity");
            }
        } catch (Exception ignored) {
        }
    }
}
