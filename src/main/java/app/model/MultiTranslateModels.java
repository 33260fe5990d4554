/*
 * Holds a translated title and description, either of which may be null. Equality compares both
 * with null-aware areEqual, and hashCode treats a null field as 0.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTranslateModels {
    public final String descriptionTranslate;
    public final String titleTranslate;

    /**
     * There is no null check here, unlike the other models. Either string may be null, and equals
     * and hashCode handle that.
     */
    public MultiTranslateModels(String titleTranslate, String descriptionTranslate) {
        this.titleTranslate = titleTranslate;
        this.descriptionTranslate = descriptionTranslate;
    }

    public final String getDescriptionTranslate() {
        return this.descriptionTranslate;
    }

    public final String getTitleTranslate() {
        return this.titleTranslate;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MultiTranslateModels)) {
            return false;
        }
        MultiTranslateModels multiTranslateModels = (MultiTranslateModels) object;
        if (!Intrinsics.areEqual(this.titleTranslate, multiTranslateModels.titleTranslate)) {
            return false;
        }
        return Intrinsics.areEqual(this.descriptionTranslate, multiTranslateModels.descriptionTranslate);
    }

    public int hashCode() {
        String title = this.titleTranslate;
        int descriptionHash = 0;
        // A null title adds 0 before the multiply. For example, two null fields hash to 0, and a
        // null title with description "a" hashes to 0*31+97 = 97.
        int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        String description = this.descriptionTranslate;
        if (description != null) {
            descriptionHash = description.hashCode();
        }
        return hashCode + descriptionHash;
    }

    public String toString() {
        return "MultiTranslateModels(titleTranslate=" + this.titleTranslate + ", descriptionTranslate=" + this.descriptionTranslate + ')';
    }
}
