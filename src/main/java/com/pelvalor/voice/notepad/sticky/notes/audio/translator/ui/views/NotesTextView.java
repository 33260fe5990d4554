/*
 * A text view that applies the saved app font once in its constructor, read through its own
 * AppPreferences, and uses Typeface.DEFAULT when the saved path is empty.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views;

import app.storage.AppPreferences;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class NotesTextView extends AppCompatTextView {

    public AppPreferences myPref;

    public NotesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The preferences must be set before setTypeFace runs, because getMyPref throws while the
        // field is null.
        this.setMyPref(new AppPreferences(context));
        setTypeFace(context);


    }

    public final AppPreferences getMyPref() {
        AppPreferences preferences = myPref;
        if (preferences != null) {
            return preferences;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("myPref");
            return null;
        }
    }

    /**
     * Null is rejected here, and a new instance does not reapply the font.
     */
    public final void setMyPref(AppPreferences myPref) {
        Intrinsics.checkNotNullParameter(myPref, "<set-?>");
        this.myPref = myPref;
    }


    private final void setTypeFace(Context context) {
        String path = getMyPref().getAppFont();
        Typeface typeface = Intrinsics.areEqual(path, "") ?
                Typeface.DEFAULT :
                Typeface.createFromAsset(context.getAssets(), path);

        this.setTypeface(typeface);
    }
}
