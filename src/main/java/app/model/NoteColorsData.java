/*
 * Pairs a fixed color int with a mutable isChecked int and compares by both. The mask constructor
 * lets callers leave isChecked out.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoteColorsData {
    public final int color;
    /**
     * Changed through setChecked and included in equals and hashCode. Toggling it on a key already
     * in a hash-based collection changes its hash.
     */
    public int isChecked;

    public NoteColorsData(int color, int isChecked) {
        this.color= color;
        this.isChecked = isChecked;
    }

    // Default-argument constructor: bit 2 of the mask selects isChecked = 0
    public NoteColorsData(int color, int isChecked, int mask, DefaultConstructorMarker marker) {
        this(color, (mask & 2) != 0 ? 0 : isChecked);
    }

    public final int getColor() {
        return this.color;
    }

    public final int isChecked() {
        return this.isChecked;
    }

    public final void setChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NoteColorsData)) {
            return false;
        }
        NoteColorsData noteColorsData = (NoteColorsData) object;
        if (this.color != noteColorsData.color) {
            return false;
        }
        return this.isChecked == noteColorsData.isChecked;
    }

    public int hashCode() {
        // For example, color 3 and isChecked 0 give 3*31+0 = 93. Large colors wrap on int
        // overflow.
        return (this.color * 31) + this.isChecked;
    }

    public String toString() {
        return "NoteColorsData(color=" + this.color + ", isChecked=" + this.isChecked + ')';
    }
}
