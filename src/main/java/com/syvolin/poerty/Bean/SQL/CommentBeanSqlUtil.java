/*
 * Singleton over the CommentBean_db database file that inserts or replaces comment rows and lists
 * them by exact title. initDbHelp must run before add or searchList, because it sets the DAO they
 * both use.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CommentBeanSqlUtil {
    private static final CommentBeanSqlUtil ourInstance = new CommentBeanSqlUtil();
    private  CommentBeanDao mCommentBeanDao;

    public static CommentBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private CommentBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "CommentBean_db", null);
        // On a new file, DevOpenHelper creates every table DaoMaster lists, not only COMMENT_BEAN.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mCommentBeanDao = daoSession.getCommentBeanDao();
    }

    /**
     * 增加或替换
     * @param commentBean
     */
    public void add(CommentBean commentBean){
        // A bean with an id overwrites the row with that _id. A bean with a null id gets a new
        // row, and its id is then set.
        mCommentBeanDao.insertOrReplace(commentBean);
    }

    /**
     * 按标题获取
     * @param title
     * @return
     */
    public List<CommentBean> searchList(String title) {
        List<CommentBean> list = new ArrayList<>();
        try {
            list = mCommentBeanDao.queryBuilder().where(CommentBeanDao.Properties.Title.eq(title)).list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Because the method returns from finally, any exception, including one from calling
            // before initDbHelp, yields the empty list created at the start.
            return list;
        }
    }
}
