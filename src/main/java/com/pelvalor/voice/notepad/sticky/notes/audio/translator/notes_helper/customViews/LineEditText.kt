/*
 * Draws ruled note-paper lines under the text of an editable field, with a chosen font and line
 * colour. The shared linePaint is set up in init and recoloured by setLineColor, and onDraw reads
 * it with textBounds to draw one rule per row. applyFont picks a typeface from assets or the
 * app-wide default font, then forces a redraw.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_helper.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import v8.AppSettings

class LineEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    @JvmField
    val textBounds: Rect = Rect()
    @JvmField
    val linePaint: Paint = Paint()

    init {
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.color = ContextCompat.getColor(context, R.color.dullWhite)
    }

    fun applyFont(context: Context, fontName: String) {
        try {
            // An empty fontName means the app's default font setting; an empty default in turn
            // means the platform typeface.
            val tf = if (fontName == "") {
                val defFont = AppSettings.getInstance().getDefaultFont()

                if (defFont == "") { // Default native font
                    Typeface.DEFAULT
                } else { // From assets
                    Typeface.createFromAsset(context.assets, defFont)
                }
            } else { // From assets
                Typeface.createFromAsset(context.assets, fontName)
            }

            setTypeface(tf)
        } catch (e: Exception) {
            // On error apply default font
            val defFont = AppSettings.getInstance().getDefaultFont()
            val tf = if (defFont == "") { // Default native font
                Typeface.DEFAULT
            } else { // From assets
                Typeface.createFromAsset(context.assets, defFont)
            }
            setTypeface(tf)
        }

        // Invalidate and force re-draw
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        // Space lines as line height in px
        var baseline: Int
        var shownLines: Int
        val height = height
        val lineHeight = lineHeight
        val lineCount = lineCount
        // For example, height 600 and lineHeight 50 give 12 rows; if the text has 15 lines, 15
        // rules are drawn, so text past the visible height is still ruled.
        val lines: Int = height / lineHeight
        if (lineCount > lines) {
            // More text lines than fit in the view: draw one per text line
            shownLines = lineCount
        } else {
            shownLines = lines
        }

        // getLineBounds fills textBounds with the first line's left and right edges, which every
        // rule reuses, and returns that line's baseline.
        val tempRect = textBounds
        val paint = linePaint

        // Get first line's baseline
        baseline = getLineBounds(0, tempRect)

        // Draw lines
        for (i in 0 until shownLines) {

            // Each rule sits 1px below its baseline; the next baseline is one lineHeight lower.
            canvas.drawLine(tempRect.left.toFloat(), (baseline + 1).toFloat(), tempRect.right.toFloat(), (baseline + 1).toFloat(), paint)
            baseline += lineHeight

            super.onDraw(canvas)
        }
    }

    fun setLineColor(color: Int) {
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.color = color

        invalidate()
    }

}
