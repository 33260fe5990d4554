/*
 * Record of a history entry: id, date-time, title, details, color, item type and type. Equality
 * compares all seven fields, and hashCode folds them together with the usual multiply-by-31 chain.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemsData {
    public final int color;
    /**
     * Non-final like id, though only the constructor assigns either in the code here. Both take
     * part in equals and hashCode, so changing them changes equality.
     */
    public String dateTime;
    public final String details;
    public int id;
    public final String itemType;
    public final String title;
    public final String type;

    public HistoryItemsData(int id, String dateTime, String title, String details, int color,
                            String itemType, String type) {
        // Each string argument is checked for null, so only the two int fields can hold defaults.
        // A null throws before any assignment.
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(itemType, "item_type");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.dateTime = dateTime;
        this.title = title;
        this.details = details;
        this.color = color;
        this.itemType = itemType;
        this.type = type;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final String getDetails() {
        return this.details;
    }

    public final int getId() {
        return this.id;
    }

    public final String getItemType() {
        return this.itemType;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HistoryItemsData)) {
            return false;
        }
        HistoryItemsData historyItemsData = (HistoryItemsData) object;
        // Compares the cheap int id first, then the strings and color in declaration order,
        // returning false at the first mismatch.
        if (this.id != historyItemsData.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateTime, historyItemsData.dateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, historyItemsData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.details, historyItemsData.details)) {
            return false;
        }
        if (this.color != historyItemsData.color) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemType, historyItemsData.itemType)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, historyItemsData.type);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field, starting from id.
        // For example, with id 1 the first step gives 1*31 + dateTime hash. Overflow wraps in int
        // arithmetic.
        return (((((((((((this.id * 31) + this.dateTime.hashCode()) * 31) + this.title.hashCode()) * 31) + this.details.hashCode()) * 31) + this.color) * 31) + this.itemType.hashCode()) * 31) + this.type.hashCode();
    }

    public String toString() {
        return "HistoryItemsData(id=" + this.id + ", dateTime=" + this.dateTime + ", title=" + this.title + ", details=" + this.details + ", color=" + this.color + ", item_type=" + this.itemType + ", type=" + this.type + ')';
    }
}
