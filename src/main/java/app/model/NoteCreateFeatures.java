/*
 * Immutable set of text-format settings: underline, alignment, font color, background color, font
 * family and font size. It compares by all six fields. The mask constructor replaces any omitted
 * value with -1, or "" for the family.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoteCreateFeatures {
    public final int alignment;
    public final int backgroundColor;
    public final int fontColor;
    public final String fontFamily;
    public final int fontSize;
    public final int underline;

    public NoteCreateFeatures(int underline, int alignment, int fontColor, int backgroundColor, String fontFamily, int fontSize) {
        // Only fontFamily is reference-typed, so it is the only argument checked. A null throws
        // before any field is set.
        Intrinsics.checkNotNullParameter(fontFamily, "fontfamily");
        this.underline = underline;
        this.alignment = alignment;
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
    }

    // Default-argument constructor: each mask bit selects -1 (or "" for the font family)
    public NoteCreateFeatures(int underline, int alignment, int fontColor, int backgroundColor, String fontFamily, int fontSize, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 17 (1+16) replaces underline with -1 and fontFamily with "" and
        // keeps the other four arguments as passed.
        this((mask & 1) != 0 ? -1 : underline, (mask & 2) != 0 ? -1 : alignment, (mask & 4) != 0 ? -1 : fontColor, (mask & 8) != 0 ? -1 : backgroundColor, (mask & 16) != 0 ? "" : fontFamily, (mask & 32) != 0 ? -1 : fontSize);
    }

    public final int getAlignment() {
        return this.alignment;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getFontColor() {
        return this.fontColor;
    }

    public final String getFontFamily() {
        return this.fontFamily;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NoteCreateFeatures)) {
            return false;
        }
        NoteCreateFeatures noteCreateFeatures = (NoteCreateFeatures) object;
        // Compares the five ints and the font family in declaration order, stopping at the first
        // difference.
        if (this.underline != noteCreateFeatures.underline) {
            return false;
        }
        if (this.alignment != noteCreateFeatures.alignment) {
            return false;
        }
        if (this.fontColor != noteCreateFeatures.fontColor) {
            return false;
        }
        if (this.backgroundColor != noteCreateFeatures.backgroundColor) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fontFamily, noteCreateFeatures.fontFamily)) {
            return false;
        }
        return this.fontSize == noteCreateFeatures.fontSize;
    }

    public final int getUnderline() {
        return this.underline;
    }

    public int hashCode() {
        // Starts from underline and, for each later field, multiplies by 31 and adds that field.
        // For example, all ints -1 with family "" yields a fixed value that overflow wraps in int
        // arithmetic.
        return (((((((((this.underline * 31) + this.alignment) * 31) + this.fontColor) * 31) + this.backgroundColor) * 31) + this.fontFamily.hashCode()) * 31) + this.fontSize;
    }

    public String toString() {
        return "NoteCreateFeatures(underline=" + this.underline + ", alignment=" + this.alignment + ", fontcolor=" + this.fontColor + ", backgroundcolor=" + this.backgroundColor + ", fontfamily=" + this.fontFamily + ", fontsize=" + this.fontSize + ')';
    }
}
