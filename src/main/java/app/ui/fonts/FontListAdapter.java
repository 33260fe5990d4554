/*
 * Shows FontsData entries as cards whose label is drawn in the font at each entry's asset path,
 * and outlines entries whose checked flag is 1 with the theme color from AppPreferences. A tap
 * passes the row's adapter position, not the entry, to the callback set by setCallback. If the
 * label text is empty, a toast is shown instead. When the stored language code is one of five
 * listed codes, the row at position 11 is hidden. Row identity for list updates comes from
 * FontDiffCallbacks.
 */
package app.ui.fonts;

import app.model.FontsData;

import app.storage.AppPreferences;

import app.ui.binding.CardItemBinding;

import androidx.core.content.ContextCompat;

import app.ui.viewutils.ToastHelper;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FontListAdapter extends ListAdapter<FontsData, FontListAdapter.FontViewHolder> {
    public Function1 callback;
    /**
     * Every new view holder overwrites this, so it refers to the binding of the most recently
     * created row.
     */
    public CardItemBinding binding;
    public final Activity activity;
    public final AppPreferences preferences;
    // Languages for which the item at position 11 is hidden
    public final ArrayList<String> specialLanguages;

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;

        public FontViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            FontListAdapter.this.setBinding(binding);
            // The theme color is read once when the holder is created, so holders that already
            // exist keep their ripple color.
            binding.card.setRippleColor(ColorStateList.valueOf(FontListAdapter.this.getPreferences().getThemeColor()));
            binding.card.setOnClickListener(view -> handleClick(this, binding, FontListAdapter.this, view));
        }

        public static void handleClick(FontViewHolder holder, CardItemBinding binding, FontListAdapter adapter, View view) {
            // -1 is RecyclerView.NO_POSITION, which means the holder is not bound to a position;
            // such taps do nothing.
            final int position = holder.getBindingAdapterPosition();
            if (position != -1) {
                // onBindViewHolder sets only the typeface and never the text, so this tests
                // whatever text the label already holds.
                if (binding.label.getText().length() == 0) {
                    ToastHelper.INSTANCE.showToast(adapter.getActivity(), 2131886251);
                } else {
                    // The receiver gets only the position and must look the entry up itself;
                    // setCallback has to be called before any tap reaches here.
                    FontListAdapter.callbackOf(adapter).invoke(position);
                }
            }
        }

        public final CardItemBinding getBinding() {
            return this.binding;
        }
    }

    public FontListAdapter(Activity mContext, AppPreferences myPref) {
        super(FontDiffCallbacks.getCallback());
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(myPref, "myPref");
        this.activity = mContext;
        this.preferences = myPref;
        this.specialLanguages = CollectionsKt.arrayListOf("bg", "el", "ru", "sr", "uk");
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final AppPreferences getPreferences() {
        return this.preferences;
    }

    public final void setCallback(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CardItemBinding binding = holder.getBinding();
        // Visibility is set in both branches because holders are recycled, so a view hidden at
        // position 11 that is reused for another row must become visible again; the test uses the
        // position, so if entries shift, a different entry is hidden.
        if (position == 11 && this.specialLanguages.contains(this.preferences.getLanguageCode())) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
        FontsData fontData = getItem(position);
        // isChecked is an int flag; only 1 counts as checked, and any other value gets the default
        // stroke.
        if (fontData.isChecked() == 1) {
            binding.card.setStrokeColor(this.preferences.getThemeColor());
        } else {
            binding.card.setStrokeColor(ContextCompat.getColor(this.activity, 2131100500));
        }
        // createFromAsset throws if the entry's text is not an existing asset path, and it runs
        // again on every bind.
        binding.label.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), fontData.getText()));
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new FontViewHolder(binding);
    }

    public final void setBinding(CardItemBinding binding) {
        this.binding = binding;
    }

    public static final Function1 callbackOf(FontListAdapter adapter) {
        return adapter.callback;
    }
}
