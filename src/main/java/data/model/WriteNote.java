/*
 * Immutable value for a written note. It holds an int id, title and body text, five style ints
 * (styleUnderline, alignment, fontColor, backgroundColor, fontSize), a font family name, a
 * date-time string, an int noteType and a noteChecklist string. All twelve fields feed equals and
 * hashCode in declaration order, so notes compare by full content, and toString prints each one. A
 * mask constructor can set the id to 0.
 */
package data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WriteNote {

    public final int id;

    public final String title;

    public final String note;

    /**
     * styleUnderline and the other style ints take any int; nothing here limits their range.
     */
    public final int styleUnderline;

    public final int alignment;

    public final int fontColor;

    public final int backgroundColor;

    public final int fontSize;

    public final String fontFamily;

    public final String datetime;

    public final int noteType;

    public final String noteChecklist;

    /**
     * Five strings go to Intrinsics.checkNotNullParameter with lowercase labels; the seven int fields, including colours and
     * font size, take any value unchecked.
     */
    public WriteNote(int id, String title, String note, int styleUnderline, int alignment, int fontColor, int backgroundColor, int fontSize, String fontFamily, String datetime, int noteType, String noteChecklist) {
        // Checks run in parameter order, so when several arguments are null the one reported is
        // the first, title.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(fontFamily, "fontfamily");
        Intrinsics.checkNotNullParameter(datetime, "datetime");
        Intrinsics.checkNotNullParameter(noteChecklist, "notechecklist");
        // Assignment starts only after all five checks pass, so no partly filled note is ever
        // returned.
        this.id = id;
        this.title = title;
        this.note = note;
        this.styleUnderline = styleUnderline;
        this.alignment = alignment;
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.datetime = datetime;
        this.noteType = noteType;
        this.noteChecklist = noteChecklist;
    }

    public final int getAlignment() {
        return alignment;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final String getDatetime() {
        return datetime;
    }

    public final int getFontColor() {
        return fontColor;
    }

    public final String getFontFamily() {
        return fontFamily;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final int getId() {
        return id;
    }

    public final String getNote() {
        return note;
    }

    public final String getNoteChecklist() {
        return noteChecklist;
    }

    public final int getNoteType() {
        return noteType;
    }

    public final int getStyleUnderline() {
        return styleUnderline;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Labels mix camelCase styleUnderline with lowercase names such as fontcolor, matching the
        // labels passed to Intrinsics.checkNotNullParameter.
        return "WriteNote(id=" + id + ", title=" + title + ", note=" + note + ", styleUnderline=" + styleUnderline + ", alignment=" + alignment + ", fontcolor=" + fontColor + ", backgroundcolor=" + backgroundColor + ", fontsize=" + fontSize + ", fontfamily=" + fontFamily + ", datetime=" + datetime + ", notetype=" + noteType + ", notechecklist=" + noteChecklist + ")";
    }

    @Override
    public int hashCode() {
        // Folds the twelve fields with multiplier 31, adding ints directly and strings by
        // String.hashCode. For id 4 the value is 124 before title is added, and overflow wraps.
        return (((((((((((((((((((((id * 31) + title.hashCode()) * 31) + note.hashCode()) * 31) + styleUnderline) * 31) + alignment) * 31) + fontColor) * 31) + backgroundColor) * 31) + fontSize) * 31) + fontFamily.hashCode()) * 31) + datetime.hashCode()) * 31) + noteType) * 31) + noteChecklist.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The identity short-circuit skips the twelve field comparisons when a note is compared
        // with itself.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof WriteNote)) {
            return false;
        }
        WriteNote that = (WriteNote) other;
        // Fields compare in hashCode order and return at the first mismatch, so notes that differ
        // only in fontSize or noteType are unequal.
        if (id != that.id) {
            return false;
        }
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(note, that.note)) {
            return false;
        }
        if (styleUnderline != that.styleUnderline) {
            return false;
        }
        if (alignment != that.alignment) {
            return false;
        }
        if (fontColor != that.fontColor) {
            return false;
        }
        if (backgroundColor != that.backgroundColor) {
            return false;
        }
        if (fontSize != that.fontSize) {
            return false;
        }
        if (!Intrinsics.areEqual(fontFamily, that.fontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(datetime, that.datetime)) {
            return false;
        }
        if (noteType != that.noteType) {
            return false;
        }
        // noteChecklist is compared last by Intrinsics.areEqual, which acts as String.equals for
        // the non-null values the constructor guarantees.
        if (!Intrinsics.areEqual(noteChecklist, that.noteChecklist)) {
            return false;
        }
        return true;
    }

    // Default-argument constructor: bit 0 of mask selects the default id 0.
    public WriteNote(int id, String title, String note, int styleUnderline, int alignment, int fontColor, int backgroundColor, int fontSize, String fontFamily, String datetime, int noteType, String noteChecklist, int mask, DefaultConstructorMarker marker) {
        // With mask 1 and id 5 the id becomes 0; with mask 0 it stays 5. The other eleven
        // arguments pass through unchanged.
        this((mask & 1) != 0 ? 0 : id, title, note, styleUnderline, alignment, fontColor, backgroundColor, fontSize, fontFamily, datetime, noteType, noteChecklist);
    }

}
