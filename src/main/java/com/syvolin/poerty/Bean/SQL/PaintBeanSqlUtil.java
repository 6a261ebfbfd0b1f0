/*
 * Keeps one process-wide greenDAO access object for painting records. initDbHelp must run first:
 * it opens the writable database file PaintBean_db, builds a master and a session, and stores the
 * session's dao in the field that addList and searchOne then use.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PaintBeanSqlUtil {
    private static final PaintBeanSqlUtil ourInstance = new PaintBeanSqlUtil();
    private  PaintBeanDao mPaintBeanDao;

    public static PaintBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PaintBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "PaintBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mPaintBeanDao = daoSession.getPaintBeanDao();
    }

    public void addList(List<PaintBean> mPaintBeanList){
        mPaintBeanDao.insertOrReplaceInTx(mPaintBeanList);
    }

    /**
     * 按标题查找一条
     * @param title
     * @return
     */
    public PaintBean searchOne(String title){
        List<PaintBean> list = new ArrayList<>();
        try {
            // The title must match exactly, and when several rows share it only the first in query
            // order is returned. Any failure returns null, including the null dao left when
            // initDbHelp has not run, so callers cannot tell an error from no match.
            list = mPaintBeanDao.queryBuilder().where(PaintBeanDao.Properties.Title.eq(title)).list();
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
