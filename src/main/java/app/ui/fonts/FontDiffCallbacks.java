/*
 * Provides one shared DiffUtil item callback for a ListAdapter of FontsData. Rows are matched by
 * their text, and a matched row counts as changed when its checked flag differs, so toggling the
 * flag rebinds the row in place.
 */
package app.ui.fonts;

import androidx.recyclerview.widget.DiffUtil;

import app.model.FontsData;

import kotlin.jvm.internal.Intrinsics;

public abstract class FontDiffCallbacks {
    public static final FontDiffCallback callback = new FontDiffCallback();

    public static final FontDiffCallback getCallback() {
        return callback;
    }

    public static final class FontDiffCallback extends DiffUtil.ItemCallback<FontsData> {
        @Override
        public boolean areContentsTheSame(FontsData oldItem, FontsData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getText(), newItem.getText()) && oldItem.isChecked() == newItem.isChecked();
        }

        @Override
        public boolean areItemsTheSame(FontsData oldItem, FontsData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Text alone is identity, so a changed text makes DiffUtil see a removal plus an
            // insertion rather than an update.
            return Intrinsics.areEqual(oldItem.getText(), newItem.getText());
        }
    }
}
