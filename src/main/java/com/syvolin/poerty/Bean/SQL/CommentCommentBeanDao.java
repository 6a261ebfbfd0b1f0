/*
 * Maps CommentCommentBean objects to the COMMENT_COMMENT_BEAN SQLite table for greenDAO, creating
 * and dropping the table and converting between objects and rows. AbstractDao calls bindValues and
 * then updateKeyAfterInsert on writes, and readEntity on reads. The boolean zan column is the one
 * exception to null handling: it is always bound and always read as a number. Properties,
 * createTable, bindValues and readEntity all share one column order and must change together.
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
 * DAO for table "COMMENT_COMMENT_BEAN".
*/
public class CommentCommentBeanDao extends AbstractDao<CommentCommentBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "COMMENT_COMMENT_BEAN";

    /**
     * Properties of entity CommentCommentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n means cursor column offset+n and bind position n+1. For example, Zan has
         * ordinal 6, so it is read from offset+6 and bound at position 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property Detail = new Property(5, String.class, "detail", false, "DETAIL");
        /**
         * This is the only primitive property, and so the only column declared NOT NULL.
         */
        public final static Property Zan = new Property(6, boolean.class, "zan", false, "ZAN");
        public final static Property ImagePath = new Property(7, String.class, "imagePath", false, "IMAGE_PATH");
    }


    public CommentCommentBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CommentCommentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ZAN is NOT NULL because a boolean has no null state. Because _id is AUTOINCREMENT, an
        // insert that leaves the id unbound gets a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_COMMENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT ," + // 1: key
                "\"TIME\" TEXT ," + // 2: time
                "\"TITLE\" TEXT ," + // 3: title
                "\"AUTHOR\" TEXT ," + // 4: author
                "\"DETAIL\" TEXT ," + // 5: detail
                "\"ZAN\" INTEGER NOT NULL ," + // 6: zan
                "\"IMAGE_PATH\" TEXT);"); // 7: imagePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_COMMENT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentCommentBean entity) {
        // Old bindings are cleared because statements are reused; null text fields and a null id
        // are then left unbound, so they are written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(6, detail);
        }
 
        // Bound every time, as 1 for true and 0 for false, which satisfies the NOT NULL column.
        stmt.bindLong(7, entity.getZan() ? 1L: 0L);
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(8, imagePath);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentCommentBean entity) {
        // Same binding as the DatabaseStatement overload; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(6, detail);
        }
 
        stmt.bindLong(7, entity.getZan() ? 1L: 0L);
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(8, imagePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than a number when the key column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommentCommentBean readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull before reading. Zan is read with getShort and
        // counts as true for any nonzero value, with no null check because the column is NOT NULL.
        CommentCommentBean entity = new CommentCommentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // detail
            cursor.getShort(offset + 6) != 0, // zan
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // imagePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentCommentBean entity, int offset) {
        // Refills an existing object in the same column order and uses the same nonzero test for
        // zan.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setZan(cursor.getShort(offset + 6) != 0);
        entity.setImagePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CommentCommentBean entity, long rowId) {
        // Storing the returned row id means a later insertOrReplace of this object replaces the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommentCommentBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CommentCommentBean entity) {
        // True once an id is set, whether it came from the caller or from updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Every column has a setter, so the base class may write keys and column values into
        // existing objects.
        return true;
    }
    
}
