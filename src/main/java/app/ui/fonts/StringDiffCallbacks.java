/*
 * Provides one shared DiffUtil callback, used by FontChooserAdapter, for lists of strings in which
 * each string serves as both its identity and its content.
 */
package app.ui.fonts;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringDiffCallbacks {
    public static final StringDiffCallback callback = new StringDiffCallback();

    public static final StringDiffCallback getCallback() {
        return callback;
    }

    public static final class StringDiffCallback extends DiffUtil.ItemCallback<String> {
        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // DiffUtil asks this only for pairs that areItemsTheSame already matched, so here it
            // returns true; an edited string shows up as a removal plus an insertion.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
