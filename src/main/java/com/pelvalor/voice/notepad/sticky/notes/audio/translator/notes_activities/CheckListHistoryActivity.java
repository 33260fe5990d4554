/*
 * Lists the saved checklists from the note database, each row showing its date and first non-empty
 * item text. Tapping a row opens CheckListActivity in edit mode through `editLauncher`, and the
 * returned record replaces the entry at the returned position. The row's delete icon removes an
 * entry at once, while the delete-all control asks for confirmation first. Both paths update the
 * database, the in-memory list and the empty-state views. `historyItems` is shared by the adapter,
 * the delete handlers and the result callback, and entries with id 0 and date "Ad" are drawn as
 * native ad rows.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;
import java.util.List;

import models.HistoryRecord;
import models.ChecklistItem;
import base.BaseActivity;
import utils.AppConstants;
import utils.AppUtils;
import utils.NoteDatabase;
import viewholders.NativeAdViewHolder;

public class CheckListHistoryActivity extends BaseActivity {
    public RecyclerView historyList;
    public List<HistoryRecord> historyItems;
    public NoteDatabase dbHelper;
    public HistoryAdapter adapter;
    public View deleteDialogView;
    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the activity result API requires.
     */
    public ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_history);
        AppUtils.setStatusBarColor(this, appSettings.getThemeColor());
        findViewById(R.id.layout_toolbar).setBackgroundColor(appSettings.getThemeColor());
        // This dialog view is inflated once and reused by every delete dialog.
        deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_delete_translation_history, null);
        findViewById(R.id.banner_container).setVisibility(View.GONE);
        historyList = findViewById(R.id.rv_history);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        dbHelper = new NoteDatabase(this);
        historyItems = new ArrayList<>();
        // The empty list made on the previous line is replaced by the database result, which may
        // be null or empty.
        historyItems = dbHelper.getAllChecklistHistory();
        if (historyItems != null && historyItems.size() > 0) {
            findViewById(R.id.layout_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_delete).setOnClickListener(this::onDeleteAllClicked);
            historyList.setLayoutManager(new LinearLayoutManager(CheckListHistoryActivity.this));
            // The adapter is created only when records exist; otherwise the empty message is shown
            // and `adapter` stays null.
            adapter = new HistoryAdapter();
            historyList.setAdapter(adapter);
        } else {
            findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller always gets RESULT_OK, with no data, however the screen is left.
        setResult(RESULT_OK);
        finish();
    }

    private void onEditResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // A missing position extra yields -1, and the result is then ignored. Otherwise
                // the edited record replaces the stale entry at that index.
                int position = data.getIntExtra(AppConstants.EXTRA_POSITION, -1);
                if (position != -1) {
                    historyItems.set(position, data.getParcelableExtra(AppConstants.EXTRA_RECORD));
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onDeleteAllClicked(View v) {
        if (historyItems != null && historyItems.size() > 0) {
            // The position argument is unused when deleting everything.
            showDeleteDialog(true, 0);
        }
    }

    public final void showDeleteDialog(final boolean isDeleteAll, int position) {
        try {
            if (deleteDialogView == null) {
                deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_delete_translation_history, null);
            }
            // The reused view may still be attached to the previous dialog's content. A view can
            // have only one parent, so it is detached before setView.
            if (deleteDialogView.getParent() != null) {
                ((ViewGroup) deleteDialogView.getParent()).removeAllViews();
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setView(deleteDialogView);
            dialogBuilder.setCancelable(true);

            if (isDeleteAll) {
                TextView tvMessage = deleteDialogView.findViewById(R.id.msg);
                tvMessage.setText("Do you want to delete all checklist history?");
            } else {
                TextView tvMessage = deleteDialogView.findViewById(R.id.msg);
                tvMessage.setText("Do you want to delete this?");
            }

            final AlertDialog dialog = dialogBuilder.create();

            // The lambda captures isDeleteAll and position as they were when this dialog was
            // created.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", (dialog1, which) -> onDeleteConfirmed(dialog, isDeleteAll, position, dialog1, which));

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", CheckListHistoryActivity::onDeleteCancelled);

            // The buttons are read only after show, because getButton returns null before the
            // dialog has been created.
            dialog.show();

            if (appSettings.isAdFree()) {
                deleteDialogView.findViewById(R.id.adFrame).setVisibility(View.GONE);
            }
            int themeColor = appSettings.getThemeColor();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);

        } catch (Exception ignored) {

        }
    }

    public static void onDeleteCancelled(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    private void onDeleteConfirmed(AlertDialog dialog, boolean isDeleteAll, int position, DialogInterface dialog1, int which) {
        try {
            dialog.dismiss();
            if (dbHelper != null) {
                if (isDeleteAll) {
                    dbHelper.deleteAllChecklists();
                    // Delete-all replaces the list and detaches the adapter instead of notifying
                    // it.
                    historyItems = new ArrayList<>();
                    findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_delete).setVisibility(View.GONE);
                    historyList.setAdapter(null);
                } else {
                    // The single delete removes the database row first, then the list entry, then
                    // tells the adapter. When the list becomes empty, the empty message is shown.
                    dbHelper.deleteChecklist(historyItems.get(position).id);
                    historyItems.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (historyItems.size() == 0) {
                        findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                        findViewById(R.id.layout_delete).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            HistoryRecord record = historyItems.get(position);
            // Only an entry with both id 0 and date "Ad" gets view type 1, the native ad layout;
            // every other entry is a checklist row.
            if (record.id == 0 && record.date.equals("Ad")) {
                return 1;
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_note_history_row, parent, false));
            } else {
                return new NativeAdViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_layout_recycler_native_small, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            try {
                if (viewHolder.getItemViewType() == 0) {
                    HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
                    HistoryRecord record = historyItems.get(position);
                    holder.dateText.setText(record.date);
                    // The row title is the first non-empty item text, not the first item.
                    holder.sourceText.setText(getFirstNonEmptyTitle(record.items));
                } else if (viewHolder.getItemViewType() == 1) {
                    NativeAdViewHolder adHolder = (NativeAdViewHolder) viewHolder;
                    if (appSettings.isAdFree()) {
                        adHolder.adView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * For items with texts "", "eggs" and "milk", this returns "eggs". A null list, an empty
         * list or a list of only blank rows returns "".
         */
        public final String getFirstNonEmptyTitle(List<ChecklistItem> items) {
            if (items != null && items.size() > 0) {
                for (ChecklistItem item : items) {
                    if (!item.b.equals("")) {
                        return item.b;
                    }
                }
            }
            return "";
        }

        @Override
        public int getItemCount() {
            if (historyItems != null) {
                return historyItems.size();
            }
            return 0;
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public final TextView dateText;
            public final TextView sourceText;

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                dateText = itemView.findViewById(R.id.tv_history_date);
                sourceText = itemView.findViewById(R.id.tv_history_source);
                // Every history row is tinted with the theme color when its holder is created.
                int color = appSettings.getThemeColor();
                AppUtils.tintBackground(itemView.findViewById(R.id.layout_main).getBackground(), color);
                AppUtils.tintImage((ImageView) itemView.findViewById(R.id.iv_delete), color);
                dateText.setTextColor(color);
                sourceText.setTextColor(color);
                itemView.setOnClickListener(this::onItemClicked);
                itemView.findViewById(R.id.iv_delete).setOnClickListener(this::onDeleteItemClicked);
            }

            private void onItemClicked(View v) {
                // NO_POSITION is skipped, so a click during a pending layout change opens nothing.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    Intent intent = new Intent(CheckListHistoryActivity.this, CheckListActivity.class);
                    intent.putExtra(AppConstants.EXTRA_MODE, AppConstants.MODE_EDIT);
                    // The record goes out with its current position, which comes back in the
                    // result for onEditResult to replace.
                    intent.putExtra(AppConstants.EXTRA_RECORD, (Parcelable) historyItems.get(getAdapterPosition()));
                    intent.putExtra(AppConstants.EXTRA_POSITION, getAdapterPosition());
                    editLauncher.launch(intent);
                }
            }

            private void onDeleteItemClicked(View v) {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    try {
                        if (historyItems != null && historyItems.size() > 0) {
                            // Deletes at once with no confirmation. The database row goes first,
                            // then the list entry, then the adapter is notified.
                            dbHelper.deleteChecklist(historyItems.get(getAdapterPosition()).id);
                            historyItems.remove(getAdapterPosition());
                            adapter.notifyItemRemoved(getAdapterPosition());
                            // When the last entry is removed, the empty message appears and the
                            // delete-all control is hidden.
                            if (historyItems.size() == 0) {
                                findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                                findViewById(R.id.layout_delete).setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }
}
