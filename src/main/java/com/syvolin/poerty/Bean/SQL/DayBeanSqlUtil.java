/*
 * A single shared helper around DayBeanDao for a database file named DayBean_db. It can store,
 * replace, update and delete rows, and find them by exact time, by part of the time, by type, or
 * return all of them. initDbHelp must run before any other method, because mDayBeanDao stays null
 * until then and every other call would throw NullPointerException.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DayBeanSqlUtil {
    private static final DayBeanSqlUtil ourInstance = new DayBeanSqlUtil();
    private  DayBeanDao mDayBeanDao;

    public static DayBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private DayBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        // DevOpenHelper drops and recreates all tables when the schema version changes, so the
        // stored rows are lost at that point.
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "DayBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mDayBeanDao = daoSession.getDayBeanDao();
    }

    /**
     * 增加或替换
     * @param dayBean
     */
    public void add(DayBean dayBean){
        mDayBeanDao.insertOrReplace(dayBean);
    }

    public void addList(List<DayBean> mDayBeanList){
        mDayBeanDao.insertOrReplaceInTx(mDayBeanList);
    }

    /**
     * 更新
     * @param dayBean
     */
    public void update(DayBean dayBean){
        mDayBeanDao.update(dayBean);
    }

    public void delByID(String time){
        // TIME is unique, so the list holds at most one row. An empty result skips the delete.
        List<DayBean> list = mDayBeanDao.queryBuilder().where(DayBeanDao.Properties.Time.eq(time)).list();
        if(list.size()>0){
            mDayBeanDao.deleteInTx(list);
        }
    }

    /**
     * 删除所有
     */
    public void delAll(){
        try {
            QueryBuilder<DayBean> queryBuilder = mDayBeanDao.queryBuilder();
            List<DayBean> list = queryBuilder.build().list();
            mDayBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按时间查找一条
     * @param time
     * @return
     */
    public DayBean searchOne(String time){
        // Returns null both when no row matches and when the query throws. Because of the TIME
        // uniqueness rule, list.get(0) is the only possible match.
        List<DayBean> list = new ArrayList<>();
        try {
            list = mDayBeanDao.queryBuilder().where(DayBeanDao.Properties.Time.eq(time)).list();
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
     * 按类型获取
     * @param type
     * @return
     */
    public List<DayBean> searchList(String type) {
        List<DayBean> list = new ArrayList<>();
        try {
            // If the query fails, the empty list made above is returned, so callers never get null
            // from this method.
            list = mDayBeanDao.queryBuilder().where(DayBeanDao.Properties.Type.eq(type)).list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            return list;
        }
    }

    public List<DayBean> searchListByLike(String text) {
        List<DayBean> list = new ArrayList<>();
        try {
            // The text is wrapped in % on both sides, so "05" matches any time that contains 05
            // anywhere. A % or _ inside the text itself also acts as a wildcard.
            list = mDayBeanDao.queryBuilder().where(DayBeanDao.Properties.Time.like("%"+text+"%")).list();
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
    public List<DayBean> searchAll() {
        // There is no try block here, so a query failure reaches the caller, unlike the search
        // methods above.
        List<DayBean> list = mDayBeanDao.queryBuilder().build().list();
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }
}
