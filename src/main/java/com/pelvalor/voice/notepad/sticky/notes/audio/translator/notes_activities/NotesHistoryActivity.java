/*
 * Shows one type of stored note history, write or voice, chosen by the EXTRA_HISTORY_TYPE extra,
 * in a RecyclerView. onCreate loads the items from NoteDatabase into the shared notes list, which
 * the adapter reads directly. Single-row deletes remove the item from the database by id, then
 * from the list, then call the adapter at that position. Delete-all clears the type in the
 * database and detaches the adapter. Tapping a row opens VoiceNotesActivity through editLauncher
 * with the item and its position, and an OK result writes the returned item back at that position.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;
import java.util.List;

import a9.HistoryItem;
import r8.BaseActivity;
import v8.AppConstants;
import v8.AppSettings;
import v8.AppUtils;
import v8.NoteDatabase;
import w8.NativeAdViewHolder;

public class NotesHistoryActivity extends BaseActivity {

    public RecyclerView recyclerView;
    /**
     * Shared by the adapter, the edit result and both delete paths, and its indices are the
     * adapter positions. It is reassigned from getHistoryItems and on delete-all, so its uses
     * check for null.
     */
    public List<HistoryItem> notes;
    public HistoryAdapter adapter;
    public NoteDatabase database;
    /**
     * Compared only with TYPE_WRITE, so any other value gets the voice titles and dialog text.
     * Stays 0 when the intent has no extras.
     */
    public int historyType;
    /**
     * Inflated once and reused by every delete dialog, so it has to be detached from the previous
     * dialog before it is attached again.
     */
    public View deleteDialogView;

    /**
     * Built as a field initializer, so it exists before onCreate runs; every result is passed to
     * onEditResult.
     */
    public ActivityResultLauncher<Intent> editLauncher =
            u(new c.c_2(), result -> onEditResult(result));

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK whether or not anything was edited or deleted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_history);

        AppUtils.setStatusBarColor(NotesHistoryActivity.this, AppSettings.getInstance().getThemeColor());
        findViewById(R.id.layout_toolbar).setBackgroundColor(AppSettings.getInstance().getThemeColor());

        // Inflated with no parent so showDeleteDialog can hand it to a dialog builder later.
        deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_delete_translation_history, null);
        recyclerView = findViewById(R.id.rv_history);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));

        database = new NoteDatabase(this);
        notes = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        // Without extras, historyType stays 0, notes stays an empty list and the title texts are
        // left as they are in the layout, so only the empty message appears.
        if (extras != null) {
            historyType = extras.getInt(AppConstants.EXTRA_HISTORY_TYPE);
            notes = database.getHistoryItems(historyType);
            if (historyType == AppConstants.TYPE_WRITE) {
                ((TextView) findViewById(R.id.title)).setText("Write Notes History");
                ((TextView) findViewById(R.id.tv_message)).setText("Write notes history not found.");
            } else {
                ((TextView) findViewById(R.id.title)).setText("Voice Notes History");
                ((TextView) findViewById(R.id.tv_message)).setText("Voice notes history not found.");
            }
        }
        // The banner container is hidden whatever the ad flags say.
        findViewById(R.id.banner_container).setVisibility(View.GONE);

        // The adapter and the delete-all listener are set up only for a non-empty list; otherwise
        // adapter stays null.
        if (notes != null && notes.size() > 0) {
            findViewById(R.id.layout_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_delete).setOnClickListener(v -> onDeleteAllClicked(v));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new HistoryAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
        }
    }

    private void onEditResult(ActivityResult result) {
        // Only an OK result whose position differs from the -1 default changes anything. For
        // example, position 2 replaces notes[2] with the returned item and then passes 2 to
        // adapter.i.
        if (result.c() == RESULT_OK) {
            Intent data = result.b();
            if (data != null) {
                int position = data.getIntExtra(AppConstants.EXTRA_POSITION, -1);
                if (position != -1) {
                    HistoryItem item = data.getParcelableExtra(AppConstants.EXTRA_ITEM);
                    notes.set(position, item);
                    adapter.i(position);
                }
            }
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onDeleteAllClicked(View v) {
        // The 0 passed as the position is ignored when isAll is true.
        if (notes != null && notes.size() > 0)
            showDeleteDialog(true, 0);
    }

    /**
     * Asks for confirmation, then either clears every item of historyType or deletes the row at
     * pos. Any exception while building or showing the dialog ends the method with no dialog
     * shown.
     */
    public final void showDeleteDialog(boolean isAll, int pos) {
        try {
            if (deleteDialogView == null)
                deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_delete_translation_history, null);

            // A View can have only one parent, and reattaching the reused view while it still sits
            // in the last dialog's container would throw IllegalStateException.
            if (deleteDialogView.getParent() != null) {
                // Remove the view from its current parent
                ((ViewGroup) deleteDialogView.getParent()).removeAllViews();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.l(deleteDialogView);
            builder.d(true);
            // With TYPE_WRITE the message names write notes; any other type names voice notes.
            if (isAll) {
                ((TextView) deleteDialogView.findViewById(R.id.msg)).setText("Do you want to delete all  " + (historyType == AppConstants.TYPE_WRITE ? "write " : "voice ") + "notes history?");
            } else {
                ((TextView) deleteDialogView.findViewById(R.id.msg)).setText("Do you want to delete this?");
            }
            AlertDialog dialog = builder.a();

            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", (dialog1, which) -> {
                try {
                    // The dialog is dismissed first, so it closes even if the deletion below
                    // fails.
                    dialog.dismiss();

                    if (database != null) {
                        if (isAll) {
                            database.deleteAllHistory(historyType);
                            // A new empty list replaces notes. The adapter reads the notes field
                            // directly, and detaching it from the RecyclerView clears the visible
                            // rows.
                            notes = new ArrayList<>();
                            findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                            findViewById(R.id.layout_delete).setVisibility(View.GONE);
                            recyclerView.setAdapter(null);
                        } else {
                            // The database id is read from the list entry, so the database delete
                            // has to come before that entry is removed. pos was fixed when the
                            // dialog was opened.
                            database.deleteHistoryItem(notes.get(pos).id);
                            notes.remove(pos);
                            adapter.k(pos);

                            // Removing the last row switches the screen to the empty message and
                            // hides delete-all.
                            if (notes.size() == 0) {
                                findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                                findViewById(R.id.layout_delete).setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            });

            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", (dialog1, which) -> {
                try {
                    dialog1.dismiss();
                } catch (Exception e) {
                }
            });

            dialog.show();

            // AlertDialog buttons exist only after the dialog is shown, so getButton has to come
            // after show().
            int themeColor = AppSettings.getInstance().getThemeColor();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
        } catch (Exception e) {

        }
    }

    /**
     * An inner class, so every call reads the activity's current notes field and context.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // View type 0 inflates a history row, and any other value inflates the small native ad
            // layout.
            if (viewType == 0) {
                return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_note_history_row, parent, false));
            } else
                return new NativeAdViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_layout_recycler_native_small, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // History holders show the item's date and source text. Ad holders hide their ad
                // container for premium users and are otherwise left as inflated.
                if (holder.l() == 0) {
                    HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                    HistoryItem historyItem = (HistoryItem) notes.get(position);
                    historyViewHolder.dateView.setText(historyItem.date);
                    historyViewHolder.sourceView.setText(historyItem.sourceText);
                } else if (holder.l() == 1) {
                    NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                    if (appSettings.isPremium()) {
                        nativeAdViewHolder.adContainer.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }

        // Number of history rows
        @Override
        public int c() {
            // A null list counts as zero rows.
            return notes != null ? notes.size() : 0;
        }

        // View type: 1 for ad placeholder rows, 0 for history rows
        @Override
        public int e(int position) {
            HistoryItem item = notes.get(position);
            // The id is checked first, so only id 0 items compare their text. For example, id 0
            // with text Ad gives 1, while id 5 with text Ad gives 0.
            if (item.id == 0 && item.sourceText.equals("Ad")) return 1;
            return 0;
        }

        /**
         * Tints its background, delete icon and both texts with the theme color read at the time
         * the holder is created.
         */
        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public final TextView dateView;
            public final TextView sourceView;

            public HistoryViewHolder(View view) {
                super(view);
                this.dateView = view.findViewById(R.id.tv_history_date);
                this.sourceView = view.findViewById(R.id.tv_history_source);
                int themeColor = AppSettings.getInstance().getThemeColor();
                AppUtils.tintDrawable(view.findViewById(R.id.layout_main).getBackground(), themeColor);
                AppUtils.tintImage(view.findViewById(R.id.iv_delete), themeColor);
                this.dateView.setTextColor(themeColor);
                this.sourceView.setTextColor(themeColor);
                // Listeners are set once per holder. Each handler reads j() at click time and does
                // nothing when it equals NO_POSITION.
                view.setOnClickListener(v -> onItemClick(v));
                view.findViewById(R.id.iv_delete).setOnClickListener(v -> onDeleteClick(v));
            }

            private void onItemClick(View v) {
                if (j() != RecyclerView.NO_POSITION) {
                    // The item is cast to Parcelable for the extra. The position sent here is the
                    // one onEditResult later uses to replace the entry.
                    editLauncher.launch(new Intent(NotesHistoryActivity.this, VoiceNotesActivity.class)
                            .putExtra(AppConstants.EXTRA_HISTORY_TYPE, historyType)
                            .putExtra(AppConstants.EXTRA_ITEM, (Parcelable) notes.get(j()))
                            .putExtra(AppConstants.EXTRA_POSITION, j()));
                }
            }

            /**
             * Deletes at once, without the confirmation dialog, in the same order as the dialog
             * path: database by id, then list, then adapter, then the empty-state check.
             */
            private void onDeleteClick(View v) {
                if (j() != RecyclerView.NO_POSITION) {
                    try {
                        if (notes != null && notes.size() > 0) {
                            database.deleteHistoryItem(notes.get(j()).id);
                            notes.remove(j());
                            adapter.k(j());

                            if (notes.size() == 0) {
                                findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                                findViewById(R.id.layout_delete).setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    }
}
