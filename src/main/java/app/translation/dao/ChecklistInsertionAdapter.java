/*
 * Turns a Checklist into an INSERT on checklist_note, binding its four fields to the placeholders
 * of createQuery in the same order.
 */
package app.translation.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import data.model.Checklist;

public final class ChecklistInsertionAdapter extends EntityInsertAdapter<Checklist> {
    
    public ChecklistInsertionAdapter() {
        super();
    }
    
    @Override
    public void bind(SQLiteStatement statement, Checklist entity) {
        // Positions 1 to 4 follow the column list in createQuery; changing one requires changing
        // the other.
        statement.bindLong(1, entity.getCid());
        statement.bindText(2, entity.getTitle());
        statement.bindText(3, entity.getChecklistData());
        statement.bindText(4, entity.getDateTime());
    }
    
    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL when cid is 0, letting SQLite assign the key, while cid 7 is
        // inserted as 7; OR ABORT fails the statement on a constraint conflict.
        return "INSERT OR ABORT INTO `checklist_note` (`cid`,`title`,`checklist_data`,`date_time`) VALUES (nullif(?, 0),?,?,?)";
    }
}
