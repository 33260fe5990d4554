/*
 * Holds a non-null text with a mutable isChecked int, compared by both values. It offers a mask
 * constructor and a copyDefault helper that keep or replace each field according to mask bits.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FontsData {
    public final String text;
    /**
     * Part of equals and hashCode yet changeable through setChecked, so a stored instance's hash
     * changes when it is toggled.
     */
    public int isChecked;

    public FontsData(String text, int isChecked) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.isChecked = isChecked;
    }

    // Default-argument constructor: bit 2 of the mask selects isChecked = 0
    public FontsData(String text, int isChecked, int mask, DefaultConstructorMarker marker) {
        this(text, (mask & 2) != 0 ? 0 : isChecked);
    }

    // Copy with defaults: bits of the mask take the values from the given instance
    public static FontsData copyDefault(FontsData fontsData, String text, int isChecked, int mask, Object marker) {
        if ((mask & 1) != 0) {
            text = fontsData.text;
        }
        if ((mask & 2) != 0) {
            isChecked = fontsData.isChecked;
        }
        return fontsData.copy(text, isChecked);
    }

    public final FontsData copy(String text, int isChecked) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Builds the new instance only from the arguments and reads nothing from this object.
        return new FontsData(text, isChecked);
    }

    public final String getText() {
        return this.text;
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
        if (!(object instanceof FontsData)) {
            return false;
        }
        FontsData fontsData = (FontsData) object;
        if (!Intrinsics.areEqual(this.text, fontsData.text)) {
            return false;
        }
        return this.isChecked == fontsData.isChecked;
    }

    public int hashCode() {
        // For example, text "a" with isChecked 1 gives 97*31+1 = 3008.
        return (this.text.hashCode() * 31) + this.isChecked;
    }

    public String toString() {
        return "FontsData(text=" + this.text + ", isChecked=" + this.isChecked + ')';
    }
}
