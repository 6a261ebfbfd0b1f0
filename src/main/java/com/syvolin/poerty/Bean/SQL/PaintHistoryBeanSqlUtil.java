package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PaintHistoryBeanSqlUtil {
    private static final PaintHistoryBeanSqlUtil ourInstance = new PaintHistoryBeanSqlUtil();
    private  PaintHistoryBeanDao mPaintHistoryBeanDao;

    public static PaintHistoryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PaintHistoryBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "PaintHistoryBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mPaintHistoryBeanDao = daoSession.getPaintHistoryBeanDao();
    }

    /**
     * 按标题查找一条
     * @param title
     * @return
     */
    public PaintHistoryBean searchOne(String title){
        List<PaintHistoryBean> list = new ArrayList<>();
        try {
            list = mPaintHistoryBeanDao.queryBuilder().where(PaintHistoryBeanDao.Properties.Title.eq(title)).list();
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
