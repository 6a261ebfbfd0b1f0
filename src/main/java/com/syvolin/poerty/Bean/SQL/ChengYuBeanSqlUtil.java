/*
 * Singleton over ChengYuBeanDao, kept in its own file, ChengYuBean_db. initDbHelp opens it and
 * must run before addList, which otherwise meets a null DAO field.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ChengYuBeanSqlUtil {
    private static final ChengYuBeanSqlUtil ourInstance = new ChengYuBeanSqlUtil();
    private  ChengYuBeanDao mChengYuBeanDao;

    public static ChengYuBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ChengYuBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "ChengYuBean_db", null);
        // DevOpenHelper drops and recreates tables when the schema version changes.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mChengYuBeanDao = daoSession.getChengYuBeanDao();
    }

    public void addList(List<ChengYuBean> mChengYuBeanList){
        // Stores the whole list in one transaction, replacing rows whose id already exists.
        mChengYuBeanDao.insertOrReplaceInTx(mChengYuBeanList);
    }
}
