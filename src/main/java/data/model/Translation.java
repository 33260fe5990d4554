/*
 * Immutable value for one translation. It holds an int id; the source language, text and code,
 * with two ints fromFlag and fromSpeak; the target language, text and code, with toFlag and
 * toSpeak; an int translationType; and a date string. All thirteen fields feed equals, hashCode
 * and toString in the same declaration order, so instances compare by content. A second
 * constructor defaults the id to 0 when bit 0 of its mask is set and leaves every other field as
 * given.
 */
package data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Translation {

    /**
     * Two translations with different tids are distinct even when every other field matches.
     */
    public final int tid;

    public final String fromLanguage;

    public final String fromText;

    public final String fromCode;

    public final int fromFlag;

    public final int fromSpeak;

    public final String toLang;

    public final String toText;

    public final String toCode;

    public final int toFlag;

    public final int toSpeak;

    public final int translationType;

    public final String date;

    /**
     * Seven strings go to Intrinsics.checkNotNullParameter with snake_case labels; the six int fields take any value
     * unchecked.
     */
    public Translation(int tid, String fromLanguage, String fromText, String fromCode, int fromFlag, int fromSpeak, String toLang, String toText, String toCode, int toFlag, int toSpeak, int translationType, String date) {
        // Checks run in parameter order, so when several arguments are null the exception names
        // the first, from_language.
        Intrinsics.checkNotNullParameter(fromLanguage, "from_language");
        Intrinsics.checkNotNullParameter(fromText, "from_text");
        Intrinsics.checkNotNullParameter(fromCode, "from_code");
        Intrinsics.checkNotNullParameter(toLang, "to_lang");
        Intrinsics.checkNotNullParameter(toText, "to_text");
        Intrinsics.checkNotNullParameter(toCode, "to_code");
        Intrinsics.checkNotNullParameter(date, "date");
        // Fields are assigned only after every check passes, so a null argument never produces a
        // partly filled object.
        this.tid = tid;
        this.fromLanguage = fromLanguage;
        this.fromText = fromText;
        this.fromCode = fromCode;
        this.fromFlag = fromFlag;
        this.fromSpeak = fromSpeak;
        this.toLang = toLang;
        this.toText = toText;
        this.toCode = toCode;
        this.toFlag = toFlag;
        this.toSpeak = toSpeak;
        this.translationType = translationType;
        this.date = date;
    }

    public final String getDate() {
        return date;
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

    public final int getTid() {
        return tid;
    }

    public final String getToCode() {
        return toCode;
    }

    public final int getToFlag() {
        return toFlag;
    }

    public final String getToLang() {
        return toLang;
    }

    public final int getToSpeak() {
        return toSpeak;
    }

    public final String getToText() {
        return toText;
    }

    public final int getTranslationType() {
        return translationType;
    }

    @Override
    public String toString() {
        // Labels use snake_case; fromSpeak appears as from_speek, while toSpeak appears as
        // to_speak.
        return "Translation(tid=" + tid + ", from_language=" + fromLanguage + ", from_text=" + fromText + ", from_code=" + fromCode + ", from_flag=" + fromFlag + ", from_speek=" + fromSpeak + ", to_lang=" + toLang + ", to_text=" + toText + ", to_code=" + toCode + ", to_flag=" + toFlag + ", to_speak=" + toSpeak + ", translation_type=" + translationType + ", date=" + date + ")";
    }

    @Override
    public int hashCode() {
        // Folds thirteen fields with multiplier 31, adding ints directly and strings by
        // String.hashCode. For tid 3 the value is 93 before fromLanguage is added, and overflow
        // wraps.
        return (((((((((((((((((((((((((tid * 31) + fromLanguage.hashCode()) * 31) + fromText.hashCode()) * 31) + fromCode.hashCode()) * 31) + fromFlag) * 31) + fromSpeak) * 31) + toLang.hashCode()) * 31) + toText.hashCode()) * 31) + toCode.hashCode()) * 31) + toFlag) * 31) + toSpeak) * 31) + translationType) * 31) + date.hashCode()));
    }

    @Override
    public boolean equals(Object other) {
        // The identity short-circuit skips all thirteen comparisons when an object is compared
        // with itself.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(other instanceof Translation)) {
            return false;
        }
        Translation translation = (Translation) other;
        // Primitive fields compare with !=, strings through Intrinsics.areEqual, in the same order as hashCode.
        if (tid != translation.tid) {
            return false;
        }
        if (!Intrinsics.areEqual(fromLanguage, translation.fromLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(fromText, translation.fromText)) {
            return false;
        }
        if (!Intrinsics.areEqual(fromCode, translation.fromCode)) {
            return false;
        }
        if (fromFlag != translation.fromFlag) {
            return false;
        }
        if (fromSpeak != translation.fromSpeak) {
            return false;
        }
        if (!Intrinsics.areEqual(toLang, translation.toLang)) {
            return false;
        }
        if (!Intrinsics.areEqual(toText, translation.toText)) {
            return false;
        }
        if (!Intrinsics.areEqual(toCode, translation.toCode)) {
            return false;
        }
        if (toFlag != translation.toFlag) {
            return false;
        }
        if (toSpeak != translation.toSpeak) {
            return false;
        }
        // translationType is compared as a plain int; no value range is enforced anywhere in this
        // class.
        if (translationType != translation.translationType) {
            return false;
        }
        // date is compared last, as plain string equality, so two dates naming the same moment in
        // different formats are unequal.
        if (!Intrinsics.areEqual(date, translation.date)) {
            return false;
        }
        return true;
    }

    // Default-argument constructor: bit 0 of mask selects the default id 0.
    public Translation(int tid, String fromLanguage, String fromText, String fromCode, int fromFlag, int fromSpeak, String toLang, String toText, String toCode, int toFlag, int toSpeak, int translationType, String date, int mask, DefaultConstructorMarker marker) {
        // With mask 1 and tid 42 the id becomes 0; with mask 0 it stays 42. The other twelve
        // arguments pass through unchanged.
        this((mask & 1) != 0 ? 0 : tid, fromLanguage, fromText, fromCode, fromFlag, fromSpeak, toLang, toText, toCode, toFlag, toSpeak, translationType, date);
    }

}
