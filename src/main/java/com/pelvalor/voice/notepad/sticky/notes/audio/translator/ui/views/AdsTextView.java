/*
 * A text view that loads the poppins_regular.ttf asset as its typeface when constructed; each
 * instance creates its own Typeface from assets, and drawing is left to the base class.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views;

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
        Typeface face = Typeface.createFromAsset(context.getAssets(), "poppins_regular.ttf");
        setTypeface(face);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
