/*
 * Shows a list of font asset paths as cards, with each label drawn in its own font, and tracks one
 * selected font. A click on a row passes that row's font to the callback set by setCallback. It
 * then stores the font in selectedFont and rebinds both the old and the new selected rows.
 * onBindViewHolder reads selectedFont to give only the matching card the accent stroke.
 * setCallback must run before the first click, because the click path invokes the callback field
 * directly. clearSelection, and refresh with it, empties the selection and rebinds every row.
 */
package app.ui.fonts;

import app.theme.UiHelper;

import app.ui.binding.CardItemBinding;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FontChooserAdapter extends ListAdapter<String, FontChooserAdapter.FontChooserViewHolder> {
    public final Activity activity;
    public Function1 callback;
    /**
     * Every new view holder overwrites this, so it holds the binding of the most recently created
     * row, not of any particular row.
     */
    public CardItemBinding binding;
    /**
     * Shared state between the click path, which writes it, and onBindViewHolder, which compares
     * each row's path against it; it starts empty.
     */
    public String selectedFont = "";

    public final class FontChooserViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;

        public FontChooserViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            FontChooserAdapter.this.setBinding(binding);
            // The accent color is read once per holder at creation, so holders that already exist
            // keep the ripple color they were given.
            binding.card.setRippleColor(ColorStateList.valueOf(UiHelper.INSTANCE.getAccentColor()));
            binding.getRoot().setOnClickListener(view -> handleClick(this, FontChooserAdapter.this, view));
        }

        public static final void handleClick(FontChooserViewHolder holder, FontChooserAdapter adapter, View view) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder has no bound position, for
            // example during a removal animation; such clicks are ignored.
            final int position = holder.getAdapterPosition();
            if (position != -1) {
                // Read from the adapter's current list at click time, so it reflects any list
                // submitted after this row was bound.
                final String font = (String) adapter.getCurrentList().get(position);
                List currentList = adapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                List stringList;
                // Copy the list through a JSON round trip, falling back to a plain copy
                try {
                    // Either path yields the same strings in the same order, so indexOf and get
                    // below see the same values as getCurrentList.
                    Gson gson = new Gson();
                    Object copy = gson.fromJson(gson.toJson(currentList), new StringListTypeToken().getType());
                    Intrinsics.checkNotNullExpressionValue(copy, "fromJson(...)");
                    stringList = (List) copy;
                } catch (Exception | OutOfMemoryError | StackOverflowError e) {
                    stringList = new ArrayList<>((Collection) currentList);
                }
                // The callback runs before the selection is updated, so during the call
                // getSelectedFont still returns the previous font.
                FontChooserAdapter.callbackOf(adapter).invoke(font);
                // Example: list [a.ttf, b.ttf, c.ttf] with b.ttf selected and a click on position
                // 2 gives index 1, so selection becomes c.ttf and rows 1 and 2 are rebound; if the
                // old font is not in the list, only row 2 is rebound.
                int index = stringList.indexOf(adapter.getSelectedFont());
                if (index >= 0) {
                    adapter.updateSelectedFont((String) stringList.get(position));
                    adapter.notifyItemChanged(index);
                } else {
                    adapter.updateSelectedFont((String) stringList.get(position));
                }
                // The clicked row is always rebound so its stroke switches to the accent color,
                // whether or not an old selected row was found.
                adapter.notifyItemChanged(position);
            }
        }

        public final CardItemBinding getBinding() {
            return this.binding;
        }
    }

    public FontChooserAdapter(Activity mContext) {
        super(StringDiffCallbacks.getCallback());
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.activity = mContext;
    }

    public final String getSelectedFont() {
        return this.selectedFont;
    }

    public final void setCallback(Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public final void setSelectedFont(String font) {
        Intrinsics.checkNotNullParameter(font, "font");
        this.selectedFont = font;
    }

    /** FontSettingsFragment's name for clearSelection: bold or italic replaces the font. */
    public final void refresh() {
        clearSelection();
    }

    public final void clearSelection() {
        this.selectedFont = "";
        // Rebinds every row because the previous selection's position is not kept; each row then
        // gets the non-accent stroke.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FontChooserViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CardItemBinding binding = holder.getBinding();
        String font = (String) getItem(position);
        // The item string is used as an asset path; createFromAsset throws if no such asset
        // exists, and it runs on every bind, so scrolling reloads the typeface.
        binding.label.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), font));
        // This is the only place the stroke is set, so a row must be rebound after selectedFont
        // changes for its outline to update.
        if (Intrinsics.areEqual(font, this.selectedFont)) {
            binding.card.setStrokeColor(UiHelper.INSTANCE.getAccentColor());
        } else {
            binding.card.setStrokeColor(ContextCompat.getColor(this.activity, 2131099797));
        }
    }

    @Override
    public FontChooserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new FontChooserViewHolder(binding);
    }

    public final void setBinding(CardItemBinding binding) {
        this.binding = binding;
    }

    /**
     * Same effect as setSelectedFont; this is the setter the click path uses.
     */
    public final void updateSelectedFont(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedFont = str;
    }

    public static final Function1 callbackOf(FontChooserAdapter adapter) {
        return adapter.callback;
    }
}
