/*
 * Maps WordHistoryBean to the SQLite table WORD_HISTORY_BEAN, whose only column _id is the key,
 * for the greenDAO base class to insert, load, update and delete rows. That column has ordinal 0,
 * cursor offset 0 and bind index 1. An entity inserted with a null id gets an id from SQLite, and
 * updateKeyAfterInsert stores that id back in the entity.
 */
package com.syvolin.poerty.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WORD_HISTORY_BEAN".
*/
public class WordHistoryBeanDao extends AbstractDao<WordHistoryBean, Long> {

    public static final String TABLENAME = "WORD_HISTORY_BEAN";

    /**
     * Properties of entity WordHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, key flag true, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public WordHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WordHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops deleted ids from being reused; ifNotExists decides whether an
        // existing table is skipped or reported as an error.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WordHistoryBean entity) {
        // Clearing is required because the statement is reused; an entity with a null id would
        // otherwise be bound with the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound parameter is NULL, which makes SQLite assign the next row id on insert.
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WordHistoryBean entity) {
        // Same binding as the DatabaseStatement overload; any change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordHistoryBean readEntity(Cursor cursor, int offset) {
        // offset marks this entity's column in the cursor row, 0 for a query on this table alone;
        // a NULL column gives a null id.
        WordHistoryBean entity = new WordHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordHistoryBean entity, long rowId) {
        // The insert's row id equals _id, so the entity now knows the key of its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordHistoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WordHistoryBean entity) {
        // Fails on a null entity, unlike getKey; returns false until an id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
