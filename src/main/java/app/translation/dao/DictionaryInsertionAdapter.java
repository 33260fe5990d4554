/*
 * Turns a Dictionary into an INSERT on the dictionary table, binding its eight fields, in order,
 * to the placeholders of createQuery.
 */
package app.translation.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import data.model.Dictionary;

public final class DictionaryInsertionAdapter extends EntityInsertAdapter<Dictionary> {
    
    public DictionaryInsertionAdapter() {
        super();
    }
    
    @Override
    public void bind(SQLiteStatement statement, Dictionary entity) {
        // Positions 1 to 8 follow the column list in createQuery; changing one requires changing
        // the other.
        statement.bindLong(1, entity.getDid());
        statement.bindText(2, entity.getFromLanguage());
        statement.bindText(3, entity.getFromText());
        statement.bindText(4, entity.getFromCode());
        statement.bindLong(5, entity.getFromFlag());
        // Fills the from_speek column from getFromSpeak.
        statement.bindLong(6, entity.getFromSpeak());
        statement.bindText(7, entity.getToText());
        statement.bindText(8, entity.getDate());
    }
    
    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL when did is 0, letting SQLite assign the key, while did 12 is
        // inserted as 12; OR ABORT fails the statement on a constraint conflict.
        return "INSERT OR ABORT INTO `dictionary` (`did`,`from_language`,`from_text`,`from_code`,`from_flag`,`from_speek`,`to_text`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }
}
