/*
 * Shows the privacy screen layout and tints the status bar with the theme color read from
 * AppSettings when the screen is created.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.os.Bundle;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import v8.AppSettings;
import v8.AppUtils;

public class NotesPrivacyActivity extends e.d_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_privacy);
        AppUtils.setStatusBarColor(this, AppSettings.getInstance().getThemeColor());
    }
}
