/*
 * Provides one shared instance that opens the KnowledgeBean_db database, keeps the KnowledgeBean
 * DAO from a fresh session and bulk-writes knowledge rows; initDbHelp must be called before
 * addList.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class KnowledgeBeanSqlUtil {
    private static final KnowledgeBeanSqlUtil ourInstance = new KnowledgeBeanSqlUtil();
    private  KnowledgeBeanDao mKnowledgeBeanDao;

    public static KnowledgeBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private KnowledgeBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "KnowledgeBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mKnowledgeBeanDao = daoSession.getKnowledgeBeanDao();
    }

    public void addList(List<KnowledgeBean> mKnowledgeBeanList){
        // Writes the list in a single transaction; an entity with an existing primary key replaces
        // that row.
        mKnowledgeBeanDao.insertOrReplaceInTx(mKnowledgeBeanList);
    }
}
