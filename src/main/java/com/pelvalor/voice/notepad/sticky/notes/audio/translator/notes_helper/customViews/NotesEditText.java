/*
 * Sets the typeface of a layout-inflated widget from the font path stored in the AppSettings
 * singleton. It falls back to the system default font when that path is empty.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_helper.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.l_2;

import settings.AppSettings;

public class NotesEditText extends l_2 {
    public NotesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    private void setTypeFace(Context context) {
        // The path is read once at construction, so views already on screen keep their font if the
        // setting changes later.
        String fontPath = AppSettings.getInstance().getFontPath();
        Typeface typeface;
        if (fontPath.equals(""))
            typeface = Typeface.DEFAULT;
        else {
            // A non-empty path is looked up relative to the app's assets folder, for example
            // "poppins_regular.ttf".
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        }
        setTypeface(typeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
