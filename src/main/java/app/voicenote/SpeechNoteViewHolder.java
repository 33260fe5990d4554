package app.voicenote;

import editor.EditorActionFactory;
import editor.StyleRefresher;
import editor.ViewActions;

import viewext.DrawableHelper;
import viewext.TextMovement;
import viewext.TextWatcherAdapter;
import viewext.ViewHelper;

import app.translator.TranslationHelper;

import viewutils.ToastHelper;
import app.ui.viewutils.ViewUtils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.checklistnote.materialchecklist.widget.CheckboxWidget;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.checklistnote.materialchecklist.widget.MultiLineEditTextWidget;

import androidx.appcompat.app.AlertDialog;

import androidx.core.widget.CompoundButtonCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import holders.BaseViewHolder;

import items.ListItem;

import listeners.SpeechActionListener;

import model.CheckStyle;
import model.SpeechItem;

import behavior.DragBehavior;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpeechNoteViewHolder extends BaseViewHolder implements ViewActions, StyleRefresher {
    /**
     * Drag handle; bindItem shows it only for unchecked items whose drag behavior is not NONE, and
     * applyActionIcon wires its listeners.
     */
    public final ImageView actionIcon;

    public final CheckboxWidget checkbox;

    public final MultiLineEditTextWidget editText;

    public final ImageView startIcon;

    public final ImageView micButton;

    public final SpeechActionListener listener;

    /**
     * May be null, and every use checks for that. It receives TRUE when recording starts and FALSE
     * when recording stops or a held recognizer is released, so it can receive several FALSE calls
     * in a row.
     */
    public final Function1<Boolean, Unit> stateCallback;

    /**
     * Set only by toggleListening, and decides whether the next mic tap starts or stops dictation;
     * the restart loop itself does not read it.
     */
    public boolean recording;

    /**
     * Holds the dependencies shared by every row, so all rows it creates get the same action
     * factory, listener and state callback.
     */
    public static final class Factory {

        public final EditorActionFactory actionFactory;

        public final SpeechActionListener listener;

        public final Function1<Boolean, Unit> callback;

        public Factory(

                EditorActionFactory enterActionPerformedFactory,
                SpeechActionListener listener,
                Function1<Boolean, Unit> callback
        ) {
            this.actionFactory = enterActionPerformedFactory;
            this.listener = listener;
            this.callback = callback;
        }

        public BaseViewHolder createViewHolder(ViewGroup parent, CheckStyle config) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = inflater.inflate(2131492967, parent, false);
            return new SpeechNoteViewHolder(
                    view,
                    config,
                    this.actionFactory,
                    this.listener,
                    this.callback,
                    null
            );
        }
    }

    /**
     * Most recent dialog built by onError; onErrorDialogOption dismisses it when its button is
     * pressed.
     */
    public AlertDialog errorDialog;

    /**
     * Plain recognize-speech action with no extras; the same intent is reused for every session.
     */
    public final Intent recognizerIntent;

    /**
     * Null before the first session and after stopListening; each session replaces it with a new
     * instance.
     */
    public SpeechRecognizer recognizer;

    /**
     * Posted on handler to start a new session; removing it from handler cancels any pending
     * restart.
     */
    public final Runnable retryRunnable;

    /**
     * Bound to the main looper so that posted restarts create and start the recognizer on the main
     * thread, which SpeechRecognizer requires.
     */
    public final Handler handler;

    /**
     * Captured in the constructor before any setBackgroundColor call replaces it, so
     * applyBackgroundDrawable can put the original back.
     */
    public final Drawable background;

    /**
     * Reloaded on every applyStyles and started on the mic button while recording.
     */
    public Animation pulseAnimation;


    /**
     * A new instance is attached to each recognizer; only onError and onResults act, and the other
     * callbacks are left empty.
     */
    public final class RecognizerCallback implements RecognitionListener {


        /**
         * Always tears down the current recognizer before posting, so the restart builds a new
         * one. A delay of 175 gives a pause of about 175 ms between sessions.
         */
        public final void restartAfterDelay(int delay) {
            this.stopRecognizer();
            handler.postDelayed(retryRunnable, (long) delay);
        }

        /**
         * Unlike the outer stopListening, this leaves the recognizer field set and sends nothing
         * to stateCallback; the next startListening overwrites the field. Exceptions from a
         * recognizer that is already dead are swallowed.
         */
        public final void stopRecognizer() {
            try {
                if (recognizer != null) {
                    if (recognizer != null) recognizer.stopListening();
                    if (recognizer != null) recognizer.cancel();
                    if (recognizer != null) recognizer.destroy();
                }
            } catch (Exception ex) {
            }

        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // Most cases follow one pattern: with window focus, a dialog with a title and message
            // is shown; without it, a toast shows a shared prefix, then ": ", then the title. Only
            // the network, speech-timeout and no-match cases schedule a restart.
            switch (error) {
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    if (itemView.hasWindowFocus()) {
                        errorDialog = createDialog(
                                itemView.getContext().getString(2131886227),
                                itemView.getContext().getString(2131886226));
                        errorDialog.show();
                        return;
                    }
                    ToastHelper.instance.showToast(itemView.getContext(),
                            itemView.getContext().getString(2131886123) + ": "
                                    + itemView.getContext().getString(2131886227));
                    return;
                // Network errors never show a dialog; they toast and retry after 175 ms.
                case SpeechRecognizer.ERROR_NETWORK:
                    ToastHelper.instance.showToast(itemView.getContext(),
                            itemView.getContext().getString(2131886123) + ": "
                                    + itemView.getContext().getString(2131886226));
                    this.restartAfterDelay(175);
                    return;
                case SpeechRecognizer.ERROR_AUDIO:
                    if (itemView.hasWindowFocus()) {
                        errorDialog = createDialog(
                                itemView.getContext().getString(2131886220),
                                itemView.getContext().getString(2131886219));
                        if (errorDialog != null) {
                            errorDialog.show();
                        }
                        return;
                    }
                    ToastHelper.instance.showToast(itemView.getContext(),
                            itemView.getContext().getString(2131886123) + ": "
                                    + itemView.getContext().getString(2131886220));
                    return;
                // The server case tears down the recognizer before reporting and does not restart.
                case SpeechRecognizer.ERROR_SERVER:
                    this.stopRecognizer();
                    if (itemView.hasWindowFocus()) {
                        errorDialog = createDialog(
                                itemView.getContext().getString(2131886232),
                                itemView.getContext().getString(2131886230) + "."
                                        + itemView.getContext().getString(2131886231));
                        errorDialog.show();
                        return;
                    }
                    ToastHelper.instance.showToast(itemView.getContext(),
                            itemView.getContext().getString(2131886123) + ": "
                                    + itemView.getContext().getString(2131886232));
                    return;
                case SpeechRecognizer.ERROR_CLIENT:
                    if (itemView.hasWindowFocus()) {
                        errorDialog = createDialog(
                                itemView.getContext().getString(2131886222),
                                itemView.getContext().getString(2131886221));
                        errorDialog.show();
                        return;
                    }
                    ToastHelper.instance.showToast(itemView.getContext(),
                            itemView.getContext().getString(2131886123) + ": "
                                    + itemView.getContext().getString(2131886222));
                    return;
                // No speech or no match within a session just starts a new one, so pauses in
                // dictation do not end recording.
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                case SpeechRecognizer.ERROR_NO_MATCH:
                    this.restartAfterDelay(175);
                    return;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    if (itemView.hasWindowFocus()) {
                        errorDialog = createDialog(
                                itemView.getContext().getString(2131886229),
                                itemView.getContext().getString(2131886228));
                        errorDialog.show();
                        return;
                    }
                    ToastHelper.instance.showToast(itemView.getContext(),
                            itemView.getContext().getString(2131886123) + ": "
                                    + itemView.getContext().getString(2131886229));
                    return;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    if (itemView.hasWindowFocus()) {
                        errorDialog = createDialog(
                                itemView.getContext().getString(2131886225),
                                itemView.getContext().getString(2131886224));
                        errorDialog.show();
                        return;
                    }
                    ToastHelper.instance.showToast(itemView.getContext(),
                            itemView.getContext().getString(2131886123) + ": "
                                    + itemView.getContext().getString(2131886225));
                    return;
                // Any other error code shows nothing and schedules no restart.
                default:
                    break;
            }
        }

        @Override
        public void onResults(Bundle results) {
            // This key is the value of SpeechRecognizer.RESULTS_RECOGNITION.
            ArrayList<String> matches = results.getStringArrayList("results_recognition");
            if (null != matches) {
                StringBuilder stringBuilder = new StringBuilder();
                // Only the first (best) match is taken.
                Iterator<String> iterator = matches.iterator();
                if (iterator.hasNext()) {
                    stringBuilder.append(iterator.next());
                }
                String stringResult = stringBuilder.toString();
                // An empty best match appends nothing and schedules no restart.
                if (stringResult.length() > 0) {
                    Log.d("wgonh", "part one = " + stringResult);
                    // Results are joined as sentences. For example, "Buy milk. " plus "call mom"
                    // gives "Buy milk. call mom. ". The text watcher reports only a focused
                    // field, so an unfocused one is reported here.
                    editText.setText(editText.getText() + stringResult + ". ");
                    if (!editText.isFocused()) listener.onTextChanged(getItem(), editText.getText().toString());
                    // The cursor goes to the length reported by ViewUtils.getTrimmedText, not to
                    // the raw text length.
                    editText.setSelection(ViewUtils.INSTANCE.getTrimmedText(editText).length());
                    // Each successful result schedules the next session, which keeps continuous
                    // dictation going.
                    this.restartAfterDelay(175);
                }

            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }

    /**
     * Only the checkbox gets this tint; a null tint leaves the current button tint unchanged.
     */
    public final void applyIconTint() {
        Number iconsTint = ((CheckStyle) this.getConfig()).getCheckboxTint();
        if (iconsTint != null) {
            int color = iconsTint.intValue();
            CompoundButtonCompat.setButtonTintList(this.checkbox, ColorStateList.valueOf(color));
        }

    }

    /**
     * A non-null drawable is tinted before it is set; a null drawable clears the image, and alpha
     * is applied in either case.
     */
    public final void applyStartIcon() {
        Drawable startIconDrawable = ((CheckStyle) this.getConfig()).getStartIconDrawable();
        if (null != startIconDrawable) {
            DrawableHelper.applyTint(startIconDrawable, ((CheckStyle) this.getConfig()).getIconTint());
        }
        this.startIcon.setImageDrawable(startIconDrawable);
        this.startIcon.setAlpha(((CheckStyle) this.getConfig()).getStartIconAlpha());
    }

    public final void applyActionIcon() {
        Drawable actionIconDrawable = ((CheckStyle) this.getConfig()).getActionIconDrawable();
        if (actionIconDrawable != null) {
            DrawableHelper.applyTint(actionIconDrawable, ((CheckStyle) this.getConfig()).getIconTint());
        }

        this.actionIcon.setImageDrawable(actionIconDrawable);
        this.actionIcon.setAlpha(((CheckStyle) this.getConfig()).getActionIconAlpha());

        // ON_TOUCH starts a drag on press; ON_LONG_CLICK needs a long press, and its touch
        // listener returns false so the long press can still be detected. NONE changes no
        // listeners.
        switch (((CheckStyle) this.getConfig()).getDragBehavior()) {
            case ON_TOUCH -> {
                this.actionIcon.setOnTouchListener((view, event) -> onSpeakTouch(this, view, event));
                this.actionIcon.setOnLongClickListener(null);
            }
            case ON_LONG_CLICK -> {
                this.actionIcon.setOnLongClickListener(view -> onSpeakLongClick(this, view));
                this.actionIcon.setOnTouchListener((view, event) -> ignoreTouch(view, event));
            }
            case NONE -> {
            }
        }


    }


    /**
     * The vertical value is used for both top and bottom. Horizontal falls back to the current
     * left padding; for example, a null horizontal value with a left padding of 16 gives 16 on
     * both sides. Float values are truncated, so 12.7 becomes 12.
     */
    public final void applyPadding() {
        int padding = (int) ((CheckStyle) this.getConfig()).getVerticalPadding();
        Float horizontal = ((CheckStyle) this.getConfig()).getHorizontalPadding();
        int horizontalPadding = null != horizontal ? (int) horizontal.floatValue() : this.itemView.getPaddingLeft();

        this.itemView.setPadding(horizontalPadding, padding, horizontalPadding, padding);
    }

    public final void applyTextStyle() {
        this.editText.setTextColor(((CheckStyle) this.getConfig()).getTextColor());
        this.editText.setLinkTextColor(((CheckStyle) this.getConfig()).getLinkTextColor());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the configured size is in pixels.
        this.editText.setTextSize(0, ((CheckStyle) this.getConfig()).getTextSize());
        Typeface typeface = ((CheckStyle) this.getConfig()).getTypeface();
        if (null != typeface) {
            this.editText.setTypeface(typeface);
        }

        // The movement method is only set when linkify is on; it is never cleared when linkify is
        // off.
        if (((CheckStyle) this.getConfig()).isLinkifyEnabled()) {
            this.editText.setMovementMethod(TextMovement.INSTANCE);
        }

    }

    /**
     * Runs from the constructor and from refreshStyles; it also reloads pulseAnimation, so a
     * running pulse uses the old instance until the next start.
     */
    public final void applyStyles() {
        this.pulseAnimation = AnimationUtils.loadAnimation(this.itemView.getContext(), 2130772017);
        this.applyPadding();
        this.applyActionIcon();
        this.applyIconTint();
        this.applyTextStyle();
        this.applyStartIcon();
    }

    /**
     * The listener is attached before startListening so that no callback from the session is
     * missed. If startListening throws, the exception is swallowed and the recognizer stays in the
     * field.
     */
    public final void startListening() {
        this.recognizer = SpeechRecognizer.createSpeechRecognizer(this.itemView.getContext(), this.recognizerService);
        if (this.recognizer != null) {
            this.recognizer.setRecognitionListener(new RecognizerCallback());
        }

        try {
            if (this.recognizer != null) {
                this.recognizer.startListening(this.recognizerIntent);
            }
        } catch (Exception e) {
        }
    }

    // Never assigned, so the system's default recognition service is used.
    public ComponentName recognizerService;

    /**
     * If no activity handles the sound-settings action, a toast is shown instead.
     */
    public final void openSoundSettings() {
        try {
            Intent intent = new Intent("android.settings.SOUND_SETTINGS");
            this.itemView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper toastHelper = ToastHelper.instance;
            Context context = this.itemView.getContext();
            String message = this.itemView.getContext().getString(2131886273);
            toastHelper.showToast(context, message);
        }

    }

    /**
     * Stopping clears the flag, reports FALSE, dims the button, cancels the pulse, removes any
     * pending restart and then releases the recognizer. The pending restart must be removed first,
     * or a posted retry could start a new session after the user has stopped.
     */
    public final void toggleListening(View micButton) {
        if (this.recording) {
            this.recording = false;
            if (this.stateCallback != null) {
                this.stateCallback.invoke(Boolean.FALSE);
            }

            // Alpha 0.5 marks the idle state and 1.0 marks recording.
            micButton.setAlpha(0.5F);
            micButton.clearAnimation();

            try {
                if (this.pulseAnimation != null) {
                    this.pulseAnimation.cancel();
                }

                if (this.pulseAnimation != null) {
                    this.pulseAnimation.reset();
                }
            } catch (Exception e) {
            }

            ToastHelper toastHelper = ToastHelper.instance;
            Context context = this.itemView.getContext();
            toastHelper.showToastResId(context, 2131886532);
            if (this.retryRunnable != null) {
                this.handler.removeCallbacks(this.retryRunnable);
            }

            this.stopListening();
        } else {
            TranslationHelper translationHelper = TranslationHelper.INSTANCE;
            Context context = this.itemView.getContext();
            // Starting needs a network connection; without one, only a toast appears and recording
            // stays off.
            if (!translationHelper.isNetworkAvailable(context)) {
                ToastHelper toastHelper = ToastHelper.instance;
                Context toastContext = this.itemView.getContext();
                toastHelper.showToastResId(toastContext, 2131886446);
            } else {
                if (this.stateCallback != null) {
                    this.stateCallback.invoke(Boolean.TRUE);
                }

                this.recording = true;
                micButton.setAlpha(1.0F);

                try {
                    micButton.startAnimation(this.pulseAnimation);
                } catch (Exception e) {
                }

                ToastHelper toastHelper = ToastHelper.instance;
                Context toastContext = this.itemView.getContext();
                toastHelper.showToastResId(toastContext, 2131886449);
                // The first session goes through the same handler path as later retries, with a
                // delay of 1 ms.
                this.startListeningDelayed(1);
            }
        }
    }

    /**
     * Releases any held recognizer first, which reports FALSE if one existed, so the posted
     * runnable always starts from a fresh instance.
     */
    public final void startListeningDelayed(int delay) {
        this.stopListening();
        this.handler.postDelayed(this.retryRunnable, (long) delay);
    }

    @Override
    public void bind(ListItem item) {
        // The item must be a SpeechItem, or this cast throws ClassCastException.
        SpeechItem speechItem = (SpeechItem) item;
        this.bindItem(speechItem);
    }

    /**
     * Reports FALSE to stateCallback only while a recognizer is held. It is released here, so the
     * next start does not report FALSE.
     */
    public final void stopListening() {
        try {
            if (this.recognizer != null) {
                if (this.recognizer != null) {
                    this.recognizer.stopListening();
                }

                if (this.recognizer != null) {
                    this.recognizer.cancel();
                }

                if (this.recognizer != null) {
                    this.recognizer.destroy();
                }
                this.recognizer = null;

                if (this.stateCallback != null) {
                    this.stateCallback.invoke(Boolean.FALSE);
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * 16 is Paint.STRIKE_THRU_TEXT_FLAG and -17 is its complement, so only that bit is set or
     * cleared and other paint flags are kept. Unchecked text goes back to full alpha.
     */
    public final void applyStrikeThrough(boolean checked) {
        if (checked) {
            TextView textView = this.editText;
            textView.setPaintFlags(textView.getPaintFlags() | 16);
            this.editText.setAlpha(((CheckStyle) this.getConfig()).getCheckedTextAlpha());
        } else {
            TextView textView = this.editText;
            textView.setPaintFlags(textView.getPaintFlags() & -17);
            this.editText.setAlpha(1.0F);
        }

    }

    @Override
    public void refreshStyles() {
        this.applyStyles();
    }

    /**
     * The title is captured by the button callback, which uses it to choose the action, so a title
     * must equal the string that onErrorDialogOption compares it with. The dialog is returned but
     * not shown here.
     */
    public final AlertDialog createDialog(String title, String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.itemView.getContext());
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(this.itemView.getContext().getString(2131886435),
                (dialog, which) -> onErrorDialogOption(this, title, dialog, which));
        AlertDialog alertDialog = dialogBuilder.create();
        return alertDialog;
    }

    @Override
    public void placeCursor(int position, boolean expand) {
        this.editText.requestFocus();
        MultiLineEditTextWidget widget = this.editText;
        // The position is clamped to the text bounds; for example, 50 on a 12-character text gives
        // 12, and -3 gives 0.
        widget.setSelection(RangesKt.coerceIn(position, 0, widget.length()));
        if (expand) {
            ViewHelper.showKeyboard(this.editText);
        }

    }

    @Override
    public void applyBackgroundDrawable() {
        // The original background is put back only when a background color is configured;
        // otherwise the current one is left as it is.
        if (((CheckStyle) this.getConfig()).getBackgroundColor() != null) {
            this.itemView.setBackground(this.background);
        }

    }

    @Override
    public void applyBackgroundColor() {
        Number color = ((CheckStyle) this.getConfig()).getBackgroundColor();
        if (color != null) {
            int colorValue = color.intValue();
            this.itemView.setBackgroundColor(colorValue);
        }

    }

    public void bindItem(SpeechItem item) {
        // The value 4 is View.INVISIBLE.
        ViewHelper.setVisibility(this.actionIcon, !item.isChecked() && ((CheckStyle) this.getConfig()).getDragBehavior() != DragBehavior.NONE, 4);
        this.checkbox.setCheckedQuietly(item.isChecked(), false);
        this.checkbox.setAlpha(item.isChecked() ? ((CheckStyle) this.getConfig()).getCheckedCheckboxAlpha() : 1.0F);
        this.editText.setText(item.getText());
        if (((CheckStyle) this.getConfig()).isLinkifyEnabled()) {
            // Mask 15 is Linkify.ALL, covering web, email, phone and map links.
            Linkify.addLinks((TextView) this.editText, 15);
        }

        // Runs after setText, so the strike-through and alpha match the checked state of the newly
        // bound item.
        this.applyStrikeThrough(item.isChecked());
    }

    public final void setupCheckbox() {
        this.checkbox.setOnCheckedChangeListener(
                (button, isChecked) -> onCheckedChanged(this, button, isChecked));
    }

    public final void setupButtons() {
        this.startIcon.setOnClickListener(view -> onStartIconClick(this, view));
        this.micButton.setOnClickListener(view -> onMicClick(this, view));
    }

    public final void setupListeners(EditorActionFactory actionFactory) {
        this.setupCheckbox();
        this.setupEditText(actionFactory);
        this.setupButtons();
    }

    public final void setupEditText(EditorActionFactory actionFactory) {
        this.editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only a focused field reports changes, so text set by code while the field is
                // unfocused, as in bindItem, is not sent back to the listener.
                if (SpeechNoteViewHolder.this.editText.isFocused() && null != editable) {
                    SpeechNoteViewHolder holder = SpeechNoteViewHolder.this;
                    holder.listener.onTextChanged(holder.getItem(), editable.toString());
                }

            }
        });
        this.editText.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(this, view, hasFocus));
        // The second lambda gives the action factory a focus check alongside the enter handler.
        this.editText.setOnEditorActionListener(actionFactory.create(
                () -> onEditorAction(this),
                () -> isNotFocused(this))
        );
        this.editText.setOnSelectionChanged(
                (start, end) -> onSelectionChanged(this, (Integer) start, (Integer) end));
        this.editText.setOnDeleteKeyPressed(() -> onDeleteKey(this));
    }

    public static final boolean onEditorAction(SpeechNoteViewHolder holder) {
        holder.listener.onEnterPressed(holder.getItem(), holder.editText);
        // Returning true marks the editor action as consumed.
        return true;
    }

    public static final boolean isNotFocused(SpeechNoteViewHolder holder) {
        return !holder.editText.isFocused();
    }

    public static final boolean onSpeakTouch(SpeechNoteViewHolder holder, View view, MotionEvent event) {
        // Only the press-down event starts a drag and is consumed; other touch events pass
        // through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.listener.onDragRequested(holder.getItem());
            return true;
        }
        return false;
    }

    public static final boolean onSpeakLongClick(SpeechNoteViewHolder holder, View view) {
        holder.listener.onDragRequested(holder.getItem());
        return true;
    }

    /**
     * Returning false leaves the touch unconsumed, so the long-click listener still fires.
     */
    public static final boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }

    public static final void retryListening(SpeechNoteViewHolder holder) {
        holder.startListening();
    }

    public static final void onErrorDialogOption(SpeechNoteViewHolder holder, String title, DialogInterface dialog, int which) {
        if (holder.errorDialog != null) {
            holder.errorDialog.dismiss();
        }
        try {
            Context context = holder.itemView.getContext();
            if (title.equals(context.getString(2131886407))) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"));
                context.startActivity(intent);
                return;
            }
            if (title.equals(context.getString(2131886415))) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts"));
                context.startActivity(intent);
                return;
            }
            if (title.equals(context.getString(2131886325))) {
                holder.openSoundSettings();
                return;
            }
            // The insufficient-permissions case opens the application-details settings screen for
            // this app's package.
            if (title.equals(context.getString(2131886225))) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.fromParts("package",
                                "com.pelvalor.voice.notepad.sticky.notes.audio.translator", null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            if (!title.equals(context.getString(2131886488))) {
                // The audio case opens the application-details settings screen for another
                // package.
                if (title.equals(context.getString(2131886220))) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.fromParts("package", "com.google.android.googlequicksearchbox", null));
                    context.startActivity(intent);
                    return;
                }
                // The server case only repeats its title in a toast.
                if (title.equals(context.getString(2131886232))) {
                    ToastHelper.instance.showToast(context, title);
                }
            }
        } catch (Exception e) {
        }
    }

    public static final void onCheckedChanged(SpeechNoteViewHolder holder, CompoundButton button, boolean isChecked) {
        holder.listener.onCheckedChanged(holder.getItem(), isChecked);
    }

    public static final void onStartIconClick(SpeechNoteViewHolder holder, View view) {
        holder.listener.onStartIconClicked(holder.getItem());
    }

    /**
     * TRUE is reported before toggling. When the tap stops recording, toggleListening then reports
     * FALSE.
     */
    public static final void onMicClick(SpeechNoteViewHolder holder, View view) {
        Function1<Boolean, Unit> callback = holder.stateCallback;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        } else {
            ToastHelper.instance.showInfo(holder.itemView.getContext(), "null");
        }
        holder.toggleListening(view);
    }

    /**
     * Returns Unit because the widget's selection callback is a Kotlin function type.
     */
    public static final Unit onSelectionChanged(SpeechNoteViewHolder holder, int start, int end) {
        holder.listener.onSelectionChanged(holder.getItem(), start, end, holder.editText.hasFocus());
        return Unit.INSTANCE;
    }

    public static final Unit onDeleteKey(SpeechNoteViewHolder holder) {
        holder.listener.onDeleteKeyPressed(holder.getItem());
        return Unit.INSTANCE;
    }

    public static final void onFocusChanged(SpeechNoteViewHolder holder, View view, boolean hasFocus) {
        // The start icon and mic button follow focus, so they are only made visible on the focused
        // row. The value 4 is View.INVISIBLE.
        ViewHelper.setVisibility(holder.startIcon, hasFocus, 4);
        ViewHelper.setVisibility(holder.micButton, hasFocus, 4);
        holder.listener.onFocusChanged(holder.getItem(), holder.editText.getSelectionStart(), holder.editText.getSelectionEnd(), hasFocus);
    }

    /**
     * The view lookups cast without checks, so the layout must contain each id with the matching
     * widget type. applyStyles and setupListeners run before retryRunnable, handler and
     * recognizerIntent are assigned, so nothing reachable from those calls may use them during
     * construction.
     */
    public SpeechNoteViewHolder(
            View itemView,
            CheckStyle config,
            EditorActionFactory actionFactory,
            SpeechActionListener listener,
            Function1<Boolean, Unit> stateCallback
    ) {
        super(itemView, config);
        this.listener = listener;
        this.stateCallback = stateCallback;
        this.background = itemView.getBackground();
        View foundView = itemView.findViewById(R.id.actionIcon);
        this.actionIcon = (ImageView) foundView;
        foundView = itemView.findViewById(R.id.checkbox);
        this.checkbox = (CheckboxWidget) foundView;
        foundView = itemView.findViewById(R.id.editText);
        this.editText = (MultiLineEditTextWidget) foundView;
        foundView = itemView.findViewById(R.id.ic_plus);
        this.startIcon = (ImageView) foundView;
        foundView = itemView.findViewById(R.id.mic_button);
        this.micButton = (ImageView) foundView;
        this.applyStyles();
        this.setupListeners(actionFactory);
        // The lambda captures this holder, so each post starts a session for this row.
        this.retryRunnable = () -> retryListening(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
    }

    /**
     * The marker is ignored; this overload only delegates, and Factory calls it with null.
     */
    public SpeechNoteViewHolder(View itemView, CheckStyle config, EditorActionFactory actionFactory, SpeechActionListener listener, Function1<Boolean, Unit> stateCallback, DefaultConstructorMarker marker) {
        this(itemView, config, actionFactory, listener, stateCallback);
    }
}
