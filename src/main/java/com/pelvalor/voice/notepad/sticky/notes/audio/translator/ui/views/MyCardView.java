/*
 * A Material card whose ripple, stroke and optional background use the accent colour from
 * UiHelper. The constructor reads two boolean attributes from the MyCardView styleable: the stroke
 * is on unless turned off, and the background tint is off unless turned on.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views;

import app.theme.UiHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

public final class MyCardView extends MaterialCardView {

    public MyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        // This passes a ColorStateList, so it reaches the MaterialCardView overload, not the empty
        // int overload declared below.
        setRippleColor(ColorStateList.valueOf(UiHelper.INSTANCE.getAccentColor()));

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.MyCardView, 0, 0);
        // Indices into R.styleable.MyCardView. Index 1 is the stroke and defaults to true;
        // index 0 is the background and defaults to false.
        boolean hasStroke = a.getBoolean(1, true);
        boolean hasBgColor = a.getBoolean(0, false);
        // When the attribute is false applyStroke is not called, so the stroke width keeps
        // whatever the base class and layout set.
        if (hasStroke) {
            applyStroke(hasStroke);
        }

        if (hasBgColor) {
            setCardBackgroundColor(UiHelper.INSTANCE.getAccentColor());
        }

        a.recycle();
    }

    public final void setRippleColor(int accentColor) {}

    public final void applyStroke(boolean hasStroke) {
        if (hasStroke) {
            setStrokeColor(UiHelper.INSTANCE.getAccentColor());
        } else {
            setStrokeWidth(0);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }
}
