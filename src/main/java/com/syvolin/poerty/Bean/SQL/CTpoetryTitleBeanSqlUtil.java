/*
 * Singleton over CTpoetryTitleBeanDao, kept in its own file, CTpoetryTitleBean_db. initDbHelp must
 * run before add, searchOne or searchAll, which otherwise find the DAO field null.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CTpoetryTitleBeanSqlUtil {
    private static final CTpoetryTitleBeanSqlUtil ourInstance = new CTpoetryTitleBeanSqlUtil();
    private  CTpoetryTitleBeanDao mCTpoetryTitleBeanDao;

    public static CTpoetryTitleBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private CTpoetryTitleBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "CTpoetryTitleBean_db", null);
        // Opens or creates the file. DevOpenHelper drops and recreates tables when the schema
        // version changes.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mCTpoetryTitleBeanDao = daoSession.getCTpoetryTitleBeanDao();
    }

    /**
     * 增加或替换
     * @param cTpoetryTitleBean
     */
    public void add(CTpoetryTitleBean cTpoetryTitleBean){
        // A single-row insertOrReplace. A bean with an id already stored overwrites that row, and
        // a null id inserts a new one.
        mCTpoetryTitleBeanDao.insertOrReplace(cTpoetryTitleBean);
    }

    /**
     * 按标题查找一条
     * @param title
     * @return
     */
    public CTpoetryTitleBean searchOne(String title){
        List<CTpoetryTitleBean> list = new ArrayList<>();
        try {
            list = mCTpoetryTitleBeanDao.queryBuilder().where(CTpoetryTitleBeanDao.Properties.Title.eq(title)).list();
            // With duplicate titles, only the first row returned is used. No match or an error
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

    /**
     * 获取所有
     * @return
     */
    public List<CTpoetryTitleBean> searchAll() {
        List<CTpoetryTitleBean> list = new ArrayList<>();
        try {
            list = mCTpoetryTitleBeanDao.queryBuilder().build().list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Returned from finally, so callers always get a list: an empty one when there are no
            // rows or the query fails.
            return list;
        }
    }
}
