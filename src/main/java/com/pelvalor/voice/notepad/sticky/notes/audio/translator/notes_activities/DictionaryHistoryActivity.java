/*
 * Lists the dictionary history entries read from NoteDatabase and lets the user open one, delete
 * one or delete them all. The historyItems list is shared between the activity and its inner
 * adapter; each single-row deletion removes the item from the database, then from the list, then
 * from the adapter, at the same index, so the indices stay aligned. Opening a row launches
 * DictionaryDetailActivity with the item and its position through a launcher registered in the
 * constructor; a RESULT_OK carrying that position deletes the row here. Items whose id is 0 and
 * whose language name is "Ad" are drawn as native ad slots, and back always finishes with
 * RESULT_OK.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;
import java.util.List;

import adapters.NativeAdViewHolder;
import base.BaseActivity;
import models.TranslationItem;
import utils.AppConstants;
import utils.AppSettings;
import utils.AppUtils;
import utils.NoteDatabase;

public class DictionaryHistoryActivity extends BaseActivity {

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches the STARTED state.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public NoteDatabase historyDb;
    /**
     * Holds what getAllHistory returned; the adapter, the detail result and every deletion index
     * into this list by position.
     */
    public List<TranslationItem> historyItems;
    /**
     * Inflated once and reused by every delete dialog; showDeleteDialog detaches it from the
     * previous dialog before reusing it.
     */
    public View deleteDialogView;
    /**
     * Created only when history is non-empty, so it stays null for an empty list.
     */
    public HistoryAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Registers a result launcher so that when DictionaryDetailActivity returns
     * a result, we know the item was deleted there and refresh the list.
     */
    public DictionaryHistoryActivity() {
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onDetailResult(result)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_history);

        AppUtils.setStatusBarColor(this, AppSettings.getInstance().getThemeColor());
        findViewById(R.id.layout_toolbar).setBackgroundColor(AppSettings.getInstance().getThemeColor());
        // Inflated with a null root, so it gets no layout params from a parent; the dialog
        // supplies its own container.
        deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_delete_translation_history, null);
        findViewById(R.id.banner_container).setVisibility(View.GONE);

        recyclerView = findViewById(R.id.rv_history);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));

        historyDb = new NoteDatabase(this);
        // The empty list is replaced at once by the database result on the next line.
        historyItems = new ArrayList<>();
        historyItems = historyDb.getAllHistory();

        // A non-empty list shows the delete-all button and attaches the adapter; otherwise only
        // the empty message is shown.
        if (historyItems != null && historyItems.size() > 0) {
            findViewById(R.id.layout_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_delete).setOnClickListener(v -> onDeleteAllClicked(v));

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new HistoryAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // CALLBACKS
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Handles the result from DictionaryDetailActivity. On RESULT_OK, deletes
     * the returned item from the database and the list and refreshes the RecyclerView.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // The default of -1 means no position came back, and the result is then ignored.
                // Example: with three items, a returned position of 2 deletes the third item from
                // the database, the list and the adapter, leaving two.
                int pos = data.getIntExtra(AppConstants.EXTRA_POSITION, -1);
                if (pos != -1) {
                    // The id is read before the list removal; removing first would shift the index
                    // onto a different item.
                    historyDb.deleteItem(historyItems.get(pos).id);
                    historyItems.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    // When the last item goes, the empty message is shown and the delete-all
                    // button is hidden.
                    if (historyItems.size() == 0) {
                        findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                        findViewById(R.id.layout_delete).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onDeleteAllClicked(View v) {
        if (historyItems != null && historyItems.size() > 0) {
            // The position argument is ignored when deleteAll is true, so 0 here is only a
            // placeholder.
            showDeleteDialog(true, 0);
        }
    }

    /**
     * Delete-all wipes every MODE_DICTIONARY row and swaps in a new empty list; single delete
     * follows the same database, list and adapter order as the detail result. Any exception is
     * swallowed.
     */
    private void onDeleteConfirmed(AlertDialog dialog, boolean deleteAll, int position, DialogInterface dialogInterface, int i) {
        try {
            dialog.dismiss();
            if (historyDb != null) {
                if (deleteAll) {
                    historyDb.deleteAllByMode(AppConstants.MODE_DICTIONARY);
                    historyItems = new ArrayList<>();
                    findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_delete).setVisibility(View.GONE);
                    // The adapter is detached instead of notified, because historyItems now points
                    // at a new empty list.
                    recyclerView.setAdapter(null);
                } else {
                    historyDb.deleteItem(historyItems.get(position).id);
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

    /**
     * Static because it touches no activity state, only the dialog it dismisses.
     */
    public static void onDeleteCancelled(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
        } catch (Exception ignored) {
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // DIALOG
    // ──────────────────────────────────────────────────────────────────────

    public final void showDeleteDialog(boolean deleteAll, int position) {
        try {
            if (deleteDialogView == null) {
                deleteDialogView = LayoutInflater.from(context)
                        .inflate(R.layout.dialog_layout_delete_translation_history, null);
            }
            // A view can have only one parent, so a view still attached to an earlier dialog would
            // throw when added again; removeAllViews on that parent detaches it.
            if (deleteDialogView.getParent() != null) {
                ((ViewGroup) deleteDialogView.getParent()).removeAllViews();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(deleteDialogView);
            builder.setCancelable(true);

            if (deleteAll) {
                ((TextView) deleteDialogView.findViewById(R.id.msg))
                        .setText("Do you want to delete all dictionary history?");
            } else {
                ((TextView) deleteDialogView.findViewById(R.id.msg))
                        .setText("Do you want to delete this?");
            }

            AlertDialog alertDialog = builder.create();

            // Buttons are set on the created dialog so the lambda can capture alertDialog and
            // dismiss it on confirm.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                    (dialogInterface, i) -> onDeleteConfirmed(alertDialog, deleteAll, position, dialogInterface, i));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                    (dialogInterface, i) -> onDeleteCancelled(dialogInterface, i));

            // getButton returns the buttons only after show, so the button tinting below must come
            // after this call.
            alertDialog.show();

            // The ad frame inside the dialog is hidden for ad-free users.
            if (adManager.isAdFree()) {
                deleteDialogView.findViewById(R.id.adFrame).setVisibility(View.GONE);
            }

            int colorToSet = AppSettings.getInstance().getThemeColor();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorToSet);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorToSet);
        } catch (Exception ignored) {
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // BACK PRESS
    // ──────────────────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with no data, whether or not anything was deleted.
        setResult(RESULT_OK);
        finish();
    }

    // ──────────────────────────────────────────────────────────────────────
    // ADAPTER
    // ──────────────────────────────────────────────────────────────────────

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            TranslationItem item = historyItems.get(position);
            // Only items matching both the id of 0 and the name "Ad" become view type 1, the ad
            // slot.
            if (item.id == 0 && item.fromLanguageName.equals("Ad")) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return historyItems != null ? historyItems.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 0 gets the native ad holder.
            if (viewType == 0) {
                return new RowViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dictionary_history_row, parent, false));
            }
            return new NativeAdViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.ad_layout_recycler_native_small, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // Rows get date, source text and both flags; an ad holder only hides its container
                // when ad-free. Binding errors are swallowed.
                if (holder.getItemViewType() == 0) {
                    RowViewHolder row = (RowViewHolder) holder;
                    TranslationItem item = historyItems.get(position);
                    row.dateView.setText(item.date);
                    row.sourceView.setText(item.sourceText);
                    Glide.with(context)
                            .load(item.fromFlag)
                            .into(row.fromFlagView);
                    Glide.with(context)
                            .load(item.toFlag)
                            .into(row.toFlagView);
                } else if (holder.getItemViewType() == 1) {
                    NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                    if (adManager.isAdFree()) {
                        adHolder.adContainer.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        public class RowViewHolder extends RecyclerView.ViewHolder {
            public final TextView dateView;
            public final TextView sourceView;
            public final ImageView fromFlagView;
            public final ImageView toFlagView;

            public RowViewHolder(View itemView) {
                super(itemView);
                dateView = itemView.findViewById(R.id.tv_history_date);
                fromFlagView = itemView.findViewById(R.id.iv_from_flag);
                sourceView = itemView.findViewById(R.id.tv_history_source);
                toFlagView = itemView.findViewById(R.id.iv_to_flag);

                // Each row is tinted once, when its holder is created, with the current theme
                // color.
                int colorToSet = AppSettings.getInstance().getThemeColor();
                AppUtils.tintDrawable(itemView.findViewById(R.id.layout_main).getBackground(), colorToSet);
                AppUtils.tintImage(itemView.findViewById(R.id.iv_delete), colorToSet);
                dateView.setTextColor(colorToSet);
                sourceView.setTextColor(colorToSet);

                itemView.setOnClickListener(v -> onRowClicked(v));
                itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> onDeleteClicked(v));
            }

            /**
             * Opens DictionaryDetailActivity for the clicked row, passing its
             * position so the detail screen can return it for deletion.
             */
            private void onRowClicked(View v) {
                // The live adapter position is used because earlier deletions shift rows; it is
                // NO_POSITION while a layout is pending, and the bounds check covers a list that
                // has just shrunk.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= historyItems.size()) {
                    return;
                }
                resultLauncher.launch(
                        new Intent(DictionaryHistoryActivity.this, DictionaryDetailActivity.class)
                                .putExtra(AppConstants.EXTRA_ITEM, historyItems.get(adapterPosition))
                                .putExtra(AppConstants.EXTRA_POSITION, adapterPosition)
                );
            }

            private void onDeleteClicked(View v) {
                try {
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= historyItems.size()) {
                        return;
                    }
                    // The row's delete icon deletes at once, without showDeleteDialog's
                    // confirmation, in the same database, list and adapter order.
                    DictionaryHistoryActivity.this.historyDb.deleteItem(historyItems.get(adapterPosition).id);
                    DictionaryHistoryActivity.this.historyItems.remove(adapterPosition);
                    DictionaryHistoryActivity.this.adapter.notifyItemRemoved(adapterPosition);
                    // Removing the last row shows the empty message and hides the delete-all
                    // button, as the other deletion paths do.
                    if (historyItems.size() == 0) {
                        findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                        findViewById(R.id.layout_delete).setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
