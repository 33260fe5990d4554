/*
 * Sorts unchecked checklist items before checked ones, and places OtherItem entries after
 * unchecked items but before checked ones; two OtherItems compare as equal through the base class.
 */
package app.checklist;

import org.jetbrains.annotations.NotNull;

import app.items.checklist.ChecklistItem;

import app.items.other.OtherItem;

/**
 * Compare checked item with [ListItem] depending on different cases.
 */
public final class CheckedItemComparator extends ItemComparator {

    public static final CheckedItemComparator instance = new CheckedItemComparator();

    public CheckedItemComparator() {
        super(null);
    }

    @Override
    public int compareBothItems(@NotNull ChecklistItem item1, @NotNull ChecklistItem item2) {
        return Boolean.compare(item1.isChecked(), item2.isChecked());
    }

    @Override
    public int compareItemWithOther(@NotNull ChecklistItem item1, @NotNull OtherItem item2) {
        // Example: an unchecked item against an OtherItem gives -1, so the item comes first; a
        // checked one gives 1 and goes after it.
        return item1.isChecked() ? 1 : -1;
    }

    @Override
    public int compareOtherWithItem(@NotNull OtherItem item1, @NotNull ChecklistItem item2) {
        return item2.isChecked() ? -1 : 1;
    }
}
