/*
 * Central greenDAO schema class for a database file. It knows 24 table DAOs, creates or drops all
 * their tables in one call, and hands out DaoSession objects. Construction registers each DAO
 * class so its config is stored in daoConfigMap, which every new session receives. The nested
 * OpenHelper creates all tables the first time a file is opened. DevOpenHelper, which both SqlUtil
 * classes use, rebuilds the tables when the stored version is lower than SCHEMA_VERSION.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The platform helper stores this value in the file when it is created; raising it sends an
     * existing file through onUpgrade. For example, a file created at version 1 and opened with
     * version 2 calls onUpgrade(db, 1, 2).
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // All tables share the one ifNotExists flag. With false, a table that already exists makes
        // its createTable throw, and the tables after it in the list are not created.
        AuthorBeanDao.createTable(db, ifNotExists);
        CTpoetryBeanDao.createTable(db, ifNotExists);
        CTpoetryTitleBeanDao.createTable(db, ifNotExists);
        ChengYuBeanDao.createTable(db, ifNotExists);
        ChengYuHistoryBeanDao.createTable(db, ifNotExists);
        CommentBeanDao.createTable(db, ifNotExists);
        CommentCommentBeanDao.createTable(db, ifNotExists);
        DayBeanDao.createTable(db, ifNotExists);
        FamousBeanDao.createTable(db, ifNotExists);
        HistoryDayBeanDao.createTable(db, ifNotExists);
        HistoryDetailBeanDao.createTable(db, ifNotExists);
        KnowledgeBeanDao.createTable(db, ifNotExists);
        KnowledgeHistoryBeanDao.createTable(db, ifNotExists);
        NotesBeanDao.createTable(db, ifNotExists);
        PaintBeanDao.createTable(db, ifNotExists);
        PaintHistoryBeanDao.createTable(db, ifNotExists);
        PoetryDataBeanDao.createTable(db, ifNotExists);
        PoetryStudyBeanDao.createTable(db, ifNotExists);
        StoreBeanDao.createTable(db, ifNotExists);
        StudyBeanDao.createTable(db, ifNotExists);
        StudyDayBeanDao.createTable(db, ifNotExists);
        TangBeanDao.createTable(db, ifNotExists);
        WordBeanDao.createTable(db, ifNotExists);
        WordHistoryBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper.onUpgrade calls this with ifExists true, so a table missing from the old
        // file does not stop the rest from being dropped.
        AuthorBeanDao.dropTable(db, ifExists);
        CTpoetryBeanDao.dropTable(db, ifExists);
        CTpoetryTitleBeanDao.dropTable(db, ifExists);
        ChengYuBeanDao.dropTable(db, ifExists);
        ChengYuHistoryBeanDao.dropTable(db, ifExists);
        CommentBeanDao.dropTable(db, ifExists);
        CommentCommentBeanDao.dropTable(db, ifExists);
        DayBeanDao.dropTable(db, ifExists);
        FamousBeanDao.dropTable(db, ifExists);
        HistoryDayBeanDao.dropTable(db, ifExists);
        HistoryDetailBeanDao.dropTable(db, ifExists);
        KnowledgeBeanDao.dropTable(db, ifExists);
        KnowledgeHistoryBeanDao.dropTable(db, ifExists);
        NotesBeanDao.dropTable(db, ifExists);
        PaintBeanDao.dropTable(db, ifExists);
        PaintHistoryBeanDao.dropTable(db, ifExists);
        PoetryDataBeanDao.dropTable(db, ifExists);
        PoetryStudyBeanDao.dropTable(db, ifExists);
        StoreBeanDao.dropTable(db, ifExists);
        StudyBeanDao.dropTable(db, ifExists);
        StudyDayBeanDao.dropTable(db, ifExists);
        TangBeanDao.dropTable(db, ifExists);
        WordBeanDao.dropTable(db, ifExists);
        WordHistoryBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file, creating or upgrading it through the DevOpenHelper
        // callbacks if needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase so the Database constructor
        // does the work.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps the database and schema version; each registerDaoClass call below
        // adds that DAO's table config to daoConfigMap.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AuthorBeanDao.class);
        registerDaoClass(CTpoetryBeanDao.class);
        registerDaoClass(CTpoetryTitleBeanDao.class);
        registerDaoClass(ChengYuBeanDao.class);
        registerDaoClass(ChengYuHistoryBeanDao.class);
        registerDaoClass(CommentBeanDao.class);
        registerDaoClass(CommentCommentBeanDao.class);
        registerDaoClass(DayBeanDao.class);
        registerDaoClass(FamousBeanDao.class);
        registerDaoClass(HistoryDayBeanDao.class);
        registerDaoClass(HistoryDetailBeanDao.class);
        registerDaoClass(KnowledgeBeanDao.class);
        registerDaoClass(KnowledgeHistoryBeanDao.class);
        registerDaoClass(NotesBeanDao.class);
        registerDaoClass(PaintBeanDao.class);
        registerDaoClass(PaintHistoryBeanDao.class);
        registerDaoClass(PoetryDataBeanDao.class);
        registerDaoClass(PoetryStudyBeanDao.class);
        registerDaoClass(StoreBeanDao.class);
        registerDaoClass(StudyBeanDao.class);
        registerDaoClass(StudyDayBeanDao.class);
        registerDaoClass(TangBeanDao.class);
        registerDaoClass(WordBeanDao.class);
        registerDaoClass(WordHistoryBeanDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope keeps one object per key for the life of the session, so
        // repeated loads of the same row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example None to get a new object on every
        // load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION so the platform helper can compare it with the version stored
            // in the file.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new file that has no tables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true and then recreates through onCreate, so every row in all 24
            // tables is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
