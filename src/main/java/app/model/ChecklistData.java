/*
 * Immutable pair of non-null strings, data and date, with value equality. Two instances are equal
 * when both strings match, and hashCode combines them as the data hash times 31 plus the date
 * hash.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ChecklistData {
    public final String data;
    public final String date;

    public ChecklistData(String data, String date) {
        // A null for either argument throws before any field is assigned, so both fields are never
        // null afterwards.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(date, "date");
        this.data = data;
        this.date = date;
    }

    public final String getData() {
        return this.data;
    }

    public final String getDate() {
        return this.date;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChecklistData)) {
            return false;
        }
        ChecklistData checklistData = (ChecklistData) object;
        if (!Intrinsics.areEqual(this.data, checklistData.data)) {
            return false;
        }
        return Intrinsics.areEqual(this.date, checklistData.date);
    }

    public int hashCode() {
        return (this.data.hashCode() * 31) + this.date.hashCode();
    }

    public String toString() {
        return "ChecklisdDataModel(data=" + this.data + ", date=" + this.date + ')';
    }
}
