/*
 * Keeps one eagerly created shared instance that opens the FamousBean_db database and writes lists
 * of FamousBean rows through the DAO taken from a new session.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class FamousBeanSqlUtil {
    private static final FamousBeanSqlUtil ourInstance = new FamousBeanSqlUtil();
    private  FamousBeanDao mFamousBeanDao;

    public static FamousBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private FamousBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "FamousBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mFamousBeanDao = daoSession.getFamousBeanDao();
    }

    /**
     * Needs initDbHelp first, as the DAO field is null until then; the list is written in one
     * transaction, replacing any row whose primary key already exists.
     */
    public void addList(List<FamousBean> mFamousBeanList){
        mFamousBeanDao.insertOrReplaceInTx(mFamousBeanList);
    }
}
