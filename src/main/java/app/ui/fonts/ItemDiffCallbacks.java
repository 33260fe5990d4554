/*
 * Provides one shared DiffUtil callback for ColorSchemeData lists. Entries are the same item when
 * their color values match, and have the same contents when the checked flag also matches. So
 * changing a checked flag rebinds the row in place, while changing a color counts as a removal
 * plus an insertion.
 */
package app.ui.fonts;

import androidx.recyclerview.widget.DiffUtil;

import app.model.ColorSchemeData;

import kotlin.jvm.internal.Intrinsics;

public abstract class ItemDiffCallbacks {
    public static final ItemDiffCallback callback = new ItemDiffCallback();

    public static final ItemDiffCallback getCallback() {
        return callback;
    }

    public static final class ItemDiffCallback extends DiffUtil.ItemCallback<ColorSchemeData> {
        @Override
        public boolean areContentsTheSame(ColorSchemeData oldItem, ColorSchemeData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getColor() == newItem.getColor() && oldItem.isChecked() == newItem.isChecked();
        }

        @Override
        public boolean areItemsTheSame(ColorSchemeData oldItem, ColorSchemeData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getColor() == newItem.getColor();
        }
    }
}
