/*
 * Shows every font from TranslationHelper.FONTS in a three-column grid, previews the tapped font,
 * and saves it as the app font. The list is built from the saved preference both in onViewCreated
 * and in loadFontList. The adapter callback keeps selectedFontIndex and the checked flags in step.
 * saveSelectedFont reads that index to store the name and apply it through FontManager. The
 * binding and adapter fields must be assigned before the view is created, because their getters
 * throw while the fields are null.
 */
package app.features;

import app.fonts.FontManager;
import app.model.FontsData;
import app.translator.TranslationHelper;
import app.ui.binding.AppFontsBinding;
import app.ui.fonts.FontListAdapter;
import app.ui.viewutils.JsonHelper;
import app.ui.viewutils.AnalyticsLogger;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Grid of the available fonts with one checked entry. selectedFontIndex mirrors that entry's
 * position in TranslationHelper.FONTS.
 */
public final class FontsFragment extends BaseHiltFragment implements FontsFragmentContract {
    /**
     * Assigned from outside before onCreateView; getBindingAppFonts throws while it is still null.
     */
    public AppFontsBinding bindingAppFonts;
    public FontListAdapter adapterFonts;

    public int selectedFontIndex;

    /**
     * Returns the assigned adapter. A null field raises an uninitialized-property exception, so
     * the trailing return is never reached.
     */
    public final FontListAdapter getAdapterFonts() {
        FontListAdapter fontListAdapter = this.adapterFonts;
        if (fontListAdapter != null) {
            return fontListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapterFonts");
        return null;
    }

    public final AppFontsBinding getBindingAppFonts() {
        AppFontsBinding appFontsBinding = this.bindingAppFonts;
        if (appFontsBinding != null) {
            return appFontsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingAppFonts");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // The layout comes from the already built binding, so the inflater, container and bundle
        // are not used.
        ConstraintLayout root = getBindingAppFonts().getRoot();
        return root;
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        AnalyticsLogger.INSTANCE.logEvent(requireContext(), "SCREEN_APP_FONTS_FRAGMENT");
        final FontsFragment fragment = this;
        final AppFontsBinding binding = getBindingAppFonts();
        binding.rvFonts.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        binding.rvFonts.setAdapter(getAdapterFonts());

        // Runs with the tapped position; tapping the entry that is already checked changes
        // nothing.
        getAdapterFonts().setCallback(new Function1<Integer, Unit>() {
            @Override
            public final Unit invoke(Integer it) {
                int selectedIndex = it;
                if (selectedIndex != selectedFontIndex) {
                    JsonHelper jsonHelper = JsonHelper.INSTANCE;
                    // Edits go to the list returned by copyList rather than to the adapter's
                    // current list, which is then replaced through submitList.
                    List<FontsData> copyList = jsonHelper.copyList(getAdapterFonts().getCurrentList());

                    // Example: with entry 2 checked and a tap on entry 5, entry 5 gets 1 and entry
                    // 2 gets 0, and selectedFontIndex becomes 5.
                    copyList.get(selectedIndex).setChecked(1);
                    copyList.get(selectedFontIndex).setChecked(0);
                    getAdapterFonts().submitList(copyList);
                    selectedFontIndex = selectedIndex;
                    TextView textView = binding.tvFontPreview;
                    AssetManager assets = fragment.getHostActivity().getAssets();
                    FontsData fontsData = copyList.get(selectedIndex);
                    // The tapped entry's text is used as an asset path, so it must name a font
                    // file inside the app's assets or createFromAsset throws.
                    textView.setTypeface(Typeface.createFromAsset(assets, fontsData.getText()));
                }
                return Unit.INSTANCE;
            }
        });


        // Setup dataset on following block statements
        List<FontsData> newList = new ArrayList<>();

        TranslationHelper appPreferences = TranslationHelper.INSTANCE;
        // A saved name that is not in the list falls back to index 0. This assumes FONTS
        // is not empty, because get(0) throws on an empty list.
        selectedFontIndex = ArraysKt.indexOf(appPreferences.getFONTS(), getPref().getAppFont());
        if (selectedFontIndex == -1) {
            // If not found, use the first font as default
            selectedFontIndex = 0;
        }

        // One entry per FONTS name, in the same order, so a list position equals the FONTS index
        // that saveSelectedFont later reads.
        for (String fontFile : appPreferences.getFONTS()) {
            newList.add(new FontsData(fontFile, 0, 2, null));
        }
        newList.get(selectedFontIndex).setChecked(1);
        getAdapterFonts().submitList(newList);
    }

    /**
     * Rebuilds the grid from the saved preference exactly as onViewCreated does, so a tap that was
     * never saved is discarded.
     */
    @Override
    public void loadFontList() {
        List<FontsData> newList = new ArrayList<>();

        TranslationHelper appPreferences = TranslationHelper.INSTANCE;
        this.selectedFontIndex = ArraysKt.indexOf(appPreferences.getFONTS(), getPref().getAppFont());
        if (this.selectedFontIndex == -1) {
            // If not found, use the first font as default
            this.selectedFontIndex = 0;
        }

        for (String str : appPreferences.getFONTS()) {
            newList.add(new FontsData(str, 0, 2, null));
        }
        newList.get(this.selectedFontIndex).setChecked(1);
        getAdapterFonts().submitList(newList);
    }

    @Override
    public void saveSelectedFont(Function0 safeCallback) {
        try {
            // After either list build the index is at least 0, because a lookup result of -1 is
            // replaced with 0.
            if (this.selectedFontIndex >= 0) {
                TranslationHelper appPreferences = TranslationHelper.INSTANCE;
                // Any exception here or below, such as an index past the end of FONTS, is caught
                // and ignored, and the callback is then skipped.
                String fontName = appPreferences.getFONTS()[this.selectedFontIndex];
                getPref().setAppFont(fontName);
                FontManager.INSTANCE.applyFont(getHostActivity(), fontName);
                // The callback runs only after the name has been stored and applied.
                safeCallback.invoke();
            }
        } catch (Exception e) {
        }

    }

}
