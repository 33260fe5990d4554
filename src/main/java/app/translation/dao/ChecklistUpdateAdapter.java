/*
 * Rewrites a checklist_note row from a Checklist, binding its fields into an UPDATE that matches
 * the row by cid.
 */
package app.translation.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import data.model.Checklist;

public final class ChecklistUpdateAdapter extends EntityDeleteOrUpdateAdapter<Checklist> {
    
    public ChecklistUpdateAdapter() {
        super();
    }
    
    @Override
    public void bind(SQLiteStatement statement, Checklist entity) {
        // Positions 1 to 4 fill the SET list in the column order of createQuery.
        statement.bindLong(1, entity.getCid());
        statement.bindText(2, entity.getTitle());
        statement.bindText(3, entity.getChecklistData());
        statement.bindText(4, entity.getDateTime());
        // cid is bound again for the WHERE clause, so an entity with cid 5 updates the row whose
        // cid is 5 and keeps cid at 5.
        statement.bindLong(5, entity.getCid());
    }
    
    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of skipping the row.
        return "UPDATE OR ABORT `checklist_note` SET `cid` = ?,`title` = ?,`checklist_data` = ?,`date_time` = ? WHERE `cid` = ?";
    }
}
