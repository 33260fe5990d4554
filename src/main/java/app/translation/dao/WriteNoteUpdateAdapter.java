/*
 * Supplies the UPDATE statement and binding used by WriteNoteDaoImpl.updateNote, rewriting every
 * column of the write_note row whose id equals the entity's id.
 */
package app.translation.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import data.model.WriteNote;
import kotlin.jvm.internal.Intrinsics;

public final class WriteNoteUpdateAdapter extends EntityDeleteOrUpdateAdapter<WriteNote> {
    @Override
    public void bind(SQLiteStatement dbStatement, WriteNote writeNote) {
        Intrinsics.checkNotNullParameter(dbStatement, "statement");
        Intrinsics.checkNotNullParameter(writeNote, "entity");
        // Positions 1 to 12 fill the SET list in column order; since position 1 and the WHERE
        // value are the same id, the row's key is set to itself and never changes.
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
        // id again for the WHERE clause
        dbStatement.bindLong(13, (long) writeNote.getId());
    }

    @Override
    public String createQuery() {
        // OR ABORT stops the statement on a constraint violation; when no row has the given id
        // nothing is written and the update reports 0 rows.
        return "UPDATE OR ABORT `write_note` SET `id` = ?,`title` = ?,`note` = ?,`styleUnderline` = ?,`alignment` = ?,`fontcolor` = ?,`backgroundcolor` = ?,`fontsize` = ?,`fontfamily` = ?,`datetime` = ?,`notetype` = ?,`notechecklist` = ? WHERE `id` = ?";
    }
}
