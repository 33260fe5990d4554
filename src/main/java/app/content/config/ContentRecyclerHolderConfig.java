/*
 * Immutable value type holding the text styling and padding settings for a content holder. Every
 * field is final and set once in the constructor. equals, hashCode and toString each cover all
 * eleven fields, so two configs built from equal arguments compare equal, hash alike and print
 * alike.
 */
package app.content.config;

import android.graphics.Typeface;

import app.content.holder.HolderConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ContentRecyclerHolderConfig implements HolderConfig {

    public final int textColor;

    public final int linkTextColor;

    /**
     * Unlike the two int colors, this one may be null, so equals and hashCode handle it
     * null-safely.
     */
    public final Integer hintTextColor;

    public final float textSize;

    public final boolean isLinksClickable;

    public final float topPadding;

    public final float bottomPadding;

    public final float leftAndRightPadding;

    public ContentRecyclerHolderConfig(String hint, int textColor, int linkTextColor, Integer hintTextColor,
                                       float textSize, boolean isLinksClickable, boolean isEditable,
                                       Typeface typeFace, float topPadding, float bottomPadding,
                                       float leftAndRightPadding) {
        // Arguments are stored unchanged with no validation, so hint, hintTextColor and typeFace
        // may be null.
        this.hint = hint;
        this.textColor = textColor;
        this.linkTextColor = linkTextColor;
        this.hintTextColor = hintTextColor;
        this.textSize = textSize;
        this.isLinksClickable = isLinksClickable;
        this.isEditable = isEditable;
        this.typeFace = typeFace;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.leftAndRightPadding = leftAndRightPadding;
    }

    public final String hint;

    public final boolean isEditable;

    public final Typeface typeFace;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is also false for null, so equals(null) returns false here without a separate
        // check.
        if (!(other instanceof ContentRecyclerHolderConfig)) return false;
        ContentRecyclerHolderConfig that = (ContentRecyclerHolderConfig) other;
        // Intrinsics.areEqual is null-safe: two nulls count as equal, and a null never equals a
        // non-null value.
        if (!Intrinsics.areEqual(this.hint, that.hint)) return false;
        if (this.textColor != that.textColor) return false;
        if (this.linkTextColor != that.linkTextColor) return false;
        if (!Intrinsics.areEqual(this.hintTextColor, that.hintTextColor)) return false;
        // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches the bit-based hashing in hashCode.
        if (Float.compare(this.textSize, that.textSize) != 0) return false;
        if (this.isLinksClickable != that.isLinksClickable) return false;
        if (this.isEditable != that.isEditable) return false;
        if (!Intrinsics.areEqual(this.typeFace, that.typeFace)) return false;
        if (Float.compare(this.topPadding, that.topPadding) != 0) return false;
        if (Float.compare(this.bottomPadding, that.bottomPadding) != 0) return false;
        return Float.compare(this.leftAndRightPadding, that.leftAndRightPadding) == 0;
    }

    @Override
    public int hashCode() {
        // hint, hintTextColor and typeFace may be null; each counts null as 0.
        int result = this.hint == null ? 0 : this.hint.hashCode();
        // Folds the fields with multiplier 31 in the same order equals checks them. For example, a
        // null hint and textColor 5 give 0 * 31 + 5 = 5 at this step. Overflow simply wraps.
        result = result * 31 + this.textColor;
        result = result * 31 + this.linkTextColor;
        result = result * 31 + (this.hintTextColor == null ? 0 : this.hintTextColor.hashCode());
        // floatToIntBits agrees with Float.compare, so values that equals treats as equal always
        // hash alike.
        result = result * 31 + Float.floatToIntBits(this.textSize);
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        result = result * 31 + Boolean.hashCode(this.isLinksClickable);
        result = result * 31 + Boolean.hashCode(this.isEditable);
        result = result * 31 + (this.typeFace == null ? 0 : this.typeFace.hashCode());
        result = result * 31 + Float.floatToIntBits(this.topPadding);
        result = result * 31 + Float.floatToIntBits(this.bottomPadding);
        result = result * 31 + Float.floatToIntBits(this.leftAndRightPadding);
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor-parameter order, and any null field appears as the text
        // null.
        return "ContentRecyclerHolderConfig(" +
                "hint=" + this.hint +
                ", textColor=" + this.textColor +
                ", linkTextColor=" + this.linkTextColor +
                ", hintTextColor=" + this.hintTextColor +
                ", textSize=" + this.textSize +
                ", isLinksClickable=" + this.isLinksClickable +
                ", isEditable=" + this.isEditable +
                ", typeFace=" + this.typeFace +
                ", topPadding=" + this.topPadding +
                ", bottomPadding=" + this.bottomPadding +
                ", leftAndRightPadding=" + this.leftAndRightPadding +
                ')';
    }
}
