/*
 * Supplies Room's update statement for the translation table and binds a Translation to it:
 * thirteen column values, then the tid again for the WHERE clause. TranslationDaoImpl calls handle
 * on one shared instance for each update, so the row is located by tid and every column is
 * overwritten.
 */
package app.translation.dao;

import data.model.Translation;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class TranslationUpdateAdapter extends EntityDeleteOrUpdateAdapter {

    @Override
    public String createQuery() {
        // SET includes tid itself, writing the same value back; OR ABORT makes a constraint clash
        // fail the statement and raise an error.
        return "UPDATE OR ABORT `translation` SET `tid` = ?,`from_language` = ?,`from_text` = ?,`from_code` = ?,`from_flag` = ?,`from_speek` = ?,`to_lang` = ?,`to_text` = ?,`to_code` = ?,`to_flag` = ?,`to_speak` = ?,`translation_type` = ?,`date` = ? WHERE `tid` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (Translation) entity);
    }

    public void bindEntity(SQLiteStatement statement, Translation entity) {
        // Positions 1 to 13 must match the SET order in createQuery; position 14 picks the row, so
        // a row whose tid changed elsewhere is not found and nothing is updated.
        statement.bindLong(1, (long) entity.getTid());
        statement.bindText(2, entity.getFromLanguage());
        statement.bindText(3, entity.getFromText());
        statement.bindText(4, entity.getFromCode());
        statement.bindLong(5, (long) entity.getFromFlag());
        statement.bindLong(6, (long) entity.getFromSpeak());
        statement.bindText(7, entity.getToLang());
        statement.bindText(8, entity.getToText());
        statement.bindText(9, entity.getToCode());
        statement.bindLong(10, (long) entity.getToFlag());
        statement.bindLong(11, (long) entity.getToSpeak());
        statement.bindLong(12, (long) entity.getTranslationType());
        statement.bindText(13, entity.getDate());
        // WHERE clause key
        statement.bindLong(14, (long) entity.getTid());
    }
}
