/*
 * Lets the user pick an app language from a searchable list and saves the choice in preferences.
 * onCreate wires the ad bar, the keyboard listener and the search watcher, then loads the
 * languages into the adapter. The adapter reports taps through onLanguageSelected, which only
 * updates selectedLanguageId and languageCode in memory. Nothing is saved until the apply button
 * runs applyLanguageAndNavigate. That method then continues first-launch onboarding, returns a
 * result to a caller, or restarts the notes screen. The ad bar hides while the keyboard is up and
 * comes back only when online and not purchased.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import listeners.OnLanguageSelectedListener;
import app.adconfig.AdConfig;
import app.adconfig.AdType;
import checklist.KeyboardVisibilityCallback;
import app.model.SelectLanguage;
import app.theme.UiHelper;
import app.ui.binding.SearchBinding;
import adapters.SelectLanguageAdapter;
import app.ui.viewutils.AnalyticsLogger;
import app.ui.viewutils.ViewUtils;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public final class SelectLanguageActivity extends SelectLanguageActivityBase implements OnLanguageSelectedListener {
    /**
     * Filled by setupLanguageList from UiHelper; the search watcher reads UiHelper's list directly
     * rather than this field.
     */
    public ArrayList languagesList;
    public SearchBinding binding;
    public SelectLanguageAdapter languageAdapter;
    /**
     * A saved id of 0 means no language was ever chosen; onCreate treats that as first launch and
     * swaps in 1.
     */
    public int selectedLanguageId;
    public String languageCode = "en";
    /**
     * Set only when no saved language exists; it sends applyLanguageAndNavigate down the
     * onboarding route.
     */
    public boolean firstLaunch;

    /**
     * addFlags ORs the flag into the intent, keeping any flags it already has.
     */
    public static final Unit addClearTopFlag(Intent startsActivity) {
        Intrinsics.checkNotNullParameter(startsActivity, "$this$startsActivity");
        startsActivity.addFlags(67108864);
        return Unit.INSTANCE;
    }

    public final SearchBinding getBinding() {
        SearchBinding searchBinding = this.binding;
        if (searchBinding != null) {
            return searchBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final SelectLanguageAdapter getLanguageAdapter() {
        SelectLanguageAdapter languageAdapter = this.languageAdapter;
        if (languageAdapter != null) {
            return languageAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectLanguageAdapterOld");
        return null;
    }

    /**
     * Must run after selectedLanguageId is settled, because it hands that id to the adapter as the
     * initial selection and registers this activity as the selection callback.
     */
    public final void setupLanguageList() {
        this.languagesList = UiHelper.INSTANCE.getLanguages();
        SearchBinding searchBinding = getBinding();
        getLanguageAdapter().setSelectionCallback(this.selectedLanguageId, this);
        searchBinding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchBinding.list.setAdapter(getLanguageAdapter());
        ListAdapter languageAdapter = getLanguageAdapter();
        ArrayList arrayList = this.languagesList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languagesList");
            arrayList = null;
        }
        // Submits the same list object that UiHelper returned; the null check above cannot fire
        // because the field was just assigned.
        languageAdapter.submitList(arrayList);
    }

    /**
     * Each call adds a new KeyboardVisibilityListener that stays on the view's tree observer;
     * onCreate adds one for the content layout.
     */
    public final void addLayoutListener(View view, KeyboardVisibilityCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(view, callback));
    }

    /**
     * Opening the keyboard always hides the ad bar. Closing it shows the bar again only if the
     * device is online and no purchase is recorded, so offline or premium users never see it come
     * back.
     */
    public static final void onKeyboardVisibilityChanged(SearchBinding searchBinding, SelectLanguageActivity activity, boolean keyboardVisible) {
        if (keyboardVisible) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            LinearLayout linearLayout = searchBinding.buttonBar;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "adFrameMain");
            viewUtils.hide(linearLayout);
            return;
        }
        if (!activity.getInternetController().isInternetAvailable() || activity.getMyPref().isPurchased()) {
            return;
        }
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        LinearLayout linearLayout2 = searchBinding.buttonBar;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "adFrameMain");
        viewUtils2.show(linearLayout2);
    }

    public static final void onApplyClick(SelectLanguageActivity activity, View view) {
        activity.applyLanguageAndNavigate();
    }

    /**
     * Hides the no-results text, then clears the input. Clearing fires onTextChanged with empty
     * text, which restores the full list and hides the clear icon and the keyboard.
     */
    public static final void onClearSearchClick(SearchBinding searchBinding, View view) {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        MaterialTextView materialTextView = searchBinding.emptyText;
        Intrinsics.checkNotNullExpressionValue(materialTextView, "tvNoLanguageFound");
        viewUtils.hide(materialTextView);
        searchBinding.searchInput.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        setApplyButtonTint();
        SearchBinding searchBinding = getBinding();
        // The ad bar is made visible before setAdParams configures it; the keyboard listener later
        // hides or shows it again.
        ViewUtils.INSTANCE.show(searchBinding.buttonBar);
        boolean nativeAtTop = AdConfig.INSTANCE.getNativeAtTop();
        LinearLayout linearLayout = searchBinding.buttonBar;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "adFrameMain");
        AdType adType = AdType.AD_TYPE_NATIVE_SMALL_CTA_BOTTOM;
        setAdParams(nativeAtTop, linearLayout, adType, "language_after_splash", false, false, false);
        ConstraintLayout constraintLayout = searchBinding.content;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "selectLanguageActivityRootLayout");
        // Registered on the content layout so each layout pass rechecks the keyboard state.
        addLayoutListener(constraintLayout, keyboardVisible -> onKeyboardVisibilityChanged(searchBinding, this, keyboardVisible));
        searchBinding.actionButton.setOnClickListener(view -> onApplyClick(this, view));
        this.selectedLanguageId = getMyPref().getLanguageId();
        // Example: on a fresh install the saved id is 0, so the apply button is shown, firstLaunch
        // becomes true and id 1 is preselected. A saved id is kept as it is, and the apply button
        // keeps its layout visibility.
        if (this.selectedLanguageId == 0) {
            MaterialButton materialButton = getBinding().actionButton;
            Intrinsics.checkNotNullExpressionValue(materialButton, "applyLanguageTv");
            ViewUtils.INSTANCE.show(materialButton);
            this.firstLaunch = true;
            this.selectedLanguageId = 1;
        }
        // Runs after the id fix-up so the adapter receives a nonzero selection.
        setupLanguageList();
        // The code comes from preferences even on first launch, so apply saves the stored code
        // with id 1 unless the user taps a language.
        this.languageCode = getMyPref().getLanguageCode();
        updateLanguageTheme();
        SearchBinding searchFieldBinding = getBinding();
        searchFieldBinding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList brandLanguages;
                final SearchBinding currentBinding = SelectLanguageActivity.this.getBinding();
                final SelectLanguageActivity selectLanguageActivity = SelectLanguageActivity.this;
                CharSequence s2 = s;
                // Any non-blank query filters the list; empty or whitespace-only text goes to the
                // restore path below.
                if (StringsKt.trim((CharSequence) String.valueOf(s2)).toString().length() > 0) {
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    AppCompatImageView appCompatImageView = currentBinding.icon1;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivClearSearchText");
                    AppCompatImageView appCompatImageView2 = currentBinding.icon1;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "ivClearSearchText");
                    // Shows the clear icon only when it is currently GONE.
                    viewUtils.showIfTrue(appCompatImageView, appCompatImageView2.getVisibility() == View.GONE);
                    ArrayList languages = UiHelper.INSTANCE.getLanguages();
                    // Filter a deep copy so the shared language list is left untouched
                    try {
                        Gson gson = new Gson();
                        // Round-trips the list through JSON so the filtered items are new objects,
                        // not the shared UiHelper ones. On any exception, OutOfMemoryError or
                        // StackOverflowError, a shallow copy is used instead, and it shares the
                        // element objects.
                        Object fromJson = gson.fromJson(gson.toJson(languages), new LanguageListTypeToken().getType());
                        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                        brandLanguages = (ArrayList) fromJson;
                    } catch (Exception e) {
                        brandLanguages = new ArrayList(languages);
                    } catch (OutOfMemoryError e2) {
                        brandLanguages = new ArrayList(languages);
                    } catch (StackOverflowError e3) {
                        brandLanguages = new ArrayList(languages);
                    }
                    ArrayList languageItems = new ArrayList();
                    // Matching is a case-insensitive substring test on the English name first,
                    // then on the native name, and each language is added at most once. Example:
                    // the query "SPA" matches the English name "Spanish" once lowercased with
                    // Locale.ROOT.
                    for (Object element : brandLanguages) {
                        SelectLanguage it = (SelectLanguage) element;
                        String lowerCase = it.getEnglishName().toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        String lowerCase2 = String.valueOf(s2).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                        if (!StringsKt.contains(lowerCase, lowerCase2, false)) {
                            String lowerCase3 = it.getNativeName().toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                            String lowerCase4 = String.valueOf(s2).toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                            if (StringsKt.contains(lowerCase3, lowerCase4, false)) {
                                languageItems.add(element);
                            }
                        } else {
                            languageItems.add(element);
                        }
                    }
                    // No match hides the list and shows the no-results text; the adapter keeps its
                    // previous items meanwhile.
                    if (languageItems.isEmpty()) {
                        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
                        RecyclerView recyclerView = currentBinding.list;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "selectLanguageRecyclerView");
                        viewUtils2.hide(recyclerView);
                        MaterialTextView materialTextView = currentBinding.emptyText;
                        Intrinsics.checkNotNullExpressionValue(materialTextView, "tvNoLanguageFound");
                        viewUtils2.show(materialTextView);
                    } else {
                        ViewUtils viewUtils4 = ViewUtils.INSTANCE;
                        MaterialTextView materialTextView2 = currentBinding.emptyText;
                        Intrinsics.checkNotNullExpressionValue(materialTextView2, "tvNoLanguageFound");
                        MaterialTextView materialTextView3 = currentBinding.emptyText;
                        Intrinsics.checkNotNullExpressionValue(materialTextView3, "tvNoLanguageFound");
                        viewUtils4.hideIfTrue(materialTextView2, materialTextView3.getVisibility() == View.VISIBLE);
                        // The filtered copies replace the adapter's contents, and the list is
                        // shown again if it was GONE.
                        selectLanguageActivity.getLanguageAdapter().submitList(languageItems);
                        RecyclerView recyclerView2 = currentBinding.list;
                        Intrinsics.checkNotNullExpressionValue(recyclerView2, "selectLanguageRecyclerView");
                        RecyclerView recyclerView3 = currentBinding.list;
                        Intrinsics.checkNotNullExpressionValue(recyclerView3, "selectLanguageRecyclerView");
                        viewUtils4.showIfTrue(recyclerView2, recyclerView3.getVisibility() == View.GONE);
                    }
                    return;
                }
                // Blank query: hide the clear icon, dismiss the keyboard and resubmit UiHelper's
                // full list.
                ViewUtils viewUtils6 = ViewUtils.INSTANCE;
                AppCompatImageView appCompatImageView3 = currentBinding.icon1;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "ivClearSearchText");
                AppCompatImageView appCompatImageView4 = currentBinding.icon1;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "ivClearSearchText");
                viewUtils6.hideIfTrue(appCompatImageView3, appCompatImageView4.getVisibility() == View.VISIBLE);
                selectLanguageActivity.getInputController().hideKeyboard(selectLanguageActivity.getActivity());
                selectLanguageActivity.getLanguageAdapter().submitList(UiHelper.INSTANCE.getLanguages());
                RecyclerView recyclerView4 = currentBinding.list;
                Intrinsics.checkNotNullExpressionValue(recyclerView4, "selectLanguageRecyclerView");
                RecyclerView recyclerView5 = currentBinding.list;
                Intrinsics.checkNotNullExpressionValue(recyclerView5, "selectLanguageRecyclerView");
                viewUtils6.showIfTrue(recyclerView4, recyclerView5.getVisibility() == View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchFieldBinding.icon1.setOnClickListener(view -> onClearSearchClick(searchFieldBinding, view));
    }

    /**
     * Saves the in-memory selection, then routes. On first launch it goes to MainActivity when
     * AdConfig's interval equals 1 and to NotesActivity otherwise. A caller waiting for a result
     * gets RESULT_OK with the "Select Language" extra. Otherwise the activity finishes and
     * relaunches NotesActivity with the clear-top flag added.
     */
    public final void applyLanguageAndNavigate() {
        getBinding();
        getMyPref().setLanguageId(selectedLanguageId);
        getMyPref().setLanguageCode(languageCode);
        Log.d("wtlangs", getMyPref().getLanguageId() + " ::: " + getMyPref().getLanguageCode());
        if (firstLaunch) {
            if (AdConfig.INSTANCE.getAdIntervalSeconds() == 1L) {
                AnalyticsLogger.INSTANCE.startsActivity(this, MainActivity.class);
                return;
            } else {
                AnalyticsLogger.INSTANCE.startsActivity(this, NotesActivity.class);
                return;
            }
        }
        // Opened for a result (the drawer home): it is told the language changed and restarts itself.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("Select Language", true));
            finish();
            return;
        }
        finish();
        AnalyticsLogger.INSTANCE.startsActivity(this, NotesActivity.class, false, intent -> addClearTopFlag(intent));
    }

    /**
     * Records the tap only in memory; preferences change only when apply is pressed.
     */
    @Override
    public void onLanguageSelected(SelectLanguage mSelectLanguage) {
        Intrinsics.checkNotNullParameter(mSelectLanguage, "mSelectLanguage");
        getBinding();
        this.selectedLanguageId = mSelectLanguage.getId();
        this.languageCode = mSelectLanguage.getLanguageCode();
    }

    /**
     * Back handling: while the saved id is still 0, back does nothing, so the screen stays open
     * until apply saves an id.
     */
    @Override
    public void setupAds() {
        if (getMyPref().getLanguageId() != 0) {
            finish();
        }
    }

    /**
     * Tints the apply button with UiHelper's accent colour.
     */
    private final void setApplyButtonTint() {
        SearchBinding searchBinding = getBinding();
        searchBinding.actionButton.setBackgroundTintList(ColorStateList.valueOf(UiHelper.INSTANCE.getAccentColor()));
    }

    /**
     * In app mode, the content background, the status bar and the no-results text take the primary
     * and secondary colours. Otherwise only the status bar takes the theme colour.
     */
    private final void updateLanguageTheme() {
        SearchBinding searchBinding = getBinding();
        if (getMyPref().isAppMode()) {
            searchBinding.content.setBackgroundColor(getPrimaryColor());
            UiHelper.INSTANCE.applyStatusBarColor(getPrimaryColor(), getActivity());
            searchBinding.emptyText.setTextColor(getSecondaryColor());
            return;
        }
        UiHelper.INSTANCE.applyStatusBarColor(getThemeColor(), getActivity());
    }
}
