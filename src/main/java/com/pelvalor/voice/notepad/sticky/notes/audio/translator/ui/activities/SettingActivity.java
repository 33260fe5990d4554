package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import kotlin.jvm.internal.Intrinsics;
import listeners.SettingsNavigationListener;
import app.features.FeedbackFragment;
import app.features.FontsFragment;
import app.features.FontsFragmentContract;
import app.features.RateUsFragment;
import app.features.SettingsFragment;
import app.ui.binding.PagerBinding;
import app.ui.viewutils.AnalyticsLogger;
import app.ui.viewutils.ViewUtils;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textview.MaterialTextView;

public final class SettingActivity extends SettingActivityBase implements SettingsNavigationListener {
    public PagerBinding settingBinding;
    public boolean openedFromNotes;
    public SettingsDoneListener finishListener;
    public FontsFragmentContract languageCallback;
    public final SettingPagerAdapter pagerAdapter = new SettingPagerAdapter(this);

    private void applyTextColor() {
        PagerBinding binding = getBinding();
        binding.subtitle.setTextColor(getMyPref().getTextColor());
    }

    public final PagerBinding getBinding() {
        PagerBinding pagerBinding = this.settingBinding;
        if (pagerBinding != null) {
            return pagerBinding;
        }
        Intrinsics.q("bindingSetting");
        return null;
    }

    /**
     * setFlags replaces every flag on the intent with FLAG_ACTIVITY_CLEAR_TOP (0x04000000).
     */
    public static final d7.p_2 clearTopIntent(Intent startsActivity) {
        Intrinsics.g(startsActivity, "$this$startsActivity");
        startsActivity.setFlags(67108864);
        return d7.p_2.a;
    }

    /**
     * Replaces all flags with FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK (0x04000000 +
     * 0x00008000).
     */
    public static final d7.p_2 clearTaskAndTopIntent(Intent startsActivity) {
        Intrinsics.g(startsActivity, "$this$startsActivity");
        startsActivity.setFlags(67141632);
        return d7.p_2.a;
    }

    public static final d7.p_2 onBackClick(SettingActivity activity, View it) {
        Intrinsics.g(it, "it");
        activity.handleBackPressed();
        return d7.p_2.a;
    }

    public static final d7.p_2 onTitleClick(SettingActivity activity, View it) {
        Intrinsics.g(it, "it");
        activity.handleBackPressed();
        return d7.p_2.a;
    }

    /**
     * Does nothing until the fonts page has been built and has registered its callback.
     * NotesActivity is opened from the callback passed to saveSelectedFont, so when it runs is up
     * to that fragment.
     */
    public static final d7.p_2 onSaveLanguageClick(SettingActivity activity, View it) {
        Intrinsics.g(it, "it");
        FontsFragmentContract fontsFragmentContract = activity.languageCallback;
        if (fontsFragmentContract != null) {
            fontsFragmentContract.saveSelectedFont(() -> navigateToNotes(activity));
        }
        return d7.p_2.a;
    }

    public static final d7.p_2 navigateToNotes(SettingActivity activity) {
        AnalyticsLogger.startActivity$default(AnalyticsLogger.instance, activity, NotesActivity.class, false, intent -> clearTopIntent((Intent) intent), 2, null);
        return d7.p_2.a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        applyTextColor();
        PagerBinding binding = getBinding();
        binding.pager.setAdapter(this.pagerAdapter);
        // Swiping is disabled, so pages change only through onPageChanged, the back handling and
        // the feedback reset.
        binding.pager.setUserInputEnabled(false);
        ViewUtils viewUtils = ViewUtils.instance;
        // The back icon and the title both route to handleBackPressed.
        ViewUtils.setOnSafeClick$default(viewUtils, binding.icon, 0L, view -> onBackClick(this, (View) view), 1, null);
        MaterialTextView materialTextView = binding.title;
        Intrinsics.f(materialTextView, "materialTextView");
        ViewUtils.setOnSafeClick$default(viewUtils, materialTextView, 0L, view -> onTitleClick(this, (View) view), 1, null);
        MaterialTextView materialTextView2 = binding.subtitle;
        Intrinsics.f(materialTextView2, "tvSaveAppLanguage");
        // The subtitle is the save button for the fonts page; onPageChanged shows it only when
        // page 2 is selected.
        viewUtils.animatePulse(materialTextView2, view -> onSaveLanguageClick(this, (View) view));
    }

