package app.items;

/**
 * One row of the legacy notes table: body text, font file, text colour, language, date.
 */
public final class HistoryEntry {
    public final int id;
    public final String body;
    public final String font;
    public final int fontColor;
    public final int lang;
    public final String dateTime;

    public HistoryEntry(int id, String body, String font, int fontColor, int lang, String dateTime) {
        this.id = id;
        this.body = body;
        this.font = font;
        this.fontColor = fontColor;
        this.lang = lang;
        this.dateTime = dateTime;
    }
}
