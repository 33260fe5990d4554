/*
 * Lists saved translations of one type read from NoteDatabase and lets the user delete one row,
 * every row of that type, or a row reported back by the detail screen. onCreate loads the list
 * from the TRANSLATION_TYPE extra. The inner adapter draws each entry either as a history row or,
 * for placeholder entries, as a native-ad row. Each delete path updates the database, then the
 * translations list, then the adapter; when the list empties it shows tv_message and hides
 * layout_delete. The adapter and all delete paths share the translations list, so its indexes must
 * stay in step with adapter positions.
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

import com.bumptech.glide.Glide;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;
import java.util.List;

import v8.AppConstants;
import v8.AppSettings;
import v8.AppUtils;
import v8.NoteDatabase;
import a9.TranslationItem;
import w8.NativeAdViewHolder;

public class TranslationHistoryActivity extends r8.BaseActivity {

    public NoteDatabase database;
    public TranslationHistoryAdapter adapter;

    public List<TranslationItem> translations;
    public RecyclerView recyclerView;
    public View deleteDialogView;
    public int translationType;


    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires; results go to onDetailResult.
     */
    public ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onDetailResult);


    /**
     * A RESULT_OK result whose data carries a TRANSLATION_POSITION other than the default -1
     * deletes the row at that index; -1 means no deletion was asked for.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.c() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {

                int position = data.getIntExtra(AppConstants.TRANSLATION_POSITION, -1);
                if (position != -1) {
                    // The database row is removed by id before the list entry is dropped, because
                    // the id is read from the list element at that position.
                    database.deleteTranslation(translations.get(position).id);
                    translations.remove(position);
                    adapter.k(position);

                    // When the last row is gone, the empty message replaces the list and the
                    // delete-all control is hidden so it can't act on an empty list.
                    if (translations.size() == 0) {
                        findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                        findViewById(R.id.layout_delete).setVisibility(View.GONE);
                    }
                }

            }
        }

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_translation_history);


        AppUtils.setStatusBarColor(this, AppSettings.getInstance().getThemeColor());

        findViewById(R.id.layout_toolbar).setBackgroundColor(AppSettings.getInstance().getThemeColor());
        deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_delete_translation_history, null);
        recyclerView = findViewById(R.id.rv_history);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        database = new NoteDatabase(this);
        translations = new ArrayList<>();
        // Without extras, translationType keeps its default 0 and translations stays the empty
        // list, so the empty message is shown.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            translationType = extra.getInt(AppConstants.TRANSLATION_TYPE);
            translations = database.getTranslations(translationType);
        }

        // Title and empty-message text change only for voice translations; other types keep the
        // layout's text.
        if (translationType == AppConstants.VOICE_TRANSLATION) {
            ((TextView) findViewById(R.id.title)).setText("Voice Translate");
        }

        findViewById(R.id.banner_container).setVisibility(View.GONE);


        // The null check covers a null return from getTranslations; in this branch no adapter is
        // created, so adapter stays null.
        if (translations == null || translations.size() <= 0) {
            if (translationType == AppConstants.VOICE_TRANSLATION) {
                ((TextView) findViewById(R.id.tv_message)).setText("Voice translation not found.");
            }
            findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
        } else {

            // The delete-all control and the adapter are set up only when there is at least one
            // entry.
            findViewById(R.id.layout_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_delete).setOnClickListener(this::onDeleteAllClicked);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new TranslationHistoryAdapter();
            recyclerView.setAdapter(adapter);


        }

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onDeleteAllClicked(View v) {
        // A null or empty list shows no dialog; position 0 is passed but unused because deleteAll
        // is true.
        if (translations != null && translations.size() > 0) {
            showDeleteDialog(true, 0);
        }
    }

    /**
     * Shows a confirmation dialog: deleteAll true clears every entry of translationType, false
     * removes the entry at position. Any exception while building the dialog or inside a button
     * handler is swallowed without feedback to the user.
     */
    public final void showDeleteDialog(final boolean deleteAll, final int position) {

        try {

            if (deleteDialogView == null) {
                deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_delete_translation_history, null);
            }
            // The same inflated view is reused across dialogs, and a View may have only one
            // parent, so it is detached from an earlier dialog's container before being set again;
            // otherwise Android throws IllegalStateException.
            if (deleteDialogView.getParent() != null) {
                ((ViewGroup) deleteDialogView.getParent()).removeAllViews();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.l(deleteDialogView);
            builder.d(true);


            if (deleteAll) {
                if (translationType == AppConstants.VOICE_TRANSLATION) {
                    ((TextView) deleteDialogView.findViewById(R.id.msg)).setText("Do you want to delete all voice translation history?");
                } else {
                    ((TextView) deleteDialogView.findViewById(R.id.msg)).setText("Do you want to delete all translation history?");
                }

            } else {
                ((TextView) deleteDialogView.findViewById(R.id.msg)).setText("Do you want to delete this?");
            }

            // Buttons are added to the created dialog rather than the builder; the positive
            // handler closes over deleteAll and position.
            final AlertDialog dialog = builder.a();
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", (dialogInterface, i) -> {
                try {

                    dialog.dismiss();
                    if (database != null) {

                        // Delete-all clears this type in the database, replaces the list and
                        // detaches the adapter instead of notifying it, so the RecyclerView shows
                        // nothing.
                        if (deleteAll) {
                            database.deleteTranslations(translationType);
                            translations = new ArrayList<>();
                            findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                            findViewById(R.id.layout_delete).setVisibility(View.GONE);
                            recyclerView.setAdapter(null);
                        } else {
                            database.deleteTranslation(translations.get(position).id);
                            translations.remove(position);
                            adapter.k(position);

                            if (translations.size() == 0) {
                                findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                                findViewById(R.id.layout_delete).setVisibility(View.GONE);
                            }
                        }

                    }


                } catch (Exception ignored) {
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", (dialogInterface, i) -> {

                try {
                    dialogInterface.dismiss();

                } catch (Exception ignored) {
                }
            });
            dialog.show();
            // The ad frame is hidden for premium users; because the view is reused and nothing
            // makes the frame visible again, it stays hidden in later dialogs.
            if (premiumHelper.isPremium()) {
                deleteDialogView.findViewById(R.id.adFrame).setVisibility(View.GONE);
            }


            // Button colors are set after show() because getButton returns the button views only
            // once the dialog has been shown.
            int color = AppSettings.getInstance().getThemeColor();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);


        } catch (Exception ignored) {
        }

    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller every time, whether or not anything was deleted.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads the outer translations list directly, so each change to that list must be paired with
     * an adapter call or an adapter reset.
     */
    public class TranslationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            if (translations != null) {
                return translations.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {

            // Example: an item with id 0 and label "Ad" gets type 1 and a NativeAdViewHolder; id 0
            // with any other label gets type 0 and a history row.
            TranslationItem translationItem = translations.get(position);
            // Placeholder rows for ads are marked with id 0 and the label "Ad"
            if (translationItem.id == 0 && translationItem.label.equals("Ad")) return 1;

            return 0;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {

                if (holder.l() == 0) {
                    HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
                    TranslationItem item = translations.get(position);

                    viewHolder.dateView.setText(item.date);
                    viewHolder.sourceView.setText(item.sourceText);
                    Glide.v(context).p((item.fromFlag)).into(viewHolder.fromFlagView);
                    viewHolder.resultView.setText(item.resultText);
                    Glide.v(context).p(item.toFlag).into(viewHolder.toFlagView);

                } else if (holder.l() == 1) {

                    NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;

                    if (premiumHelper.isPremium()) {
                        viewHolder.adContainer.setVisibility(View.GONE);
                    }
                }


            } catch (Exception ignored) {
            }


        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any viewType other than 0 gets the ad layout.
            if (viewType == 0) {
                return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_translation_history_row, parent, false));
            } else {
                return new NativeAdViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_layout_recycler_native_small, parent, false));
            }
        }

        /**
         * The theme color is applied once, when the holder is created, and is not reapplied on
         * bind.
         */
        public class HistoryViewHolder extends RecyclerView.ViewHolder {

            public final TextView dateView;
            public final ImageView fromFlagView;

            public final TextView sourceView;
            public final ImageView toFlagView;
            public final TextView resultView;


            public HistoryViewHolder(@NonNull View itemView) {

                super(itemView);
                dateView = itemView.findViewById(R.id.tv_history_date);

                fromFlagView = itemView.findViewById(R.id.iv_from_flag);

                sourceView = itemView.findViewById(R.id.tv_history_source);
                toFlagView = itemView.findViewById(R.id.iv_to_flag);
                resultView = itemView.findViewById(R.id.tv_history_result);


                int color = AppSettings.getInstance().getThemeColor();
                AppUtils.tintDrawable(itemView.findViewById(R.id.layout_main).getBackground(), color);
                AppUtils.tintImageView((ImageView) itemView.findViewById(R.id.iv_delete), color);


                dateView.setTextColor(color);
                sourceView.setTextColor(color);
                resultView.setTextColor(color);


                // Listeners are attached once per holder, not per bind, so they look up the row at
                // click time through j() instead of using a captured index.
                itemView.setOnClickListener(this::openDetail);
                itemView.findViewById(R.id.iv_delete).setOnClickListener(this::deleteItem);

            }

            private void openDetail(View v) {
                // The NO_POSITION check skips clicks on a row that has no adapter position.
                if (j() != RecyclerView.NO_POSITION) {
                    // The index sent here comes back in onDetailResult to pick the row to delete,
                    // so translations must keep the same order between launch and result for it to
                    // match.
                    Intent detailActivity = new Intent(TranslationHistoryActivity.this, TranslationDetailActivity.class)
                            .putExtra(AppConstants.TRANSLATION_ITEM, (Parcelable) translations.get(j()))
                            .putExtra(AppConstants.TRANSLATION_POSITION, j());
                    detailLauncher.launch(detailActivity);
                }

            }

            /**
             * Deletes without a confirmation dialog, in the same database, list, adapter order as
             * the other delete paths.
             */
            private void deleteItem(View v) {
                if (j() != RecyclerView.NO_POSITION) {
                    try {

                        if (translations != null && translations.size() > 0) {
                            if (database != null) {
                                database.deleteTranslation(translations.get(j()).id);
                                translations.remove(j());
                                adapter.k(j());

                                if (translations.size() == 0) {
                                    findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                                    findViewById(R.id.layout_delete).setVisibility(View.GONE);
                                }
                            }
                        }


                    } catch (Exception ignored) {
                    }

                }
            }
        }
    }
}
