/*
 * Immutable value for a dictionary entry: an int id, a source language name, source text and code,
 * two unconstrained ints fromFlag and fromSpeak, target text and a date string. Unlike
 * Translation, it stores no target language or code. All eight fields take part in equals,
 * hashCode and toString, and a mask constructor can default the id to 0.
 */
package data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Dictionary {

    public final int did;

    public final String fromLanguage;

    public final String fromText;

    public final String fromCode;

    public final int fromFlag;

    public final int fromSpeak;

    public final String toText;

    public final String date;

    /**
     * Five strings are null-checked in order, and the first null throws with its snake_case label;
     * the three ints accept any value.
     */
    public Dictionary(int did, String fromLanguage, String fromText, String fromCode, int fromFlag, int fromSpeak, String toText, String date) {
        Intrinsics.checkNotNullParameter(fromLanguage, "from_language");
        Intrinsics.checkNotNullParameter(fromText, "from_text");
        Intrinsics.checkNotNullParameter(fromCode, "from_code");
        Intrinsics.checkNotNullParameter(toText, "to_text");
        Intrinsics.checkNotNullParameter(date, "date");
        this.did = did;
        this.fromLanguage = fromLanguage;
        this.fromText = fromText;
        this.fromCode = fromCode;
        this.fromFlag = fromFlag;
        this.fromSpeak = fromSpeak;
        this.toText = toText;
        this.date = date;
    }

    public final String getDate() {
        return date;
    }

    public final int getDid() {
        return did;
    }

    public final String getFromCode() {
        return fromCode;
    }

    public final int getFromFlag() {
        return fromFlag;
    }

    public final String getFromLanguage() {
        return fromLanguage;
    }

    public final int getFromSpeak() {
        return fromSpeak;
    }

    public final String getFromText() {
        return fromText;
    }

    public final String getToText() {
        return toText;
    }

    @Override
    public String toString() {
        // fromSpeak is printed under the label from_speek, so text matching this output must use
        // that spelling.
        return "Dictionary(did=" + did + ", from_language=" + fromLanguage + ", from_text=" + fromText + ", from_code=" + fromCode + ", from_flag=" + fromFlag + ", from_speek=" + fromSpeak + ", to_text=" + toText + ", date=" + date + ")";
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order with multiplier 31, adding ints directly and
        // strings by String.hashCode. For did 1 the value is 31 before fromLanguage is added, and
        // overflow wraps.
        return (((((((((((((did * 31) + fromLanguage.hashCode()) * 31) + fromText.hashCode()) * 31) + fromCode.hashCode()) * 31) + fromFlag) * 31) + fromSpeak) * 31) + toText.hashCode()) * 31) + date.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dictionary)) {
            return false;
        }
        Dictionary dictionary = (Dictionary) other;
        // Fields compare in hashCode order, and the first mismatch returns false;
        // Intrinsics.areEqual on strings also treats two nulls as equal.
        if (did != dictionary.did) {
            return false;
        }
        if (!Intrinsics.areEqual(fromLanguage, dictionary.fromLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(fromText, dictionary.fromText)) {
            return false;
        }
        if (!Intrinsics.areEqual(fromCode, dictionary.fromCode)) {
            return false;
        }
        if (fromFlag != dictionary.fromFlag) {
            return false;
        }
        if (fromSpeak != dictionary.fromSpeak) {
            return false;
        }
        if (!Intrinsics.areEqual(toText, dictionary.toText)) {
            return false;
        }
        if (!Intrinsics.areEqual(date, dictionary.date)) {
            return false;
        }
        return true;
    }

    // Default-argument constructor: bit 0 of mask selects the default id 0.
    public Dictionary(int did, String fromLanguage, String fromText, String fromCode, int fromFlag, int fromSpeak, String toText, String date, int mask, DefaultConstructorMarker marker) {
        // With mask 1 and did 9 the id becomes 0; with mask 0 it stays 9.
        this((mask & 1) != 0 ? 0 : did, fromLanguage, fromText, fromCode, fromFlag, fromSpeak, toText, date);
    }

}
