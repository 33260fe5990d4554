/*
 * Gives an AppCompatTextView the bundled poppins_regular.ttf asset font as soon as it is inflated,
 * overriding any typeface from the layout attributes.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_helper.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AdsTextView extends AppCompatTextView {
    public AdsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    private void setTypeFace(Context context) {
        // A new Typeface is created from assets for every view instance. A missing asset makes
        // createFromAsset throw, which fails inflation.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "poppins_regular.ttf");
        setTypeface(typeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
