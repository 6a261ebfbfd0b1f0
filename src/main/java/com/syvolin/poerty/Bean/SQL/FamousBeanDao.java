/*
 * Maps FamousBean objects to the three-column FAMOUS_BEAN SQLite table for greenDAO. It creates
 * and drops the table, binds the fields for writes, and builds or refills objects from cursor
 * rows. AbstractDao calls bindValues and then updateKeyAfterInsert on writes, and readEntity on
 * reads. Properties, createTable, bindValues and readEntity share one column order and must change
 * together.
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
 * DAO for table "FAMOUS_BEAN".
*/
public class FamousBeanDao extends AbstractDao<FamousBean, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "FAMOUS_BEAN";

    /**
     * Properties of entity FamousBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n means cursor column offset+n and bind position n+1. For example, Author has
         * ordinal 2, so it is read from offset+2 and bound at position 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Detail = new Property(1, String.class, "detail", false, "DETAIL");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
    }


    public FamousBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FamousBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, creating an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is AUTOINCREMENT, an insert that leaves the id unbound gets a new row id;
        // detail and author may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMOUS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DETAIL\" TEXT ," + // 1: detail
                "\"AUTHOR\" TEXT);"); // 2: author
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMOUS_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FamousBean entity) {
        // Bindings are cleared because statements are reused. A null id, detail or author is then
        // left unbound and written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(2, detail);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FamousBean entity) {
        // Same binding as the DatabaseStatement overload; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(2, detail);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than a number when the key column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FamousBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so SQL NULL becomes a null field; offset is where
        // this entity's columns begin in the row.
        FamousBean entity = new FamousBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // detail
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // author
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamousBean entity, int offset) {
        // Refills an existing object in the same column order, so it can be updated in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDetail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FamousBean entity, long rowId) {
        // Storing the returned row id means a later insertOrReplace of this object replaces the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FamousBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FamousBean entity) {
        // True once an id is set, by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Every column has a setter, so the base class may write into existing objects.
        return true;
    }
    
}
