/*
 * Singleton over AuthorBeanDao, kept in its own file, AuthorBean_db. Call initDbHelp before
 * addList or searchOne, or the DAO field is still null.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AuthorBeanSqlUtil {
    private static final AuthorBeanSqlUtil ourInstance = new AuthorBeanSqlUtil();
    private  AuthorBeanDao mAuthorBeanDao;

    public static AuthorBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AuthorBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "AuthorBean_db", null);
        // Opens or creates the file. greenDAO's DevOpenHelper drops and recreates all tables when
        // the schema version changes.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mAuthorBeanDao = daoSession.getAuthorBeanDao();
    }

    public void addList(List<AuthorBean> mAuthorBeanList){
        // Runs as one transaction. An existing id replaces its row, and a null id adds a new one.
        mAuthorBeanDao.insertOrReplaceInTx(mAuthorBeanList);
    }

    /**
     * 按作者查找一条
     * @param author
     * @return
     */
    public AuthorBean searchOne(String author){
        List<AuthorBean> list = new ArrayList<>();
        try {
            list = mAuthorBeanDao.queryBuilder().where(AuthorBeanDao.Properties.Author.eq(author)).list();
            // Several rows with the same author yield only the first. No match or a failed query
            // gives null.
            if(list != null && list.size() > 0){
                return list.get(0);
            }else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
