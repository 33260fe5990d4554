/*
 * Describes one language option: id, flag int, language code, English and native names, plus a
 * mutable selection flag. Equality and hashCode cover all six fields, so two otherwise identical
 * entries differ when only one is selected.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLanguage {
    public final int id;
    /**
     * Changed through setSelected and part of equals and hashCode. Selecting an entry held in a
     * HashSet or used as a HashMap key changes its hash.
     */
    public boolean isSelected;
    public final int flag;
    public final String languageCode;
    public final String englishName;
    public final String nativeName;

    public SelectLanguage(int id, int flag, String languageCode, String englishName, String nativeName, boolean isSelected) {
        // All three strings are checked for null, so hashCode can call hashCode on each without a
        // null guard.
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(englishName, "englishName");
        Intrinsics.checkNotNullParameter(nativeName, "nativeName");
        this.id = id;
        this.flag = flag;
        this.languageCode = languageCode;
        this.englishName = englishName;
        this.nativeName = nativeName;
        this.isSelected = isSelected;
    }

    public final String getEnglishName() {
        return this.englishName;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    public final String getNativeName() {
        return this.nativeName;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SelectLanguage)) {
            return false;
        }
        SelectLanguage selectLanguage = (SelectLanguage) object;
        // Compares the int id and flag first, then the three strings, then the selection flag.
        if (this.id != selectLanguage.id) {
            return false;
        }
        if (this.flag != selectLanguage.flag) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageCode, selectLanguage.languageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.englishName, selectLanguage.englishName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nativeName, selectLanguage.nativeName)) {
            return false;
        }
        return this.isSelected == selectLanguage.isSelected;
    }

    public int hashCode() {
        // Boolean.hashCode contributes 1231 for true and 1237 for false. The same entry hashes
        // differently, by 6, before and after selection.
        return (((((((((this.id * 31) + this.flag) * 31) + this.languageCode.hashCode()) * 31) + this.englishName.hashCode()) * 31) + this.nativeName.hashCode()) * 31) + Boolean.hashCode(this.isSelected);
    }

    public String toString() {
        return "SelectLanguage(id=" + this.id + ", flag=" + this.flag + ", languageCode=" + this.languageCode + ", englishName=" + this.englishName + ", nativeName=" + this.nativeName + ", isSelected=" + this.isSelected + ')';
    }
}
