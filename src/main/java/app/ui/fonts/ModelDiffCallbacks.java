/*
 * Provides one shared DiffUtil callback for ChecklistItemEntry lists. An entry keeps its identity
 * while both its id and its name stay equal. It counts as changed in place when only its status
 * differs.
 */
package app.ui.fonts;

import app.checklist.ChecklistItemEntry;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class ModelDiffCallbacks {
    public static final ModelDiffCallback callback = new ModelDiffCallback();

    public static final ModelDiffCallback getCallback() {
        return callback;
    }

    public static final class ModelDiffCallback extends DiffUtil.ItemCallback<ChecklistItemEntry> {
        @Override
        public boolean areContentsTheSame(ChecklistItemEntry oldItem, ChecklistItemEntry newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.status == newItem.status && Intrinsics.areEqual(oldItem.id, newItem.id) && Intrinsics.areEqual(oldItem.name, newItem.name);
        }

        @Override
        public boolean areItemsTheSame(ChecklistItemEntry oldItem, ChecklistItemEntry newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // The name is part of identity, so renaming an entry makes DiffUtil treat it as
            // removed and inserted rather than updated.
            return Intrinsics.areEqual(oldItem.id, newItem.id) && Intrinsics.areEqual(oldItem.name, newItem.name);
        }
    }
}
