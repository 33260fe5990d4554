/*
 * A notebook-style text field that draws a horizontal rule under each line, across the view's
 * visible height, before the text itself is painted. The font comes from the path given to
 * applyFont or, failing that, from the AppPreferences instance, which must be set through setPrefs
 * or setMyPref before applyFont runs, because getMyPref throws while it is null.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views;

import app.storage.AppPreferences;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;

public final class LineEditText extends AppCompatEditText {
    public Rect clipRect = new Rect();
    public final Paint linePaint = new Paint();
    public AppPreferences prefs;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The initial rule colour is read from a resource id; setLineColor replaces it later.
        linePaint.setColor(ContextCompat.getColor(context, 2131099782));
    }

    public final void setPrefs(AppPreferences myPref) {
        Intrinsics.checkNotNullParameter(myPref, "myPref");
        setMyPref(myPref);
    }

    public final void applyFont(Context context, String fontPath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fontPath, "font");
        try {
            // An empty fontPath means use the saved app font, and an empty saved font means the
            // platform default.
            if (Intrinsics.areEqual(fontPath, "")) {
                String path = getMyPref().getAppFont();
                setTypeface(Intrinsics.areEqual(path, "") ?
                        Typeface.DEFAULT :
                        Typeface.createFromAsset(context.getAssets(), path));
            } else {
                setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
            }
        } catch (Exception e) {
            // If loading the given asset fails, the saved font is tried instead; an exception
            // thrown here is not caught and leaves this method.
            String path = getMyPref().getAppFont();
            setTypeface(Intrinsics.areEqual(path, "") ?
                    Typeface.DEFAULT :
                    Typeface.createFromAsset(context.getAssets(), path));
        }
        invalidate();
    }

    public final AppPreferences getMyPref() {
        AppPreferences preferences = prefs;
        if (preferences != null) return preferences;
        Intrinsics.throwUninitializedPropertyAccessException("myPref");
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        try {
            // Enough rules to fill the height or cover every text line, whichever is more; e.g.
            // height 400 and line height 40 give 400 / 40.5 = 9.87, truncated to 9 rules, but 12
            // text lines raise it to 12.
            float count = ((float) getHeight()) / (getLineHeight() + 0.5f);
            if (getLineCount() > count) {
                count = getLineCount();
            }
            Rect r = clipRect;
            Paint paint = linePaint;
            int baseline = getLineBounds(0, r);

            for (int i = 0; i < ((int) count); i++) {
                float left = r.left + 0.5f;
                float y = (float) (baseline + 0.5);
                float right = r.right + 0.5f;
                canvas.drawLine(left, y, right, y, paint);
                baseline += getLineHeight();
            }
        } catch (Exception ignored) {
            // The ruled lines are drawn on a best-effort basis.
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        invalidate();
    }

    public final void setLineColor(int color) {
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setColor(color);
        invalidate();
    }

    public final void setMyPref(AppPreferences appPreferences) {
        prefs = appPreferences;
    }
}
