/*
 * Main screen of the notes app: a grid of folders, one for each kind of saved content that
 * currently has data, plus a navigation drawer and a speed-dial menu for creating new content.
 * onCreate wires the database, billing, remote config, theme colors, dialogs and speed-dial items,
 * then fills the grid through loadFolders. Every screen opened from the speed dial or a folder
 * goes through activityLauncher, so a RESULT_OK return calls loadFolders again and the grid picks
 * up new or removed categories. Theme and font changes are saved to the inherited preferences and
 * take effect by restarting this activity, because colors and fonts are only read in onCreate.
 * Remote config results are copied into static utils.AppConstants flags, and only after that is
 * IronSource started.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.notes_activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingManager;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;
import java.util.List;

import listeners.AdErrorListener;
import listeners.AdMessageListener;

import models.FolderItem;

public class MainActivity extends base.BaseActivity implements View.OnClickListener
        , AdErrorListener, AdMessageListener {
    /**
     * Expandable floating menu whose items are added in onCreate and handled by
     * onSpeedDialActionSelected; onBackPressed closes it before falling back to the exit dialog.
     */
    public SpeedDialView speedDial;
    public ImageView emptyImage;
    /**
     * Set to null in onDestroy, so the remove-ads click handler checks for null before using it.
     */
    public BillingManager billingManager;
    /**
     * Filled by the billing listener once product details load; while it is null, the remove-ads
     * drawer item does nothing.
     */
    public SkuDetails removeAdsDetails;
    public utils.NoteDatabase noteDatabase;
    /**
     * Rebuilt by each loadFolders call and read directly by FolderAdapter, so the adapter always
     * shows whatever list this field holds at that moment.
     */
    public List<FolderItem> folders;
    public FolderAdapter folderAdapter;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Read from preferences once in onCreate and used to tint every themed view; a new color only
     * shows after the activity restarts.
     */
    public int themeColor;
    /**
     * Holds the most recent theme or font dialog so onFontSelected and onColorSelected can dismiss
     * it; the exit dialog is never stored here.
     */
    public AlertDialog currentDialog = null;
    /**
     * Inflated once in onCreate and reused by the show*Dialog methods, so the adapters attached to
     * the theme and font lists are set up only once.
     */
    public View themeDialogView, fontDialogView, exitDialogView;

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; results go to onActivityResult.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);

    /**
     * Builds the whole screen. The order matters: the layout must be set before any findViewById
     * call, and both noteDatabase and folderAdapter must exist before loadFolders, which queries
     * one and notifies the other.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        noteDatabase = new utils.NoteDatabase(this);

        // Remote config is fetched only while this flag is false; otherwise the flags already in
        // AppConstants are used as they are.
        if (!utils.AppConstants.remoteConfigLoaded)
            initRemoteConfig();

        // The callbacks only change drawer and banner visibility and store the product details;
        // the actual purchase starts from the remove-ads click in onClick.
        billingManager = new BillingManager(this, new BillingManager.BillingListener() {
            @Override
            public void onBillingReady() {
                // The remove-ads entry becomes visible only after billing reports that it is
                // ready.
                findViewById(R.id.nav_remove_ads).setVisibility(View.VISIBLE);
            }

            @Override
            public void onSkuDetailsLoaded(SkuDetails skuDetails) {
                removeAdsDetails = skuDetails;
            }

            @Override
            public void onAdsRemoved() {
                // After ads are removed, both the banner area and the option to remove them are
                // hidden.
                findViewById(R.id.banner_container).setVisibility(View.GONE);
                findViewById(R.id.nav_remove_ads).setVisibility(View.GONE);
            }
        });

        // Failures while initializing Firebase or subscribing to the topic, which is named after
        // the package, are swallowed so the screen still loads.
        try {
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());

        } catch (Exception ignored) {

        }

        speedDial = findViewById(R.id.speedDial);
        emptyImage = findViewById(R.id.imageEmpty);
        // Every tint applied below uses this value, so it has to be read before them.
        themeColor = preferences.getThemeColor();


        // Folders are laid out three to a row.
        RecyclerView recyclerView = findViewById(R.id.rv_folder);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        folderAdapter = new FolderAdapter();
        recyclerView.setAdapter(folderAdapter);
        // The first fill of the grid also sets the empty image and grid visibility.
        loadFolders();


        // for navigation drawer
        findViewById(R.id.nav_change_theme).setOnClickListener(this);
        // All drawer entries share the single onClick handler, which tells them apart by view id.
        findViewById(R.id.nav_change_font).setOnClickListener(this);
        findViewById(R.id.nav_remove_ads).setOnClickListener(this);
        findViewById(R.id.nav_feedback).setOnClickListener(this);
        findViewById(R.id.nav_share).setOnClickListener(this);
        findViewById(R.id.nav_more_app).setOnClickListener(this);
        findViewById(R.id.nav_privacy_policy).setOnClickListener(this);

        // The status bar, icons, dots, labels, toolbar and header below are all tinted with the
        // one theme color.
        utils.AppUtils.applyStatusBarColor(this, themeColor);
        utils.AppUtils.tintImage((ImageView) findViewById(R.id.iv_change_theme), themeColor);
        utils.AppUtils.tintImage((ImageView) findViewById(R.id.iv_change_font), themeColor);
        utils.AppUtils.tintImage((ImageView) findViewById(R.id.iv_remove_ads), themeColor);
        utils.AppUtils.tintImage((ImageView) findViewById(R.id.iv_feedback), themeColor);
        utils.AppUtils.tintImage((ImageView) findViewById(R.id.iv_share), themeColor);
        utils.AppUtils.tintImage((ImageView) findViewById(R.id.iv_more_app), themeColor);
        utils.AppUtils.tintImage((ImageView) findViewById(R.id.iv_privacy_policy), themeColor);
        utils.AppUtils.tintDrawable(findViewById(R.id.dot_change_theme).getBackground(), themeColor);
        utils.AppUtils.tintDrawable(findViewById(R.id.dot_change_font).getBackground(), themeColor);
        utils.AppUtils.tintDrawable(findViewById(R.id.dot_remove_ads).getBackground(), themeColor);
        utils.AppUtils.tintDrawable(findViewById(R.id.dot_feedback).getBackground(), themeColor);
        utils.AppUtils.tintDrawable(findViewById(R.id.dot_share).getBackground(), themeColor);
        utils.AppUtils.tintDrawable(findViewById(R.id.dot_more_app).getBackground(), themeColor);
        utils.AppUtils.tintDrawable(findViewById(R.id.dot_privacy_policy).getBackground(), themeColor);

        emptyImage.setColorFilter(themeColor);
        findViewById(R.id.toolbar).setBackgroundColor(themeColor);
        findViewById(R.id.app_bar_layout).setBackgroundColor(themeColor);
        ((TextView) findViewById(R.id.tv_change_theme)).setTextColor(themeColor);
        ((TextView) findViewById(R.id.tv_change_font)).setTextColor(themeColor);
        ((TextView) findViewById(R.id.tv_remove_ads)).setTextColor(themeColor);
        ((TextView) findViewById(R.id.tv_feedback)).setTextColor(themeColor);
        ((TextView) findViewById(R.id.tv_share)).setTextColor(themeColor);
        ((TextView) findViewById(R.id.tv_more_app)).setTextColor(themeColor);
        ((TextView) findViewById(R.id.tv_privacy_policy)).setTextColor(themeColor);

        // Label text color and the white used for label backgrounds and speed-dial icon tint.
        int iconColor = ResourcesCompat.getColor(getResources(), R.color.colorText, getTheme());
        int bgColor = ResourcesCompat.getColor(getResources(), R.color.white, getTheme());
        // The drawer header background takes the theme color as well.
        utils.AppUtils.tintDrawable(findViewById(R.id.rlHeader).getBackground(), themeColor);

        // The toolbar becomes the action bar so the drawer toggle can show its hamburger icon on
        // it; syncState matches the icon to the drawer's current open or closed state.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Dialog content is inflated with no parent, because AlertDialog attaches it later in
        // showThemeDialog.
        themeDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_change_theme, null);
        RecyclerView themeList = themeDialogView.findViewById(R.id.recycler_view);
        themeList.setLayoutManager(new GridLayoutManager(this, 4));
        // Theme color grid with four columns.
        themeList.setAdapter(new adapters.ColorAdapter(context, 1));

        fontDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_change_font, null);
        RecyclerView fontList = fontDialogView.findViewById(R.id.recycler_view);
        fontList.setLayoutManager(new LinearLayoutManager(this));
        // Font choices shown as a single vertical list.
        fontList.setAdapter(new adapters.FontAdapter(context));

        // The exit dialog view is only inflated here; its rating bar is configured each time in
        // showExitDialog.
        exitDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_exit, null);
        // Whether the main banner loads depends on the mainBannerEnabled flag from remote config.
        loadBanner(utils.AppConstants.mainBannerEnabled, findViewById(R.id.banner_container));

        // The main button uses the theme color in both its open and closed states.
        speedDial.setMainFabClosedBackgroundColor(themeColor);
        speedDial.setMainFabOpenedBackgroundColor(themeColor);

        // Each action item uses an id that onSpeedDialActionSelected checks, a theme-colored
        // button, white icon tint and a clickable label.
        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_check_list, R.drawable.fab_check_list)
                .setFabBackgroundColor(themeColor).setLabel("Checklist Notes").setLabelColor(iconColor).setLabelBackgroundColor(bgColor).setFabImageTintColor(bgColor).setLabelClickable(true).create());

        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_dictionary, R.drawable.fab_dictionary)
                .setFabBackgroundColor(themeColor).setLabel("Dictionary").setLabelColor(iconColor).setLabelBackgroundColor(bgColor).setFabImageTintColor(bgColor).setLabelClickable(true).create());

        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_voice_translator, R.drawable.fab_video_translator)
                .setFabBackgroundColor(themeColor).setLabel("Voice Translator").setLabelColor(iconColor).setLabelBackgroundColor(bgColor).setFabImageTintColor(bgColor).setLabelClickable(true).create());

        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_translator, R.drawable.fab_translator)
                .setFabBackgroundColor(themeColor).setLabel("Translator").setLabelColor(iconColor).setLabelBackgroundColor(bgColor).setFabImageTintColor(bgColor).setLabelClickable(true).create());

        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_voice_notes, R.drawable.fab_voice_notes)
                .setFabBackgroundColor(themeColor).setLabel("Voice Notes").setLabelColor(iconColor).setLabelBackgroundColor(bgColor).setFabImageTintColor(bgColor).setLabelClickable(true).create());

        speedDial.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_write_note, R.drawable.fab_write_notes)
                .setFabBackgroundColor(themeColor).setLabel("Write Notes").setLabelColor(iconColor).setLabelBackgroundColor(bgColor).setFabImageTintColor(bgColor).setLabelClickable(true).create());

        // Selecting an action item is routed to onSpeedDialActionSelected.
        speedDial.setOnActionSelectedListener(this::onSpeedDialActionSelected);
    }

    /**
     * Releases the billing connection and clears the field, so a later remove-ads click skips the
     * purchase rather than using a destroyed manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
    }

    /**
     * Back closes things in priority order: the open drawer first, then the open speed dial, and
     * only when neither is open does it show the exit dialog instead of leaving.
     */
    @Override
    public void onBackPressed() {
        // close nav drawer
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);

        } else if (speedDial.isOpen())
            speedDial.close(true);

        else
            showExitDialog();
    }

    /**
     * Completes the voice-notes flow that onSpeedDialActionSelected starts when audio permission
     * is missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // If grantResults is empty, as happens when the request is interrupted, nothing is done.
        if (requestCode == 104) {
            // Received permission result for audio recording permission.
            if (grantResults.length > 0) {
                // Check if the only required permission has been granted
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On grant, opens voice notes exactly as the speed-dial path does when
                    // permission is already held.
                    utils.AppUtils.logEvent(context, "VOICE_NOTES");
                    Intent intent = new Intent(context, VoiceNotesActivity.class)
                            .putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_VOICE_NOTES);
                    activityLauncher.launch(intent);

                } else {
                    // On denial, a snackbar offers a Settings action that runs onSettingsClicked.
                    utils.AppUtils.showSnackbar(context, R.string.permission_denied_explanation, R.string.settings, this::onSettingsClicked);
                }
            }
        } else {
            // Any other request code is handled by the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Handles every drawer entry by view id; whichever branch runs, the drawer is closed at the
     * end.
     */
    @Override
    public void onClick(View v) {
        // Any view id that matches no branch still reaches the drawer close at the end.
        int action = v.getId();

        // navigation
        if (action == R.id.nav_change_theme) {
            utils.AppUtils.logEvent(context, "CHANGE_THEME");
            showThemeDialog();

        } else if (action == R.id.nav_change_font) {
            utils.AppUtils.logEvent(context, "CHANGE_FONT");
            showFontDialog();

        } else if (action == R.id.nav_remove_ads) {
            // A purchase starts only when product details are loaded, the manager exists and it
            // reports ready; otherwise the tap does nothing visible.
            try {
                if (removeAdsDetails != null && billingManager != null)
                    if (billingManager.isReady())
                        billingManager.launchPurchase(removeAdsDetails);

            } catch (Exception ignored) {

            }

        } else if (action == R.id.nav_feedback) {
            try {
                // Opens the app's store listing; resolveActivity prevents a crash on devices with
                // nothing able to open the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);

            } catch (Exception ignored) {

            }
        } else if (action == R.id.nav_share) {
            try {
                // Shares the store link as plain text through a chooser, with the app name as
                // subject.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, "Share App via"));
                }

            } catch (Exception ignored) {

            }
        } else if (action == R.id.nav_more_app) {
            try {
                // Opens the developer's store page, guarded with resolveActivity in the same way.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);

            } catch (Exception ignored) {

            }
        } else if (action == R.id.nav_privacy_policy) {
            try {
                // Opens the in-app privacy policy screen.
                Intent intent = new Intent(context, NotesPrivacyActivity.class);
                startActivity(intent);

            } catch (Exception ignored) {

            }
        }

        // Runs after every branch, including ids that match nothing.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Only RESULT_OK triggers a reload, so a screen that returns canceled leaves the folder grid
     * unchanged.
     */
    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            loadFolders();
        }
    }

    // ______________________________________________________________ Speed Dial
    private boolean onSpeedDialActionSelected(SpeedDialActionItem item) {
        // Each action logs an event and opens its screen through activityLauncher, so a RESULT_OK
        // return refreshes the folders.
        int itemId = item.getId();
        // The translator and voice translator share one activity and differ only by the EXTRA_TYPE
        // value.
        if (itemId == R.id.fab_translator) {
            utils.AppUtils.logEvent(context, "TRANSLATOR");
            Intent intent = new Intent(context, TranslationActivity.class)
                    .putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_TRANSLATOR);
            activityLauncher.launch(intent);

        } else if (itemId == R.id.fab_voice_translator) {
            utils.AppUtils.logEvent(context, "VOICE_TRANSLATOR");
            Intent intent = new Intent(context, TranslationActivity.class)
                    .putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_VOICE_TRANSLATOR);
            activityLauncher.launch(intent);

        } else if (itemId == R.id.fab_dictionary) {
            utils.AppUtils.logEvent(context, "DICTIONARY");
            Intent intent = new Intent(context, DictionaryActivity.class);
            activityLauncher.launch(intent);

        } else if (itemId == R.id.fab_check_list) {
            utils.AppUtils.logEvent(context, "CHECK_LIST");
            Intent intent = new Intent(context, CheckListActivity.class)
                    .putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_CHECK_LIST);
            activityLauncher.launch(intent);

        } else if (itemId == R.id.fab_write_note) {
            utils.AppUtils.logEvent(context, "WRITE_NOTES");
            Intent intent = new Intent(context, VoiceNotesActivity.class)
                    .putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_WRITE_NOTES);
            activityLauncher.launch(intent);

        } else if (itemId == R.id.fab_voice_notes) {
            // Without audio permission the request is made and the flow continues in
            // onRequestPermissionsResult.
            if (utils.AppUtils.hasAudioPermission(context)) {
                utils.AppUtils.logEvent(context, "VOICE_NOTES");
                Intent intent = new Intent(context, VoiceNotesActivity.class)
                        .putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_VOICE_NOTES);
                activityLauncher.launch(intent);

            } else {
                utils.AppUtils.requestAudioPermission(context);
            }
        }

        // In the speed-dial library, true keeps the menu open, so returning false lets it close
        // after an action is chosen.
        return false;
    }
    // ______________________________________________________________ Exit Dialog
    private void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        // A rating of zero, such as the reset done in showExitDialog while the listener from an
        // earlier showing is still attached, does nothing.
        if (v == 0) return;
        // Only ratings above 4 open the store page; for example 5 opens the store, while 3 or 4.5
        // sends a feedback email.
        if (v > 4) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);

            } catch (Exception ignored) {

            }
        } else {
            sendFeedbackEmail();
        }
    }
    /**
     * Builds an email to the feedback address with the app name as subject and an empty body,
     * offered through a chooser.
     */
    public final void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");

        // Unlike the store intents, there is no resolveActivity check before this call.
        startActivity(Intent.createChooser(intent, "Email via"));
    }
    /**
     * Opens the system's app details settings page so the user can grant the denied permission by
     * hand.
     */
    private void onSettingsClicked(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is written out as a literal here, while other methods use
        // getPackageName().
        Uri uri = Uri.fromParts("package", "com.pelvalor.voice.notepad.sticky.notes.audio.translator", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Dismisses the dialog, tries to apply the default font file, saves it, and restarts this
     * activity so the new font is used.
     */
    private void applyDefaultFont(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            try {
                // If applying the font fails, the failure is ignored and the preference is still
                // saved on the next line.
                fonts.FontHelper.INSTANCE.applyFont(this, "poppins_regular.ttf");
            } catch (Exception ignored) {

            }
            preferences.setFontName("poppins_regular.ttf");
            // CLEAR_TOP together with finish() replaces this instance with a fresh one whose
            // onCreate reads the saved values.
            startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();

        } catch (Exception ignored) {

        }
    }
    /**
     * Dismisses the dialog without changing anything; static because it needs no activity state.
     */
    private static void cancelFontDialog(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();

        } catch (Exception ignored) {

        }
    }
    /**
     * Saves the fixed default theme color and restarts, so every view tinted in onCreate is
     * redrawn with it.
     */
    private void applyDefaultTheme(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            preferences.setThemeColor(Color.parseColor("#1F4E74"));
            startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();

        } catch (Exception ignored) {

        }
    }
    /**
     * Dismisses the theme dialog without saving anything.
     */
    private static void cancelThemeDialog(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();

        } catch (Exception ignored) {

        }
    }
    /**
     * The positive exit button closes the dialog and finishes the activity.
     */
    private void confirmExit(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            finish();
        } catch (Exception ignored) {

        }
    }
    /**
     * Choosing to stay shows an interstitial, and the dialog is dismissed only in the callback
     * AdManager runs afterwards.
     */
    private static void cancelExit(DialogInterface dialogInterface, int i) {
        try {
            base.AdManager.getInstance().showInterstitial(true, () -> dialogInterface.dismiss());

        } catch (Exception ignored) {

        }
    }
    /**
     * Reuses the view inflated in onCreate, or inflates it if it is null, and shows it in a new
     * AlertDialog with Set Default and Cancel buttons.
     */
    public final void showFontDialog() {
        try {
            if (fontDialogView == null)
                fontDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_change_font, null);

            // A view can have only one parent, so it is detached from the previous dialog's
            // container before setView; otherwise showing it a second time would throw.
            if (fontDialogView.getParent() != null)
                ((ViewGroup) fontDialogView.getParent()).removeAllViews();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(fontDialogView);
            builder.setCancelable(true);
            // Stored so that onFontSelected can dismiss it once a font is picked from the list.
            currentDialog = builder.create();
            currentDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Set Default", (dialog, i) -> applyDefaultFont(dialog, i));
            currentDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, i) -> cancelFontDialog(dialog, i));
            currentDialog.show();
            // Buttons are recolored only after show(), because AlertDialog creates its buttons
            // when it is shown.
            currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            currentDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);

        } catch (Exception ignored) {

        }
    }
    /**
     * Same flow as showFontDialog, but for the theme color grid; a pick from the grid arrives
     * through onColorSelected.
     */
    public final void showThemeDialog() {
        try {
            if (themeDialogView == null)
                themeDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_change_theme, null);

            // Detaches the reused view from any earlier dialog before reuse.
            if (themeDialogView.getParent() != null)
                ((ViewGroup) themeDialogView.getParent()).removeAllViews();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(themeDialogView);
            builder.setCancelable(true);
            // Kept in currentDialog so onColorSelected can dismiss it.
            currentDialog = builder.create();
            currentDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Set Default", (dialog, i) -> applyDefaultTheme(dialog, i));
            currentDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, i) -> cancelThemeDialog(dialog, i));
            currentDialog.show();
            currentDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            currentDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);

        } catch (Exception ignored) {

        }
    }
    /**
     * Shows the exit confirmation with a rating bar; the dialog is local, so the theme and font
     * callbacks never dismiss it.
     */
    public final void showExitDialog() {
        try {
            // The view is reused between showings and inflated again only if it is null.
            if (exitDialogView == null)
                exitDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_exit, null);

            // Detaches the view from the previous exit dialog, as with the other dialogs.
            if (exitDialogView.getParent() != null)
                ((ViewGroup) exitDialogView.getParent()).removeAllViews();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(exitDialogView);
            builder.setCancelable(true);
            // The exit dialog is created fresh on each showing, while its view is reused.
            AlertDialog dialog = builder.create();
            dialog.setTitle("Exit");

            // The rating bar keeps its value between showings, so it is reset to zero every time
            // the dialog opens.
            RatingBar ratingBar = exitDialogView.findViewById(R.id.rating);
            ratingBar.setRating(0);
            // In a RatingBar progress drawable, layer 2 is the filled stars, layer 1 the secondary
            // progress and layer 0 the background; they are tinted with the theme color, white and
            // light gray.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(new PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP));
            stars.getDrawable(1).setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP));
            stars.getDrawable(0).setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.lightgray), PorterDuff.Mode.SRC_ATOP));
            // Every rating change goes to onRatingChanged, which opens the store or the feedback
            // email.
            ratingBar.setOnRatingBarChangeListener((ratings, ratingCount, fromUser) -> onRatingChanged(ratings, ratingCount, fromUser));

            // Yes finishes the activity; No goes through the interstitial before the dialog
            // closes.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", (dialogInterface, i) -> confirmExit(dialogInterface, i));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", (dialogInterface, i) -> cancelExit(dialogInterface, i));
            dialog.show();

            // Recolored after show() for the same reason as in the other dialogs.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);

        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the folder list in a fixed order, adding one entry per category that currently has
     * stored data, then switches between the grid and the empty image.
     */
    public final void loadFolders() {
        // A new list replaces the old one each time, and the adapter reads it from the field.
        folders = new ArrayList<>();
        // For example, if only voice notes and dictionary entries exist, the list has two items in
        // that order: Voice Notes, then Dictionary.
        if (noteDatabase.hasNotes(utils.AppConstants.TYPE_WRITE_NOTES)) {
            FolderItem item = new FolderItem("Write Notes", R.drawable.folder_write_notes, utils.AppConstants.TYPE_WRITE_NOTES);
            folders.add(item);
        }

        if (noteDatabase.hasNotes(utils.AppConstants.TYPE_VOICE_NOTES)) {
            FolderItem item = new FolderItem("Voice Notes", R.drawable.folder_voice_notes, utils.AppConstants.TYPE_VOICE_NOTES);
            folders.add(item);
        }

        if (noteDatabase.hasTranslations(utils.AppConstants.TYPE_TRANSLATOR)) {
            FolderItem item = new FolderItem("Translator", R.drawable.folder_translator, utils.AppConstants.TYPE_TRANSLATOR);
            folders.add(item);
        }

        if (noteDatabase.hasTranslations(utils.AppConstants.TYPE_VOICE_TRANSLATOR)) {
            FolderItem item = new FolderItem("Voice Translator", R.drawable.folder_voice_translator, utils.AppConstants.TYPE_VOICE_TRANSLATOR);
            folders.add(item);
        }

        if (noteDatabase.hasDictionaryEntries()) {
            FolderItem item = new FolderItem("Dictionary", R.drawable.folder_dictionary, utils.AppConstants.TYPE_DICTIONARY);
            folders.add(item);
        }

        if (noteDatabase.hasCheckLists()) {
            FolderItem item = new FolderItem("Checklist", R.drawable.folder_check_list, utils.AppConstants.TYPE_CHECK_LIST);
            folders.add(item);
        }

        // With no folders the grid is hidden; with one or more it is shown.
        if (folders.size() > 0) {
            findViewById(R.id.rv_folder).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rv_folder).setVisibility(View.GONE);
        }

        // A full refresh is needed because the whole list was replaced, not edited in place.
        folderAdapter.notifyDataSetChanged();
        if (folders.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
    }
    /**
     * Sets XML defaults, then fetches and activates remote values; if any step throws, IronSource
     * is started directly so ad setup still happens.
     */
    public final void initRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // The completion listener runs whether the fetch succeeded or failed.
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> onRemoteConfigFetched(task));

        } catch (Exception ignored) {
            // Fallback path that skips every remote flag and goes straight to ad initialization.
            initIronSource();
        }
    }
    /**
     * Copies remote values into preferences and static flags that other screens read; after a
     * failed fetch, getBoolean returns the values from the XML defaults.
     */
    private void onRemoteConfigFetched(Task<Boolean> task) {
        // The splash setting is saved in preferences, while every other flag lives only in static
        // fields.
        boolean splashAd = remoteConfig.getBoolean("splash_enable");
        preferences.setSplashEnabled(splashAd);

        utils.AppConstants.mainBannerEnabled = remoteConfig.getBoolean("main_banner_enable_ad");
        utils.AppConstants.notesBannerEnabled = remoteConfig.getBoolean("notes_banner_enable_ad");
        utils.AppConstants.translatorBannerEnabled = remoteConfig.getBoolean("translator_banner_enable_ad");
        utils.AppConstants.dictionaryBannerEnabled = remoteConfig.getBoolean("dictionary_banner_enable_ad");
        utils.AppConstants.checklistBannerEnabled = remoteConfig.getBoolean("checklist_banner_enable_ad");
        utils.AppConstants.checklistInterstitialEnabled = remoteConfig.getBoolean("checklist_interstitialAd_enable");
        utils.AppConstants.dictionaryInterstitialEnabled = remoteConfig.getBoolean("dictionary_interstitialAd_enable");
        utils.AppConstants.translatorInterstitialEnabled = remoteConfig.getBoolean("translator_interstitialAd_enable");
        utils.AppConstants.voiceTranslatorInterstitialEnabled = remoteConfig.getBoolean("voice_translator_interstitialAd_enable");
        utils.AppConstants.notesInterstitialEnabled = remoteConfig.getBoolean("notes_interstitialAd_enable");
        utils.AppConstants.voiceNotesInterstitialEnabled = remoteConfig.getBoolean("voice_notes_interstitialAd_enable");
        utils.AppConstants.notesInterstitialSplashEnabled = remoteConfig.getBoolean("notes_interstitial_splash_enable");
        utils.AppConstants.notesNativeExitEnabled = remoteConfig.getBoolean("notes_native_exit_enable");

        // Ads start only after the flags are set, so screens that check them see remote values.
        initIronSource();
    }
    /**
     * Skipped entirely once ads have been removed, so neither the SDK nor any ads are loaded.
     */
    public final void initIronSource() {
        if (!preferences.isAdsRemoved()) {
            IronSource.init(context, getString(R.string.iron_app_key));
            base.AdManager.getInstance().loadAds();
        }
    }

    /**
     * Closes the open font dialog, applies and saves the chosen font, then restarts this activity
     * so it is used everywhere.
     */
    @Override
    public void onFontSelected(String fontName) {
        try {
            // Only the stored theme or font dialog is dismissed, and only if it is still showing.
            if (currentDialog != null && currentDialog.isShowing())
                currentDialog.dismiss();
        } catch (Exception ignored) {

        }

        try {
            // A failure while applying the font is ignored, and the name is still saved.
            fonts.FontHelper.INSTANCE.applyFont(this, fontName);
        } catch (Exception ignored) {

        }

        preferences.setFontName(fontName);
        // The restart is what makes the change visible, because fonts and colors are read only in
        // onCreate.
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Saves the chosen theme color and restarts, mirroring onFontSelected but without applying
     * anything beforehand.
     */
    @Override
    public void onColorSelected(int color) {
        try {
            if (currentDialog != null && currentDialog.isShowing())
                currentDialog.dismiss();
        } catch (Exception ignored) {

        }

        // The restarted onCreate reads this value into themeColor.
        preferences.setThemeColor(color);
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    // _________________________________________________________ Folder
    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
        /**
         * Inner, non-static adapter that reads the activity's folders, context, themeColor and
         * activityLauncher directly.
         */
        @NonNull
        @Override
        public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder_row, parent, false));
        }

        /**
         * Loads the icon resource through Glide and sets the title; errors during binding are
         * swallowed, leaving the row unfilled.
         */
        @Override
        public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
            try {
                FolderItem item = folders.get(position);
                Glide.with(context).load(item.iconRes).into(holder.iconView);
                holder.labelText.setText(item.title);

            } catch (Exception ignored) {

            }
        }

        /**
         * Returns 0 while folders is still null, before the first loadFolders call.
         */
        @Override
        public int getItemCount() {
            return folders == null ? 0 : folders.size();
        }

        /**
         * Holds one folder row; clicks are handled here and launch the matching history screen.
         */
        public class FolderViewHolder extends RecyclerView.ViewHolder {

            public final TextView labelText;
            public final ImageView iconView;

            /**
             * Icons are tinted with the current themeColor once, when the holder is created.
             */
            public FolderViewHolder(View itemView) {
                super(itemView);
                labelText = itemView.findViewById(R.id.folder_tv);
                iconView = itemView.findViewById(R.id.folder_icon);

                utils.AppUtils.tintImage(iconView, themeColor);
                // One click listener is set per holder, and the position is looked up at click
                // time rather than captured at bind time.
                itemView.setOnClickListener(this::onItemClicked);
            }

            /**
             * Chooses the history screen from the folder's type; every launch goes through
             * activityLauncher, so a RESULT_OK return rebuilds the grid.
             */
            private void onItemClicked(View v) {
                // The value from j() is used as the index into folders.
                int pos = j();
                FolderItem item = folders.get(pos);
                if (item.type == utils.AppConstants.TYPE_WRITE_NOTES) {
                    // Written and voice notes share one history activity and are told apart by the
                    // EXTRA_TYPE value.
                    Intent intent = new Intent(context, NotesHistoryActivity.class).putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_WRITE_NOTES);
                    activityLauncher.launch(intent);

                } else if (item.type == utils.AppConstants.TYPE_VOICE_NOTES) {
                    Intent intent = new Intent(context, NotesHistoryActivity.class).putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_VOICE_NOTES);
                    activityLauncher.launch(intent);

                } else if (item.type == utils.AppConstants.TYPE_CHECK_LIST) {
                    // The checklist history is opened with no type extra.
                    Intent intent = new Intent(context, CheckListHistoryActivity.class);
                    activityLauncher.launch(intent);

                } else if (item.type == utils.AppConstants.TYPE_TRANSLATOR) {
                    // Both translator kinds share TranslationHistoryActivity, distinguished by
                    // EXTRA_TYPE.
                    Intent intent = new Intent(context, TranslationHistoryActivity.class).putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_TRANSLATOR);
                    activityLauncher.launch(intent);

                } else if (item.type == utils.AppConstants.TYPE_VOICE_TRANSLATOR) {
                    Intent intent = new Intent(context, TranslationHistoryActivity.class).putExtra(utils.AppConstants.EXTRA_TYPE, utils.AppConstants.TYPE_VOICE_TRANSLATOR);
                    activityLauncher.launch(intent);

                } else if (item.type == utils.AppConstants.TYPE_DICTIONARY) {
                    // The dictionary history is opened with no type extra, like the checklist
                    // history.
                    Intent intent = new Intent(context, DictionaryHistoryActivity.class);
                    activityLauncher.launch(intent);
                }
            }
        }
    }
}
