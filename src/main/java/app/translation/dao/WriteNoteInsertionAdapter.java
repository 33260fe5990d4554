/*
 * Supplies the INSERT statement and parameter binding that WriteNoteDaoImpl uses to add a
 * WriteNote row to write_note, writing twelve fields in the column order the statement lists.
 */
package app.translation.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import data.model.WriteNote;
import kotlin.jvm.internal.Intrinsics;

public final class WriteNoteInsertionAdapter extends EntityInsertAdapter<WriteNote> {
    @Override
    public void bind(SQLiteStatement dbStatement, WriteNote writeNote) {
        Intrinsics.checkNotNullParameter(dbStatement, "statement");
        Intrinsics.checkNotNullParameter(writeNote, "entity");
        // Positions 1 to 12 follow the column list in createQuery; int fields are widened to long
        // for bindLong, and position 1 feeds the nullif that turns id 0 into NULL.
        dbStatement.bindLong(1, (long) writeNote.getId());
        dbStatement.bindText(2, writeNote.getTitle());
        dbStatement.bindText(3, writeNote.getNote());
        dbStatement.bindLong(4, (long) writeNote.getStyleUnderline());
        dbStatement.bindLong(5, (long) writeNote.getAlignment());
        dbStatement.bindLong(6, (long) writeNote.getFontColor());
        dbStatement.bindLong(7, (long) writeNote.getBackgroundColor());
        dbStatement.bindLong(8, (long) writeNote.getFontSize());
        dbStatement.bindText(9, writeNote.getFontFamily());
        dbStatement.bindText(10, writeNote.getDatetime());
        dbStatement.bindLong(11, (long) writeNote.getNoteType());
        dbStatement.bindText(12, writeNote.getNoteChecklist());
    }

    /**
     * OR ABORT makes a constraint conflict, such as a non-zero id that already exists, fail the
     * statement with an error instead of replacing the existing row.
     */
    @Override
    public String createQuery() {
        // nullif(?, 0) lets an id of 0 fall back to an auto-generated row id
        return "INSERT OR ABORT INTO `write_note` (`id`,`title`,`note`,`styleUnderline`,`alignment`,`fontcolor`,`backgroundcolor`,`fontsize`,`fontfamily`,`datetime`,`notetype`,`notechecklist`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }
}
