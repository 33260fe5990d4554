/*
 * Extension helpers for views: scale and pulse animations that call a callback when they end,
 * visibility toggles, checks and edits on input text, strike-through styling, clipboard copy and a
 * debounced click listener. Most helpers catch exceptions, and the animation ones then call the
 * callback at once so callers still move on. animatePulse installs its handler through
 * setOnSafeClickListener, so both share the one lastClickTime kept here.
 */
package app.ui.viewutils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.theme.UiHelper
import com.google.android.material.textfield.TextInputEditText
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R

object ViewUtils {

    /**
     * Shared by every listener set through setOnSafeClickListener, so a click on one view also
     * blocks clicks on any other view inside the debounce window.
     */
    private var lastClickTime: Long = 0

    suspend fun View.scaleIn(
        duration: Long = 1200,
        mCallBack: () -> Unit
    ) {
        try {
            val scaleAnimation = ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f
            )
            scaleAnimation.duration = duration
            scaleAnimation.setAnimationListener(ScaleInListener (mCallBack))
            // The animation runs on the parent, not on this view, growing it from nothing to full
            // size; RELATIVE_TO_PARENT pivots are measured against the parent's own parent. If
            // parent is null or not a View, the cast throws and the catch runs the callback at
            // once.
            parent.let {
                (it as View).startAnimationSafely(scaleAnimation)
            }
        } catch (e: Exception) {
            mCallBack()
        }
    }

    suspend fun View.scaleOut(
        duration: Long = 1000,
        mCallBack: () -> Unit
    ) {
        try {
            val scaleOutAnimation = ScaleAnimation(
                1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            scaleOutAnimation.duration = duration
            scaleOutAnimation.setAnimationListener(ScaleOutListener(mCallBack))
            // Without fillAfter the view draws at full size again after the animation ends, so the
            // callback must hide or remove it if it should stay away.
            startAnimation(scaleOutAnimation)
        } catch (e: Exception) {
            mCallBack()
        }
    }


    fun View.showIfTrue(showView: Boolean) {
        if (showView) {
            visibility = View.VISIBLE
        }
    }

    /**
     * The if is the return value: the visible branch yields Unit because an assignment is not an
     * expression, the other yields the Int View.GONE.
     */
    fun View.showIfTrueElseGone(showView: Boolean): Any = if (showView) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
        View.GONE
    }

    fun TextInputEditText.appendText(addText: String) {
        // Both parts are trimmed and joined by one space; the outer trim drops that space when the
        // field is empty, e.g. empty plus " hi " gives "hi", "note " plus "x" gives "note x".
        val result: String = "${text?.toString()?.trim().orEmpty()} ${addText.trim()}"
        setText(result.trim())
    }


    private class ScaleOutListener(private val mCallBack: () -> Unit) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            mCallBack()
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    private class ScaleInListener(private val mCallBack: () -> Unit) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            mCallBack()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * Extension function to start an animation safely with exception handling
     */
    fun View.startAnimationSafely(animation: Animation) {
        try {
            startAnimation(animation)
        } catch (e: Exception) {
            Log.e("AnimationUtils", "Error applying animation", e)
        }
    }



    /**
     * Returns true if the EditText has non-empty trimmed text.
     */
    fun EditText.hasText(): Boolean {
        return try {
            val text = this.text
            val trimmed = text.trim()
            !android.text.TextUtils.isEmpty(trimmed)
        } catch (_: Exception) {
            false
        }
    }

    fun EditText.isEditTextEmpty(): Boolean {
        return this.text.trim().isEmpty()
    }
    fun EditText.getTrimmedText(): String {
        return try {
            this.text.toString().trim()
        } catch (_: Exception) {
            ""
        }
    }
    fun TextView.isTextViewEmpty(): Boolean {
        return this.text.trim().isEmpty()
    }



    fun TextInputEditText.focusAndMoveCursorToEnd() {
        this.apply {
            try {
                if (text.isNullOrBlank()) return

                // The cursor goes to the length of the trimmed text, so trailing spaces stay after
                // it: "ab  " puts it at 2.
                setSelection(text.toString().trim().count())
                isFocusable = true
            } catch (_: Exception) {

            }
        }
    }



    fun TextInputEditText.validateNotEmpty(
        errorMessage: String = ""
    ): Boolean {
        // True means the field is blank; null text gives false because the safe call yields null,
        // which is not true. The error is set only for a non-empty message.
        return if (text?.trim()?.isEmpty() == true) {
            if (errorMessage.isNotEmpty()) error = errorMessage
            true
        } else {
            false
        }
    }



    fun TextInputEditText.removeStrikeThrough() {
        // Clears only the strike-through bit with an inverted mask, keeping the other paint flags;
        // addStrikeThrough sets the same bit with or.
        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    fun TextInputEditText.addStrikeThrough() {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }


    fun View.hide() {
        visibility = View.GONE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun View.hideIfTrue(hide: Boolean) {
        if (hide) {
            visibility = View.GONE
        }
    }


    fun String.copyToClipboard(context: Context) {
        if (isNotEmpty()) {

            try {
                // If the clipboard service is null nothing is copied but the toast still shows;
                // exceptions are swallowed with no message.
                val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                val clip = ClipData.newPlainText("clipboard", this)
                clipboard?.setPrimaryClip(clip)
                ToastHelper.showToast(context, R.string.copied)
            } catch (e: Exception) {
            }
        }
    }

    fun View.setOnSafeClickListener(
        debounceMillis: Long = 500L,
        onSafeClick: (View) -> Unit
    ) {
        setOnClickListener { v ->
            val currentTime = System.currentTimeMillis()

            // Strictly greater: with the default 500 ms, a click at 1000 then one at 1500 is
            // dropped, one at 1501 runs. This replaces any earlier click listener on the view.
            if (currentTime - lastClickTime > debounceMillis) {
                lastClickTime = currentTime
                onSafeClick(v)
            } else
                Log.d("multiclicks", "multi clicks not allowed")
        }
    }

    fun View.animatePulse(mCallback: (View) -> Unit) {
        try {
            val scaleXUp = PropertyValuesHolder.ofFloat(
                "scaleX",
                1f,
                1.1f,
                1f
            )
            val scaleYUp = PropertyValuesHolder.ofFloat(
                "scaleY",
                1f,
                1.1f,
                1f
            )
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                this@animatePulse,
                scaleXUp,
                scaleYUp
            )
            animator.duration = 520
            animator.interpolator = AccelerateDecelerateInterpolator()


            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Runs after a normal finish and also after cancel, since an animator's cancel is
                // followed by its end callback.
                override fun onAnimationEnd(animation: Animator) {
                    mCallback(this@animatePulse)
                }

                override fun onAnimationCancel(animation: Animator) {

                }


                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            setOnSafeClickListener {
                animator.start()
            }
        }
        catch (ex: Exception) {
            // If building the animator failed, clicks skip the pulse and run the callback
            // directly, still debounced.
            setOnSafeClickListener { mCallback(this@animatePulse) }
        }
    }


    /** A close button's click animation: [view] shrinks away (scaleOut), then [mCallBack] runs. */
    suspend fun animateClick(view: View, mCallBack: () -> Unit) = view.scaleOut(mCallBack = mCallBack)

    public fun AppCompatImageView.applyIconTint(colorRes: Int = UiHelper.getAccentColor()) {
        // colorRes goes to ColorStateList.valueOf as a color value, not looked up as a resource;
        // its default is read from UiHelper on each call.
        if (UiHelper.getEnabled()) {
            this.imageTintList = ColorStateList.valueOf(Color.WHITE)
        } else {
            this.imageTintList = ColorStateList.valueOf(colorRes)
        }
    }
}
