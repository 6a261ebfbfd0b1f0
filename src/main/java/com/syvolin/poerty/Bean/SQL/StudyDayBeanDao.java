/*
 * Maps StudyDayBean to the SQLite table STUDY_DAY_BEAN, whose only column _id is the key, for the
 * greenDAO base class to insert, load, update and delete rows. Ordinal 0, cursor offset 0 and bind
 * index 1 all refer to that column. An entity saved with a null id gets a new id from SQLite, and
 * updateKeyAfterInsert copies it into the entity.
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
 * DAO for table "STUDY_DAY_BEAN".
*/
public class StudyDayBeanDao extends AbstractDao<StudyDayBean, Long> {

    public static final String TABLENAME = "STUDY_DAY_BEAN";

    /**
     * Properties of entity StudyDayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, key flag true, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public StudyDayBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StudyDayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT prevents reuse of deleted ids; ifNotExists decides whether an existing
        // table is skipped or raises an error.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_DAY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_DAY_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyDayBean entity) {
        // The statement is reused, so the old id is cleared first; otherwise an entity with a null
        // id would insert with the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving parameter 1 unbound stores NULL, which SQLite replaces with the next row id.
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyDayBean entity) {
        // Must match the DatabaseStatement overload above, binding index for index.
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
    public StudyDayBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's column sits in the cursor row; with offset 2, the id comes
        // from column 2.
        StudyDayBean entity = new StudyDayBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudyDayBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StudyDayBean entity, long rowId) {
        // The insert's row id is the _id value, so the entity now carries the key of its stored
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StudyDayBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StudyDayBean entity) {
        // Throws on a null entity, unlike getKey; true only once an id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
