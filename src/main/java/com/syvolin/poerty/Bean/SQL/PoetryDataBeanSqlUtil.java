/*
 * Process-wide singleton that opens the database file PoetryDataBean_db through greenDAO and
 * offers bulk writes and reads of poems. initDbHelp must be called before any other method,
 * because it sets the dao field that all three others use. The two search methods catch failures
 * and still return a list.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PoetryDataBeanSqlUtil {
    private static final PoetryDataBeanSqlUtil ourInstance = new PoetryDataBeanSqlUtil();
    private  PoetryDataBeanDao mPoetryDataBeanDao;

    public static PoetryDataBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PoetryDataBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "PoetryDataBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mPoetryDataBeanDao = daoSession.getPoetryDataBeanDao();
    }

    public void addList(List<PoetryDataBean> mPoetryDataBeanList){
        mPoetryDataBeanDao.insertOrReplaceInTx(mPoetryDataBeanList);
    }

    /**
     * 按年级获取
     * @param grade
     * @return
     */
    public List<PoetryDataBean> searchListGrade(String grade) {
        List<PoetryDataBean> list = new ArrayList<>();
        try {
            // Matches the grade column exactly. On any exception, including a null dao, the empty
            // list created above is returned, so callers cannot tell failure from no matches.
            list = mPoetryDataBeanDao.queryBuilder().where(PoetryDataBeanDao.Properties.Grade.eq(grade)).list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            return list;
        }
    }

    /**
     * 获取所有
     * @return
     */
    public List<PoetryDataBean> searchAll() {
        List<PoetryDataBean> list = new ArrayList<>();
        try {
            // Builds an unfiltered query that returns every poem row, or an empty list on failure.
            list = mPoetryDataBeanDao.queryBuilder().build().list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            return list;
        }
    }
}
