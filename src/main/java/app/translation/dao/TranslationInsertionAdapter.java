/*
 * Supplies Room's insert statement for the translation table and binds a Translation's fields to
 * its thirteen placeholders in column order. TranslationDaoImpl calls insertAndReturnId on one
 * shared instance for each insert.
 */
package app.translation.dao;

import data.model.Translation;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class TranslationInsertionAdapter extends EntityInsertAdapter {

    @Override
    public String createQuery() {
        // nullif(?, 0) stores a bound tid of 0 as NULL, so new entities built with tid 0 are not
        // kept under key 0; OR ABORT makes a constraint clash fail the statement.
        return "INSERT OR ABORT INTO `translation` (`tid`,`from_language`,`from_text`,`from_code`,`from_flag`,`from_speek`,`to_lang`,`to_text`,`to_code`,`to_flag`,`to_speak`,`translation_type`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException if anything other than a Translation is passed.
        bindEntity(statement, (Translation) entity);
    }


    /**
     * Bind positions must follow the column order in createQuery; swapping two lines would write
     * values into the wrong columns without any error.
     */
    public void bindEntity(SQLiteStatement statement, Translation entity) {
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
    }
}
