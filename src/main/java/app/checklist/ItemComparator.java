package app.checklist;

import java.util.Comparator;

import app.items.ListItem;

import s7.DefaultConstructorMarker;

import app.items.checklist.ChecklistItem;

import app.items.other.OtherItem;

/**
 * Base class for implementing comparators that handle two different item
 * types explicitly.
 * Instead of implementing Comparator<ListItem> where types must be checked
 * manually, subclasses should override method specified for the particular
 * pair of types.
 */
public abstract class ItemComparator implements Comparator {

    public ItemComparator(DefaultConstructorMarker marker) {
        this();
    }

    public ItemComparator() { }

    @Override
    public int compare(Object o1, Object o2) {
        return compareElements((ListItem) o1, (ListItem) o2);
    }

    public int compareElements(ListItem item1, ListItem item2) {
        if (item1 instanceof ChecklistItem && item2 instanceof ChecklistItem)
            return compareBothItems((ChecklistItem) item1, (ChecklistItem) item2);

        if (item1 instanceof ChecklistItem && item2 instanceof OtherItem)
            return compareItemWithOther((ChecklistItem) item1, (OtherItem) item2);

        if (item1 instanceof OtherItem && item2 instanceof ChecklistItem)
            return compareOtherWithItem((OtherItem) item1, (ChecklistItem) item2);

        return 0;
    }

    public abstract int compareBothItems(ChecklistItem item1, ChecklistItem item2);

    public abstract int compareItemWithOther(ChecklistItem item1, OtherItem item2);

    public abstract int compareOtherWithItem(OtherItem item1, ChecklistItem item2);
}
