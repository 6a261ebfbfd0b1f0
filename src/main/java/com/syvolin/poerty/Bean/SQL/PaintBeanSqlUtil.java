package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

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
}
