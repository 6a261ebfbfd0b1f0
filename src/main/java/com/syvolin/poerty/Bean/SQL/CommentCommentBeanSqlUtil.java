/*
 * Singleton over the CommentCommentBean_db file that inserts or replaces rows, fetches the first
 * row for a key and lists all rows for a time. Its file name differs from the one
 * CommentBeanSqlUtil uses, so the two use separate database files. initDbHelp must run first,
 * because it sets the DAO every other method uses.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CommentCommentBeanSqlUtil {
    private static final CommentCommentBeanSqlUtil ourInstance = new CommentCommentBeanSqlUtil();
    private  CommentCommentBeanDao mCommentCommentBeanDao;

    public static CommentCommentBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private CommentCommentBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "CommentCommentBean_db", null);
        // A new file gets every table DaoMaster lists, not only COMMENT_COMMENT_BEAN.
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mCommentCommentBeanDao = daoSession.getCommentCommentBeanDao();
    }

    /**
     * 增加或替换
     * @param commentCommentBean
     */
    public void add(CommentCommentBean commentCommentBean){
        // Rows are matched on _id: a bean with an id replaces that row, and a bean with a null id
        // is inserted and given one.
        mCommentCommentBeanDao.insertOrReplace(commentCommentBean);
    }

    /**
     * 按key查找一条
     * @param key
     * @return
     */
    public CommentCommentBean searchOne(String key){
        List<CommentCommentBean> list = new ArrayList<>();
        try {
            // When several rows share the key, the first one listed is returned; the query
            // requests no order.
            list = mCommentCommentBeanDao.queryBuilder().where(CommentCommentBeanDao.Properties.Key.eq(key)).list();
            if(list != null && list.size() > 0){
                return list.get(0);
            }else {
                return null;
            }
        } catch (Exception e) {
            // A failure, such as calling before initDbHelp, is printed and reported as null, the
            // same result as no match.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按时间获取
     * @param time
     * @return
     */
    public List<CommentCommentBean> searchList(String time) {
        List<CommentCommentBean> list = new ArrayList<>();
        try {
            list = mCommentCommentBeanDao.queryBuilder().where(CommentCommentBeanDao.Properties.Time.eq(time)).list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Returning from finally turns any exception into the empty list created before the
            // query.
            return list;
        }
    }
}
