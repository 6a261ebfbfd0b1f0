/*
 * Maps CTpoetryTitleBean objects to the two-column CTPOETRY_TITLE_BEAN table for greenDAO.
 * bindValues writes id and title into a statement, readEntity reads them back from a cursor, and
 * updateKeyAfterInsert records the generated id, all using the ordinals in Properties. Column n is
 * ordinal n, bind index n+1 and cursor column offset+n, so _id binds at 1 and TITLE at 2.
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
 * DAO for table "CTPOETRY_TITLE_BEAN".
*/
public class CTpoetryTitleBeanDao extends AbstractDao<CTpoetryTitleBean, Long> {

    public static final String TABLENAME = "CTPOETRY_TITLE_BEAN";

    /**
     * Properties of entity CTpoetryTitleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal in each Property is the position that readEntity adds to offset. Id is
         * flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    }


    public CTpoetryTitleBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CTpoetryTitleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, IF NOT EXISTS is added, so creating over an existing table
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CTPOETRY_TITLE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT);"); // 1: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CTPOETRY_TITLE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CTpoetryTitleBean entity) {
        // Null fields are not bound, so clearing first is what makes a null title store NULL
        // rather than an earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CTpoetryTitleBean entity) {
        // Same steps as the DatabaseStatement overload, for Android's own statement type. Change
        // both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A null _id maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CTpoetryTitleBean readEntity(Cursor cursor, int offset) {
        // With offset 4, id comes from column 4 and title from column 5.
        CTpoetryTitleBean entity = new CTpoetryTitleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CTpoetryTitleBean entity, int offset) {
        // Refills an existing object. A NULL title column sets title to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CTpoetryTitleBean entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so a later insertOrReplace of the same
        // object replaces that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CTpoetryTitleBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CTpoetryTitleBean entity) {
        // Needs a non-null entity. A null id means there is no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
