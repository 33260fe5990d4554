package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a history list. The fields follow the translation table's columns; the dictionary
 * screens build it with their own argument order and read it under their own names (getters
 * below), and pass it between screens as a Parcelable. Rows with id 0 and kind "Ad" are ad slots.
 */
public final class DetailedItem implements Parcelable {
    public final int id;
    public final String kind;
    public final String primaryText;
    public final String fromCode;
    public final int sourceFlag;
    public final boolean fromSpeak;
    public final String toLang;
    public final String secondaryText;
    public final String toCode;
    public final int targetFlag;
    public final boolean toSpeak;
    public final String date;

    public DetailedItem(int id, String kind, String primaryText, String fromCode, int sourceFlag,
                        boolean fromSpeak, String toLang, String secondaryText, String toCode,
                        int targetFlag, boolean toSpeak, String date) {
        this.id = id;
        this.kind = kind;
        this.primaryText = primaryText;
        this.fromCode = fromCode;
        this.sourceFlag = sourceFlag;
        this.fromSpeak = fromSpeak;
        this.toLang = toLang;
        this.secondaryText = secondaryText;
        this.toCode = toCode;
        this.targetFlag = targetFlag;
        this.toSpeak = toSpeak;
        this.date = date;
    }

    /** The dictionary screens' order: flag, language, word, code, meaning, favourite, phrase, date, ..., id. */
    public DetailedItem(int imageRes, String type, String word, String fromCode, String meaning,
                        boolean favorite, String phrase, String date, String toCode, int targetFlag,
                        boolean toSpeak, int id) {
        this(id, type, word, fromCode, imageRes, favorite, phrase, meaning, toCode, targetFlag, toSpeak, date);
    }

    public String getType() { return kind; }
    public String getTitle() { return primaryText; }
    public String getWord() { return primaryText; }
    public String getSubtitle() { return secondaryText; }
    public String getMeaning() { return secondaryText; }
    public String getPhrase() { return toLang; }
    public int getImageRes() { return sourceFlag; }
    public boolean getFavorite() { return fromSpeak; }
    public String getFromCode() { return fromCode; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(kind);
        out.writeString(primaryText);
        out.writeString(fromCode);
        out.writeInt(sourceFlag);
        out.writeInt(fromSpeak ? 1 : 0);
        out.writeString(toLang);
        out.writeString(secondaryText);
        out.writeString(toCode);
        out.writeInt(targetFlag);
        out.writeInt(toSpeak ? 1 : 0);
        out.writeString(date);
    }

    public static final Creator<DetailedItem> CREATOR = new Creator<DetailedItem>() {
        @Override
        public DetailedItem createFromParcel(Parcel in) {
            return new DetailedItem(in.readInt(), in.readString(), in.readString(), in.readString(),
                    in.readInt(), in.readInt() == 1, in.readString(), in.readString(), in.readString(),
                    in.readInt(), in.readInt() == 1, in.readString());
        }

        @Override
        public DetailedItem[] newArray(int size) {
            return new DetailedItem[size];
        }
    };
}
