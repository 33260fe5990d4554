/*
 * Hosts the settings pages in a ViewPager2 with swiping disabled, so pages change only through
 * onPageChanged from SettingsNavigationListener. The adapter creates the fragments and registers
 * the feedback and fonts pages back on the activity as finishListener and languageCallback. Back
 * handling in setupAds notifies those two, then returns to page 0 from any other page. From page 0
 * it either restarts NotesActivity in a fresh task, when opened from notes, or finishes. On the
 * fonts page the subtitle acts as a save button that saves the chosen font and then goes to
 * NotesActivity.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import kotlin.Unit;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.textview.MaterialTextView;

public final class SettingActivity extends SettingActivityBase implements SettingsNavigationListener {
    public PagerBinding settingBinding;
    /**
     * Set through setOpenedFromNotes; it decides whether back on page 0 relaunches notes or just
     * finishes.
     */
    public boolean openedFromNotes;
    /**
     * Set when the adapter builds the feedback page; it is notified on every back press after
     * that.
     */
    public SettingsDoneListener finishListener;
    /**
     * Set when the adapter builds the fonts page and kept after leaving it, so later back presses
     * still ask it to reload its font list.
     */
    public FontsFragmentContract languageCallback;
    /**
     * Built with the activity; the adapter creates each fragment only when its page is needed.
     */
    public final SettingPagerAdapter pagerAdapter = new SettingPagerAdapter(this);

    /**
     * Colours the subtitle save button with the theme colour from preferences.
     */
    private void applyTextColor() {
        PagerBinding binding = getBinding();
        binding.subtitle.setTextColor(getMyPref().getThemeColor());
    }

    public final PagerBinding getBinding() {
        PagerBinding pagerBinding = this.settingBinding;
        if (pagerBinding != null) {
            return pagerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingSetting");
        return null;
    }

    /**
     * setFlags replaces every flag on the intent with FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static final Unit clearTopIntent(Intent startsActivity) {
        Intrinsics.checkNotNullParameter(startsActivity, "$this$startsActivity");
        startsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Unit.INSTANCE;
    }

    /**
     * Replaces all flags with FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK |
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static final Unit clearTaskAndTopIntent(Intent startsActivity) {
        Intrinsics.checkNotNullParameter(startsActivity, "$this$startsActivity");
        startsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        return Unit.INSTANCE;
    }

    public static final Unit onBackClick(SettingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        activity.setupAds();
        return Unit.INSTANCE;
    }

    public static final Unit onTitleClick(SettingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        activity.setupAds();
        return Unit.INSTANCE;
    }

    /**
     * Does nothing until the fonts page has been created. After that, it saves the font and hands
     * over a lambda that navigates to notes.
     */
    public static final Unit onSaveLanguageClick(SettingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        FontsFragmentContract fontsFragmentContract = activity.languageCallback;
        if (fontsFragmentContract != null) {
            fontsFragmentContract.saveSelectedFont(() -> navigateToNotes(activity));
        }
        return Unit.INSTANCE;
    }

    public static final Unit navigateToNotes(SettingActivity activity) {
        // clearTopIntent replaces the intent's flags with clear-top alone.
        AnalyticsLogger.INSTANCE.startsActivity(activity, NotesActivity.class, false, intent -> clearTopIntent((Intent) intent));
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        applyTextColor();
        PagerBinding binding = getBinding();
        binding.pager.setAdapter(this.pagerAdapter);
        // Swiping is off so the title and subtitle, which onPageChanged updates, always match the
        // visible page.
        binding.pager.setUserInputEnabled(false);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        // The back icon and the title both route to setupAds, the back handling.
        viewUtils.setOnSafeClickListener(binding.icon, 500L, view -> onBackClick(this, (View) view));
        MaterialTextView materialTextView = binding.title;
        Intrinsics.checkNotNullExpressionValue(materialTextView, "materialTextView");
        viewUtils.setOnSafeClickListener(materialTextView, 500L, view -> onTitleClick(this, (View) view));
        MaterialTextView materialTextView2 = binding.subtitle;
        Intrinsics.checkNotNullExpressionValue(materialTextView2, "tvSaveAppLanguage");
        // The subtitle's click is wired through animatePulse and serves as the fonts page's save
        // action.
        viewUtils.animatePulse(materialTextView2, view -> onSaveLanguageClick(this, (View) view));
    }

    @Override
    public void onPageChanged(int position) {
        PagerBinding binding = getBinding();
        // Passing false jumps straight to the page without scrolling. The subtitle is shown only
        // on fonts (2) and hidden on feedback (1) and rate us (3). Page 0 leaves it as it is,
        // because setupAds hides it before returning there.
        binding.pager.setCurrentItem(position, false);
        switch (position) {
            case 0:
                binding.title.setText(getString(R.string.settings));
                return;
            case 1:
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                MaterialTextView materialTextView = binding.subtitle;
                Intrinsics.checkNotNullExpressionValue(materialTextView, "tvSaveAppLanguage");
                viewUtils.hide(materialTextView);
                binding.title.setText(getString(R.string.feedback_settings));
                return;
            case 2:
                ViewUtils viewUtils2 = ViewUtils.INSTANCE;
                MaterialTextView materialTextView2 = binding.subtitle;
                Intrinsics.checkNotNullExpressionValue(materialTextView2, "tvSaveAppLanguage");
                viewUtils2.show(materialTextView2);
                binding.title.setText(getString(R.string.fonts));
                return;
            case 3:
                ViewUtils viewUtils3 = ViewUtils.INSTANCE;
                MaterialTextView materialTextView3 = binding.subtitle;
                Intrinsics.checkNotNullExpressionValue(materialTextView3, "tvSaveAppLanguage");
                viewUtils3.hide(materialTextView3);
                binding.title.setText(getString(R.string.rate_us));
                return;
            // Other positions still move the pager but leave the title and subtitle unchanged.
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

    /**
     * Listeners are notified before the page check, so they run even when this press only leaves a
     * page. Example: on fonts (page 2), back reloads the font list, hides the subtitle and returns
     * to settings. A second back on page 0 then finishes, or relaunches notes.
     */
    @Override
    public void setupAds() {
        SettingsDoneListener settingsDoneListener = this.finishListener;
        if (settingsDoneListener != null) {
            settingsDoneListener.onFinished();
        }
        FontsFragmentContract fontsFragmentContract = this.languageCallback;
        if (fontsFragmentContract != null) {
            fontsFragmentContract.loadFontList();
        }
        PagerBinding binding = getBinding();
        if (binding.pager.getCurrentItem() != 0) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            MaterialTextView materialTextView = binding.subtitle;
            Intrinsics.checkNotNullExpressionValue(materialTextView, "tvSaveAppLanguage");
            viewUtils.hide(materialTextView);
            binding.title.setText(getString(R.string.settings));
            binding.pager.setCurrentItem(0, false);
        } else if (this.openedFromNotes) {
            // Replaces the flags with clear top, clear task and new task, so NotesActivity starts
            // in a fresh task.
            AnalyticsLogger.INSTANCE.startsActivity(this, NotesActivity.class, false, intent -> clearTaskAndTopIntent((Intent) intent));
        } else {
            finish();
        }
    }

    /**
     * Supplies the four settings pages to the pager and hooks the feedback and fonts fragments
     * back into the activity.
     */
    public final class SettingPagerAdapter extends FragmentStateAdapter {
        public SettingPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            Intrinsics.checkNotNullParameter(fragmentActivity, "fa");
        }

        @Override
        public int getItemCount() {
            // Returns 4, matching the positions createFragment handles; positions beyond 3 fall
            // back to a settings page.
            return 4;
        }

        @Override
        @NonNull
        public Fragment createFragment(int position) {
            // Each time position 1 or 2 is created, the new fragment replaces the previous one as
            // finishListener or languageCallback.
            switch (position) {
                case 0:
                    return new SettingsFragment();
                case 1:
                    FeedbackFragment feedbackScreen = new FeedbackFragment();
                    SettingActivity.this.setFinishListener(feedbackScreen);
                    SettingActivity activity = SettingActivity.this;
                    // Feedback's callback moves the pager to page 0 without resetting the title or
                    // subtitle.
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
         * Jumps the pager to page 0 without animation.
         */
        public static final Unit resetPage(SettingActivity activity) {
            activity.getBinding().pager.setCurrentItem(0, false);
            return Unit.INSTANCE;
        }
    }

    /**
     * createFragment passes FeedbackFragment to setFinishListener, and setupAds calls onFinished
     * on every back press.
     */
    public interface SettingsDoneListener {
        void onFinished();
    }
}
