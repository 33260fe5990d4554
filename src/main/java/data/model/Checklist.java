/*
 * Immutable value holding a checklist's integer id, title, checklist data string and date-time
 * string. Equality and hashing cover all four fields, so two instances with the same id but
 * different text are unequal. The second constructor lets the id default to 0 through a bit mask.
 */
package data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Checklist {

    public final int cid;

    public final String title;

    public final String checklistData;

    public final String dateTime;

    public Checklist(int cid, String title, String checklistData, String dateTime) {
        // Each string is null-checked in order, and the first null throws with its snake_case
        // label before any field is set.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(checklistData, "checklist_data");
        Intrinsics.checkNotNullParameter(dateTime, "date_time");
        this.cid = cid;
        this.title = title;
        this.checklistData = checklistData;
        this.dateTime = dateTime;
    }

    public final String getChecklistData() {
        return checklistData;
    }

    public final int getCid() {
        return cid;
    }

    public final String getDateTime() {
        return dateTime;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "Checklist(cid=" + cid + ", title=" + title + ", checklist_data=" + checklistData + ", date_time=" + dateTime + ")";
    }

    @Override
    public int hashCode() {
        // Folds all four fields with multiplier 31 in declaration order. For cid 2 the running
        // value is 62 before title's hash is added, and int overflow wraps.
        return (((((cid * 31) + title.hashCode()) * 31) + checklistData.hashCode()) * 31) + dateTime.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Checklist)) {
            return false;
        }
        Checklist checklist = (Checklist) other;
        if (cid != checklist.cid) {
            return false;
        }
        if (!Intrinsics.areEqual(title, checklist.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(checklistData, checklist.checklistData)) {
            return false;
        }
        return Intrinsics.areEqual(dateTime, checklist.dateTime);
    }

    // Default-argument constructor: bit 0 of mask selects the default id 0.
    public Checklist(int cid, String title, String checklistData, String dateTime, int mask, DefaultConstructorMarker marker) {
        // With mask 1 and cid 7 the id becomes 0; with mask 0 it stays 7; bits other than bit 0
        // are ignored.
        this((mask & 1) != 0 ? 0 : cid, title, checklistData, dateTime);
    }

}
