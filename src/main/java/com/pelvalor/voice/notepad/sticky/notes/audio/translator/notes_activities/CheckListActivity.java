/*
 * Edits one checklist and saves it to the note database as JSON. A new list starts with a single
 * blank row, and an edited list takes the item list from the record passed in the intent. The
 * activity and its inner adapter share `items`. The text watcher, the check toggles and the
 * backspace handler change that list in place and notify the adapter. On save, a new list first
 * goes through an interstitial ad whose callback is finishWithResult, while an edited list
 * finishes at once. `recordId` of -1 means no database row exists yet, so the first save inserts
 * and later saves update.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_helper.customViews.ChecklistEditText;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import models.ChecklistItem;
import models.HistoryRecord;
import base.ColorHelper;
import adbase.InterstitialAdManager;
import adbase.AdBaseActivity;
import utils.AppConstants;
import utils.AppSettings;
import utils.AppUtils;
import utils.NoteDatabase;

public class CheckListActivity extends AdBaseActivity {
    /**
     * Stays null when the extras are missing or the record is null; the save click then refuses
     * and the adapter reports zero rows.
     */
    public List<ChecklistItem> items;
    public NoteDatabase dbHelper;
    /**
     * -1 until the first insert; saveChecklist stores the id the insert returns here, so a second
     * save updates that row instead of inserting again.
     */
    public long recordId = -1L;
    /**
     * Index of the record in the caller's list; it is returned unchanged so the caller can replace
     * that exact entry.
     */
    public int position = 0;
    /**
     * Set only in edit mode; finishWithResult checks it to decide whether the result carries a
     * record.
     */
    public HistoryRecord historyRecord;
    /**
     * True for any mode other than MODE_NEW, and it makes saving skip the interstitial ad.
     */
    public boolean isEditing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        setupToolbar();
        dbHelper = new NoteDatabase(this);
        RecyclerView recyclerView = findViewById(R.id.rv_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(CheckListActivity.this, RecyclerView.VERTICAL, false));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any mode value other than MODE_NEW is handled as editing an existing record.
            if (extras.getInt(AppConstants.EXTRA_MODE) == AppConstants.MODE_NEW) {
                items = new ArrayList<>();
                items.add(new ChecklistItem("", false, true));
            } else {
                isEditing = true;
                historyRecord = extras.getParcelable(AppConstants.EXTRA_RECORD);
                position = extras.getInt(AppConstants.EXTRA_POSITION);
                if (historyRecord != null) {
                    // This is a plain reference assignment, so edits to rows change the record's
                    // own list as well.
                    items = historyRecord.items;
                    recordId = historyRecord.id;
                }
            }
            // The adapter is attached only when extras exist; without them the list shows nothing.
            recyclerView.setAdapter(new ChecklistAdapter());
        }
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        loadBanner(AppConstants.BANNER_AD_ID, bannerContainer);
        findViewById(R.id.iv_save).setOnClickListener(this::onSaveClicked);
    }

    public final void setupToolbar() {
        int themeColor = AppSettings.getInstance().getThemeColor();
        AppUtils.setStatusBarColor(this, themeColor);
        findViewById(R.id.layout_toolbar).setBackgroundColor(themeColor);
        AppUtils.tintBackground(findViewById(R.id.layout_save).getBackground(), themeColor);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSaveClicked(View v) {
        // Any row with text allows saving. saveChecklist writes nothing unless some row
        // has text.
        if (items == null || !hasFilledItem()) {
            Toast.makeText(context, "No Items to save", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isEditing) {
            // For a new list, finishing waits for the interstitial ad flow, which receives
            // finishWithResult as its callback.
            InterstitialAdManager.getInstance().showInterstitialAd(AppConstants.INTERSTITIAL_SAVE_AD, this::finishWithResult, "CHECK_LISTSAVE", 3L);
        } else {
            finishWithResult();
        }
    }

    public final boolean hasFilledItem() {
        if (items != null && items.size() > 0) {
            for (ChecklistItem item : items) {
                // A row counts as filled when its b text is not empty. The watcher stores trimmed
                // text, so a row typed with only spaces counts as empty.
                if (!item.b.equals("")) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void saveChecklist() {
        try {
            if (items != null && items.size() > 0 && hasFilledItem()) {
                if (recordId == -1L) {
                    // The returned id is kept so that a repeated call updates this row rather than
                    // inserting a duplicate.
                    recordId = dbHelper.insertChecklist(new Gson().toJson(items));
                } else {
                    dbHelper.updateChecklist(recordId, new Gson().toJson(items));
                }
            }
        } catch (Exception ignored) {

        }
    }

    public final void finishWithResult() {
        // In edit mode the record gets the current list and date and goes back with its original
        // position, so the history screen can replace that entry in place. A new list returns
        // RESULT_OK with no data.
        if (historyRecord != null) {
            historyRecord.items = items;
            historyRecord.date = AppUtils.getCurrentDate();
            Intent intent = new Intent();
            intent.putExtra(AppConstants.EXTRA_RECORD, historyRecord);
            intent.putExtra(AppConstants.EXTRA_POSITION, position);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        // The result is set first, then the list is written, then the screen closes.
        saveChecklist();
        finish();
    }

    /**
     * Binds each entry of the shared `items` list to a row with a check image, an uncheck image
     * and an editable text field.
     */
    public class ChecklistAdapter extends RecyclerView.Adapter<ChecklistAdapter.ChecklistViewHolder> {
        @NonNull
        @Override
        public ChecklistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChecklistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChecklistViewHolder holder, int position) {
            ChecklistItem item = items.get(position);
            // Flag a of the item decides which of the two images is visible; exactly one of them
            // shows.
            if (item.a) {
                holder.checkImage.setVisibility(View.VISIBLE);
                holder.uncheckImage.setVisibility(View.GONE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
                holder.uncheckImage.setVisibility(View.VISIBLE);
            }
            holder.checkImage.setOnClickListener(v -> onCheckClicked(holder, v));
            holder.uncheckImage.setOnClickListener(v -> onUncheckClicked(holder, v));

            holder.itemText.setOnKeyListener(null);
            try {
                // setText also fires the watcher added in the holder constructor, which writes the
                // trimmed text back into item b.
                holder.itemText.setText(item.b);
            } catch (IllegalStateException ignored) {

            }
            holder.itemText.setOnKeyListener((v, keyCode, event) -> onBackspaceKey(holder, v, keyCode, event));
            holder.itemText.setOnClickListener(v -> focusItemText(holder, v));
            holder.itemText.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(holder, v, hasFocus));
            try {
                // When flag c is set, this row is made editable and focused once. The flag is then
                // cleared so later rebinds do not pull focus back. All other rows are made
                // non-focusable until tapped.
                if (item.c) {
                    holder.itemText.setFocusableInTouchMode(true);
                    holder.itemText.setFocusable(true);
                    // The focus request is posted so that it runs after the current bind pass.
                    holder.itemText.post(() -> focusAndMoveCursorToEnd(holder));
                    item.c = false;
                } else {
                    holder.itemText.setFocusableInTouchMode(false);
                    holder.itemText.setFocusable(false);
                    holder.itemText.post(() -> moveCursorToEnd(holder));
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * A tap is what re-enables editing, because onItemFocusChanged turns focusability off
         * again when focus leaves the field.
         */
        public static void focusItemText(ChecklistViewHolder holder, View v) {
            holder.itemText.setFocusableInTouchMode(true);
            holder.itemText.setFocusable(true);
            holder.itemText.requestFocus();
        }

        /**
         * Only the focused row shows the hint. Losing focus clears the hint and makes the field
         * non-focusable again.
         */
        public static void onItemFocusChanged(ChecklistViewHolder holder, View v, boolean hasFocus) {
            if (hasFocus) {
                holder.itemText.setHint(R.string.enter_here);
            } else {
                holder.itemText.setHint("");
                holder.itemText.setFocusableInTouchMode(false);
                holder.itemText.setFocusable(false);
            }
        }

        /**
         * Puts the cursor after the last character and then takes focus. An empty field only takes
         * focus.
         */
        public static void focusAndMoveCursorToEnd(ChecklistViewHolder holder) {
            try {
                if (holder.itemText.length() > 0) {
                    holder.itemText.setSelection(holder.itemText.length());
                }
            } catch (Exception ignored) {

            }
            holder.itemText.requestFocus();
        }

        public static void moveCursorToEnd(ChecklistViewHolder holder) {
            try {
                if (holder.itemText.length() > 0) {
                    holder.itemText.setSelection(holder.itemText.length());
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * Both images toggle the same flag. The visible pair is swapped directly, without asking
         * the adapter to rebind.
         */
        private void onCheckClicked(ChecklistViewHolder holder, View v) {
            boolean state = !items.get(holder.getAdapterPosition()).a;
            if (state) {
                holder.checkImage.setVisibility(View.VISIBLE);
                holder.uncheckImage.setVisibility(View.GONE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
                holder.uncheckImage.setVisibility(View.VISIBLE);
            }
            items.get(holder.getAdapterPosition()).a = state;
        }

        /**
         * Same toggle as onCheckClicked, reached through whichever image is currently visible.
         */
        private void onUncheckClicked(ChecklistViewHolder holder, View v) {
            boolean state = !items.get(holder.getAdapterPosition()).a;
            if (state) {
                holder.checkImage.setVisibility(View.VISIBLE);
                holder.uncheckImage.setVisibility(View.GONE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
                holder.uncheckImage.setVisibility(View.VISIBLE);
            }
            items.get(holder.getAdapterPosition()).a = state;
        }

        /**
         * Acts on key up of delete. With one row, nothing is removed. With several rows, a row
         * left empty is removed and the row above is flagged for focus. Example:
         * removing index 2 flags index 1, and removing index 0 flags the row that moved into 0.
         */
        private boolean onBackspaceKey(ChecklistViewHolder holder, View v, int keyCode, KeyEvent event) {
            // Only key up is handled. The key-down event returns false, so the normal deletion of
            // a character still happens first. For example, backspace on a one-letter row deletes
            // the letter on down, and then on up finds the row empty and removes it.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
                if (getItemCount() == 1) {
                    // With one row left the row is kept, and an already empty field is only
                    // cleared again.
                    if (holder.itemText.getText().length() == 0)
                        holder.itemText.setText("");
                } else if (getItemCount() > 1 && holder.itemText.getText() != null) {
                    if (holder.itemText.getText().length() == 0) {
                        int index = holder.getAdapterPosition();
                        items.remove(index);
                        notifyItemRemoved(index);
                        if (items.size() > 0) {
                            if (index == 0) {
                                items.get(index).c = true;
                                notifyItemChanged(index);
                            } else {
                                items.get(index - 1).c = true;
                                notifyItemChanged(index - 1);
                            }
                        }
                    }
                }
                // Every delete key-up is consumed here, whether or not a row was removed.
                return true;
            }
            return false;
        }

        @Override
        public int getItemCount() {
            if (items == null) return 0;
            return items.size();
        }

        /**
         * Holds the row views. The constructor also sizes the text and attaches the watcher, so
         * each holder gets exactly one watcher however often it is rebound.
         */
        public class ChecklistViewHolder extends RecyclerView.ViewHolder {
            public ImageView checkImage;
            public ImageView uncheckImage;
            public ChecklistEditText itemText;
            public ImageView lineImage;

            public ChecklistViewHolder(@NonNull View itemView) {
                super(itemView);
                lineImage = itemView.findViewById(R.id.checklist_line);
                checkImage = itemView.findViewById(R.id.check_statement_image);
                uncheckImage = itemView.findViewById(R.id.uncheck_statement_image);
                AppUtils.tintImage(checkImage, AppSettings.getInstance().getThemeColor());
                itemText = itemView.findViewById(R.id.check_item_text);
                Picasso.get().load(R.drawable.checklist_line).into(lineImage);
                WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Point p = ColorHelper.display.getDisplaySize(context.getWindowManager());
                    int width = p.x;
                    // The text size follows the display width: a display 1080 px wide gives 1080 ×
                    // 0.055 = 59.4 px.
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 0.055f);
                }
                itemText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The position is read when the text changes, because a recycled holder
                        // can show a different item than it did when it was created.
                        int index = getAdapterPosition();
                        ChecklistItem item = items.get(index);
                        if (s.length() > 0) {
                            // Text that begins with a newline has every newline removed and is
                            // trimmed, then written back and stored. For example, "\nmilk" becomes
                            // "milk". The setText call runs this watcher again with text that has
                            // no newline.
                            if (s.toString().startsWith("\n")) {
                                String str = item.b = s.toString().replace("\n", "").trim();
                                itemText.setText(str);
                                return;
                            }
                            // A typed newline ends this item and opens an empty one below it
                            if (s.toString().contains("\n")) {
                                // For example, "milk\n" stores "milk", rebinds this row and
                                // inserts a blank row after it. Text such as "  \n" trims to
                                // empty, so no new row is added.
                                item.b = s.toString().replace("\n", "").trim();
                                item.c = false;
                                notifyItemChanged(index);
                                if (item.b.length() > 0) {
                                    // The new row is built the same way as the first row of a new
                                    // list, so it is handled the same way when bound.
                                    items.add(index + 1, new ChecklistItem("", false, true));
                                    notifyItemInserted(index + 1);
                                }
                            } else {
                                item.b = s.toString().trim();
                            }
                        } else {
                            // Emptied text is stored as "", which hasFilledItem treats as
                            // unfilled.
                            item.b = "";
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
    }
}
