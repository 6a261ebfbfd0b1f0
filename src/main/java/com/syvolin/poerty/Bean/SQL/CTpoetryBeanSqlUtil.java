/*
 * Singleton over CTpoetryBeanDao, kept in its own file, CTpoetryBean_db. initDbHelp must run
 * first, or addList and searchList meet a null DAO field.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CTpoetryBeanSqlUtil {
    private static final CTpoetryBeanSqlUtil ourInstance = new CTpoetryBeanSqlUtil();
    private  CTpoetryBeanDao mCTpoetryBeanDao;

    public static CTpoetryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private CTpoetryBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "CTpoetryBean_db", null);
        // Opens or creates the file. DevOpenHelper drops and recreates tables when the schema
        // version changes.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mCTpoetryBeanDao = daoSession.getCTpoetryBeanDao();
    }

    public void addList(List<CTpoetryBean> mCTpoetryBeanList){
        // Writes the whole list in one transaction. A matching id replaces its row.
        mCTpoetryBeanDao.insertOrReplaceInTx(mCTpoetryBeanList);
    }

    /**
     * 按标题获取
     * @param title
     * @return
     */
    public List<CTpoetryBean> searchList(String title) {
        List<CTpoetryBean> list = new ArrayList<>();
        try {
            list = mCTpoetryBeanDao.queryBuilder().where(CTpoetryBeanDao.Properties.Title.eq(title)).list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Returning from finally means this never throws and never returns null. A failed
            // query leaves the empty list built before the try.
            return list;
        }
    }
}
