/*
 * Keeps one StoreBeanDao behind a process-wide singleton and uses it to save, find and delete
 * StoreBean rows in the database file StoreBean_db. initDbHelp must run first because it sets the
 * DAO field. Before then, add and delByID throw a NullPointerException, while searchOne and
 * searchAll catch the failure and return null or an empty list.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class StoreBeanSqlUtil {
    private static final StoreBeanSqlUtil ourInstance = new StoreBeanSqlUtil();
    private  StoreBeanDao mStoreBeanDao;

    public static StoreBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private StoreBeanSqlUtil() {
    }

    /**
     * Each call opens the database again and replaces the DAO held in the field.
     */
    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "StoreBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mStoreBeanDao = daoSession.getStoreBeanDao();
    }

    /**
     * 增加或替换
     * @param storeBean
     */
    public void add(StoreBean storeBean){
        // An entity with a null id becomes a new row and receives its id; an entity whose id
        // already exists replaces that row.
        mStoreBeanDao.insertOrReplace(storeBean);
    }

    public void delByID(String title){
        // Titles are not unique in the table, so every matching row is deleted, all in one
        // transaction; when nothing matches, nothing is deleted.
        List<StoreBean> list = mStoreBeanDao.queryBuilder().where(StoreBeanDao.Properties.Title.eq(title)).list();
        if(list.size()>0){
            mStoreBeanDao.deleteInTx(list);
        }
    }

    /**
     * 按标题查找一条
     * @param title
     * @return
     */
    public StoreBean searchOne(String title){
        List<StoreBean> list = new ArrayList<>();
        try {
            list = mStoreBeanDao.queryBuilder().where(StoreBeanDao.Properties.Title.eq(title)).list();
            if(list != null && list.size() > 0){
                // When several rows share the title, only the first in query order is returned; no
                // match, or any exception, gives null.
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
    public List<StoreBean> searchAll() {
        List<StoreBean> list = new ArrayList<>();
        try {
            list = mStoreBeanDao.queryBuilder().build().list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Returning from finally discards the caught exception, so the caller always gets a
            // non-null list, which is empty on failure.
            return list;
        }
    }
}
