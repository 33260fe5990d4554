/*
 * Holds display settings for a title holder as a value object: all options are final fields set by
 * the constructor, and the only mutable field is the valid flag. equals and hashCode compare the
 * same fifteen constructor fields, so two configs built from the same arguments are
 * interchangeable as map keys. valid is excluded from equals, hashCode and toString.
 */
package ui.titleholder;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import holder.HolderConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Display configuration for a title holder.
 * <p>
 *
 * @property hint               the hint text
 * @property linkTextColor      link color
 * @property hintTextColor      hint text color
 * @property iconTintColor      action icon color
 * @property textSize           the text size
 * @property isLinksClickable   is links clickable or not
 * @property isEditable         is title editable or not
 * @property isShowActionIcon   is action icon shown or not
 * @property actionIcon         action icon
 */
public final class TitleHolderConfig implements HolderConfig {
    public final String hint;
    public final int textColor;
    public final int linkTextColor;
    /**
     * Nullable, unlike textColor and linkTextColor. A null value is a separate state from any
     * color.
     */
    public final Integer hintTextColor;
    public final int iconTintColor;
    public final float textSize;
    public final boolean isLinksClickable;
    public final boolean isEditable;
    public final boolean isShowActionIcon;
    public final Typeface typeFace;
    public final int typeFaceStyle;
    public final Drawable actionIcon;
    public final float topAndBottomPadding;
    /**
     * leftPadding and rightPadding are nullable boxed floats, but topAndBottomPadding is a
     * primitive and always has a value.
     */
    public final Float leftPadding;
    public final Float rightPadding;
    /**
     * The only non-final field. It starts as true in the constructor and does not affect equality
     * or hashing.
     */
    public boolean valid;


    public TitleHolderConfig(String hint, int textColor, int linkTextColor,
                             Integer hintTextColor, int iconColor, float textSize, boolean isLinksClickable,
                             boolean isEditable, boolean isShowActionIcon, Typeface textFont, int textFontWeight,
                             Drawable actionIcon, float topAndBottomPadding, Float leftContentPadding,
                             Float rightContentPadding) {
        // Throws before any field is set when hint is null, so hint.hashCode() in hashCode()
        // cannot fail on null.
        Intrinsics.checkNotNullParameter(hint, "hint");
        this.hint = hint;
        this.textColor = textColor;
        this.linkTextColor = linkTextColor;
        this.hintTextColor = hintTextColor;
        this.iconTintColor = iconColor;
        this.textSize = textSize;
        this.isLinksClickable = isLinksClickable;
        this.isEditable = isEditable;
        this.isShowActionIcon = isShowActionIcon;
        this.typeFace = textFont;
        // The font weight argument is stored as typeFaceStyle.
        this.typeFaceStyle = textFontWeight;
        this.actionIcon = actionIcon;
        this.topAndBottomPadding = topAndBottomPadding;
        this.leftPadding = leftContentPadding;
        this.rightPadding = rightContentPadding;
        this.valid = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TitleHolderConfig)) return false;
        TitleHolderConfig that = (TitleHolderConfig) o;
        // Intrinsics.areEqual is a null-safe equals: two nulls match, and null never matches a
        // non-null value.
        if (!Intrinsics.areEqual(hint, that.hint)) return false;
        if (textColor != that.textColor) return false;
        if (linkTextColor != that.linkTextColor) return false;
        if (!Intrinsics.areEqual(hintTextColor, that.hintTextColor))
            return false;
        if (iconTintColor != that.iconTintColor) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // floatToIntBits in hashCode(), so equal configs always hash alike.
        if (Float.compare(textSize, that.textSize) != 0) return false;
        if (isLinksClickable != that.isLinksClickable) return false;
        if (isEditable != that.isEditable) return false;
        if (isShowActionIcon != that.isShowActionIcon) return false;
        if (!Intrinsics.areEqual(typeFace, that.typeFace)) return false;
        if (typeFaceStyle != that.typeFaceStyle) return false;
        // Typeface and Drawable are compared with their own equals methods, so the result depends
        // on those classes.
        if (!Intrinsics.areEqual(actionIcon, that.actionIcon)) return false;
        if (Float.compare(topAndBottomPadding, that.topAndBottomPadding) != 0) return false;
        if (!Intrinsics.areEqual(leftPadding, that.leftPadding)) return false;
        return Intrinsics.areEqual(rightPadding, that.rightPadding);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same fields equals() checks; int overflow simply
        // wraps around.
        int result = hint.hashCode();
        result = 31 * result + textColor;
        result = 31 * result + linkTextColor;
        // Null and the value 0 both contribute 0 here, so they hash the same. equals() still tells
        // them apart, which keeps the equals/hashCode contract.
        result = 31 * result + (hintTextColor == null ? 0 : hintTextColor.hashCode());
        result = 31 * result + iconTintColor;
        result = 31 * result + Float.floatToIntBits(textSize);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag changes the hash.
        result = 31 * result + Boolean.hashCode(isLinksClickable);
        result = 31 * result + Boolean.hashCode(isEditable);
        result = 31 * result + Boolean.hashCode(isShowActionIcon);
        result = 31 * result + (typeFace == null ? 0 : typeFace.hashCode());
        result = 31 * result + typeFaceStyle;
        result = 31 * result + (actionIcon == null ? 0 : actionIcon.hashCode());
        result = 31 * result + Float.floatToIntBits(topAndBottomPadding);
        result = 31 * result + (leftPadding == null ? 0 : leftPadding.hashCode());
        result = 31 * result + (rightPadding == null ? 0 : rightPadding.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field except valid, in the order the constructor assigns them.
        return "TitleRecyclerHolderConfig(hint=" + hint +
                ", textColor=" +
                textColor +
                ", linkTextColor=" + linkTextColor +
                ", hintTextColor=" + hintTextColor +
                ", iconTintColor=" + iconTintColor +
                ", textSize=" + textSize +
                ", isLinksClickable=" + isLinksClickable +
                ", isEditable=" + isEditable +
                ", isShowActionIcon=" + isShowActionIcon +
                ", typeFace=" + typeFace +
                ", typeFaceStyle=" + typeFaceStyle +
                ", actionIcon=" + actionIcon +
                ", topAndBottomPadding=" + topAndBottomPadding +
                ", leftPadding=" + leftPadding +
                ", rightPadding=" + rightPadding + ")";
    }
}
