/*
 * Applies the bundled poppins_regular.ttf asset font to a widget built from layout attributes. The
 * font is loaded once, in the constructor, and drawing is left entirely to the superclass.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_helper.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.f_2;

public class AdsButton extends f_2 {
    public AdsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so this font replaces any typeface the layout attributes set.
        setTypeFace(context);
    }

    private void setTypeFace(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "poppins_regular.ttf");
        setTypeface(typeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
