/*
 * Keeps one WordBeanDao behind a singleton, opened on the database file WordBean_db by initDbHelp.
 * initDbHelp must be called before addList, because addList uses the DAO field that it sets.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class WordBeanSqlUtil {
    private static final WordBeanSqlUtil ourInstance = new WordBeanSqlUtil();
    private  WordBeanDao mWordBeanDao;

    public static WordBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private WordBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "WordBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mWordBeanDao = daoSession.getWordBeanDao();
    }

    public void addList(List<WordBean> mWordBeanList){
        // Inserts or replaces the whole list in one transaction, so an exception leaves none of
        // the list written.
        mWordBeanDao.insertOrReplaceInTx(mWordBeanList);
    }
}
