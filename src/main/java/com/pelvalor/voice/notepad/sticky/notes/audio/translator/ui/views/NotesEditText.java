/*
 * A text field that picks its typeface from the saved app font when constructed, using a fresh
 * AppPreferences built from its context; an empty saved path falls back to Typeface.DEFAULT.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views;

import app.storage.AppPreferences;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;

public final class NotesEditText extends AppCompatEditText {


    public AppPreferences myPref;

    public NotesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        myPref = new AppPreferences(context);
        setTypeFace(context);

    }

    public final AppPreferences getMyPref() {
        return myPref;
    }

    /**
     * Replacing the preferences later does not reapply the typeface, which is only set in the
     * constructor.
     */
    public final void setMyPref(AppPreferences myPref) {
        Intrinsics.checkNotNullParameter(myPref, "<set-?>");
        this.myPref = myPref;
    }

    private final void setTypeFace(Context context) {
        String path = myPref.getAppFont();
        Typeface typeface = Intrinsics.areEqual(path, "") ?
                Typeface.DEFAULT :
                Typeface.createFromAsset(context.getAssets(), path);

        this.setTypeface(typeface);
    }
}