    @Override
    public void onPageChanged(int position) {
        PagerBinding binding = getBinding();
        binding.pager.setCurrentItem(position, false);
        // Positions match SettingPagerAdapter: 0 settings, 1 feedback, 2 fonts, 3 rate us.
        // Position 0 leaves the subtitle as it is; other values change only the pager page.
        switch (position) {
            case 0:
                binding.title.setText(getString(R.string.settings));
                return;
            case 1:
                ViewUtils viewUtils = ViewUtils.instance;
                MaterialTextView materialTextView = binding.subtitle;
                Intrinsics.f(materialTextView, "tvSaveAppLanguage");
                viewUtils.hide(materialTextView);
                binding.title.setText(getString(R.string.feedback_settings));
                return;
            case 2:
                ViewUtils viewUtils2 = ViewUtils.instance;
                MaterialTextView materialTextView2 = binding.subtitle;
                Intrinsics.f(materialTextView2, "tvSaveAppLanguage");
                viewUtils2.show(materialTextView2);
                binding.title.setText(getString(R.string.fonts));
                return;
            case 3:
                ViewUtils viewUtils3 = ViewUtils.instance;
                MaterialTextView materialTextView3 = binding.subtitle;
                Intrinsics.f(materialTextView3, "tvSaveAppLanguage");
                viewUtils3.hide(materialTextView3);
                binding.title.setText(getString(R.string.rate_us));
                return;
            default:
                return;
        }
    }

    @Override
    public void setOpenedFromNotes(boolean fromNotes) {
        this.openedFromNotes = fromNotes;
    }

    public final void setLanguageCallback(FontsFragmentContract callback) {
        this.languageCallback = callback;
    }

    public final void setFinishListener(SettingsDoneListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void handleBackPressed() {
        // Both listeners are notified on every back press, whatever the page. Each stays null
        // until its page has been created.
        SettingsDoneListener settingsDoneListener = this.finishListener;
        if (settingsDoneListener != null) {
            settingsDoneListener.onFinished();
        }
        FontsFragmentContract fontsFragmentContract = this.languageCallback;
        if (fontsFragmentContract != null) {
            fontsFragmentContract.loadFontList();
        }
        PagerBinding binding = getBinding();
        // Back first returns to page 0. From page 0 it leaves: it reopens NotesActivity with a
        // cleared task when opened from notes, and otherwise finishes.
        if (binding.pager.getCurrentItem() != 0) {
            ViewUtils viewUtils = ViewUtils.instance;
            MaterialTextView materialTextView = binding.subtitle;
            Intrinsics.f(materialTextView, "tvSaveAppLanguage");
            viewUtils.hide(materialTextView);
            binding.title.setText(getString(R.string.settings));
            binding.pager.setCurrentItem(0, false);
        } else if (this.openedFromNotes) {
            AnalyticsLogger.startActivity$default(AnalyticsLogger.instance, this, NotesActivity.class, false, intent -> clearTaskAndTopIntent((Intent) intent), 2, null);
        } else {
            finish();
        }
    }

    public final class SettingPagerAdapter extends h1.a_2 {
        public SettingPagerAdapter(t0.r_2 fragmentActivity) {
            super(fragmentActivity);
            Intrinsics.g(fragmentActivity, "fa");
        }

        @Override
        public int k() {
            // Returns 4, matching the positions L handles; positions beyond 3 fall back to a
            // settings page.
            return 4;
        }

        @Override
        public Fragment L(int position) {
            switch (position) {
                case 0:
                    return new SettingsFragment();
                case 1:
                    FeedbackFragment feedbackScreen = new FeedbackFragment();
                    // Creating a page registers it with the activity, so a recreated page replaces
                    // the earlier listener.
                    SettingActivity.this.setFinishListener(feedbackScreen);
                    SettingActivity activity = SettingActivity.this;
                    feedbackScreen.setCallBackListener(() -> resetPage(activity));
                    return feedbackScreen;
                case 2:
                    FontsFragment fontsScreen = new FontsFragment();
                    SettingActivity.this.setLanguageCallback(fontsScreen);
                    return fontsScreen;
                case 3:
                    return new RateUsFragment();
                default:
                    return new SettingsFragment();
            }
        }

        /**
         * Returns to page 0 without changing the title or subtitle, unlike the back handling.
         */
        public static final d7.p_2 resetPage(SettingActivity activity) {
            activity.getBinding().pager.setCurrentItem(0, false);
            return d7.p_2.a;
        }
    }

    public interface SettingsDoneListener {
        void onFinished();
    }
}
