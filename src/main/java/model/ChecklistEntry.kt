/*
 * A parcelable checklist of id, date and optional items.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import app.model.ChecklistItemEntry

/** A saved checklist as the checklist list hands it to the checklist screen and gets it back. */
class ChecklistEntry(var cid: Int, var dateTime: String, var items: MutableList<ChecklistItemEntry>?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Written in the order id, date, items; createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cid)
        dest.writeString(dateTime)
        dest.writeSerializable(items?.let { ArrayList(it) })
    }

    companion object CREATOR : Parcelable.Creator<ChecklistEntry> {
        /**
         * The date is read as non-null and the items cast back to an ArrayList, null when none
         * were written.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(source: Parcel) = ChecklistEntry(
            source.readInt(), source.readString()!!, source.readSerializable() as ArrayList<ChecklistItemEntry>?
        )

        override fun newArray(size: Int) = arrayOfNulls<ChecklistEntry>(size)
    }
}
