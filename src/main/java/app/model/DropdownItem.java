/*
 * Immutable pairing of an image int with non-null text. Two items are equal only when both match.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class DropdownItem {
    public final int image;
    public final String text;

    public DropdownItem(int image, String text) {
        Intrinsics.checkNotNullParameter(text, "mText");
        this.image = image;
        this.text = text;
    }

    public final int getImage() {
        return this.image;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DropdownItem)) {
            return false;
        }
        DropdownItem dropdownItem = (DropdownItem) object;
        if (this.image != dropdownItem.image) {
            return false;
        }
        return Intrinsics.areEqual(this.text, dropdownItem.text);
    }

    public int hashCode() {
        // For example, image 2 with text "a" gives 2*31 + "a".hashCode(), which is 62+97 = 159.
        return (this.image * 31) + this.text.hashCode();
    }

    public String toString() {
        return "DropdownItem(mImg=" + this.image + ", mText=" + this.text + ')';
    }
}
