package app.model;

/**
 * One translation or dictionary entry: both sides' language, text, code and spinner position,
 * the speak flags and the date.
 */
public final class DetailedItem {
    public final int id;
    public final String fromLang;
    public final String fromText;
    public final String fromCode;
    public final int fromPosition;
    public final boolean upDown;
    public final String toLang;
    public final String toText;
    public final String toCode;
    public final int toPosition;
    public final boolean isBlur;
    public final String dateTime;

    public DetailedItem(int id, String fromLang, String fromText, String fromCode, int fromPosition, boolean upDown,
                        String toLang, String toText, String toCode, int toPosition, boolean isBlur, String dateTime) {
        this.id = id;
        this.fromLang = fromLang;
        this.fromText = fromText;
        this.fromCode = fromCode;
        this.fromPosition = fromPosition;
        this.upDown = upDown;
        this.toLang = toLang;
        this.toText = toText;
        this.toCode = toCode;
        this.toPosition = toPosition;
        this.isBlur = isBlur;
        this.dateTime = dateTime;
    }
}
