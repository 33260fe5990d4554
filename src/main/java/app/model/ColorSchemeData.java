/*
 * Pairs a color int with an isChecked int and compares instances by both values. The mask
 * constructor lets callers leave isChecked out.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ColorSchemeData {
    public int color;
    /**
     * Mutable through setChecked and also part of equals and hashCode. Changing it on an instance
     * held in a HashSet or used as a HashMap key moves its hash.
     */
    public int isChecked;

    public ColorSchemeData(int color, int isChecked) {
        this.color = color;
        this.isChecked = isChecked;
    }

    // Default-argument constructor: bit 2 of the mask selects isChecked = 0
    public ColorSchemeData(int color, int isChecked, int mask, DefaultConstructorMarker marker) {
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
        if (!(object instanceof ColorSchemeData)) {
            return false;
        }
        ColorSchemeData colorSchemeData = (ColorSchemeData) object;
        if (this.color != colorSchemeData.color) {
            return false;
        }
        return this.isChecked == colorSchemeData.isChecked;
    }

    public int hashCode() {
        // For example, color 5 and isChecked 1 give 5*31+1 = 156. Large color values overflow and
        // wrap in int arithmetic.
        return (this.color * 31) + this.isChecked;
    }

    public String toString() {
        return "ColorSchemeData(color=" + this.color + ", isChecked=" + this.isChecked + ')';
    }
}
