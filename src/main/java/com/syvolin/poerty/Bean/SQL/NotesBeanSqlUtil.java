/*
 * Holds one shared NotesBean DAO, opened on the NotesBean_db database by initDbHelp, and offers
 * save, delete by title and lookup by title, by grade or of every note. initDbHelp must run before
 * any other call, since the DAO field is null until then.
 */
package com.syvolin.poerty.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NotesBeanSqlUtil {
    private static final NotesBeanSqlUtil ourInstance = new NotesBeanSqlUtil();
    private  NotesBeanDao mNotesBeanDao;

    public static NotesBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NotesBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(context, "NotesBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mNotesBeanDao = daoSession.getNotesBeanDao();
    }

    /**
     * 增加或替换
     * @param notesBean
     */
    public void add(NotesBean notesBean){
        // A note whose id matches a stored row replaces that row; a null id inserts a new row.
        mNotesBeanDao.insertOrReplace(notesBean);
    }

    public void delByID(String title){
        // Titles are not unique, so every note with this exact title is removed, in one
        // transaction.
        List<NotesBean> list = mNotesBeanDao.queryBuilder().where(NotesBeanDao.Properties.Title.eq(title)).list();
        if(list.size()>0){
            mNotesBeanDao.deleteInTx(list);
        }
    }

    /**
     * 按标题查找一条
     * @param title
     * @return
     */
    public NotesBean searchOne(String title){
        List<NotesBean> list = new ArrayList<>();
        try {
            list = mNotesBeanDao.queryBuilder().where(NotesBeanDao.Properties.Title.eq(title)).list();
            if(list != null && list.size() > 0){
                // Several notes can share a title, so the first row the query returns is chosen.
                // Query failures are logged and reported as null, the same as no match.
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
     * 按年级获取
     * @param grade
     * @return
     */
    public List<NotesBean> searchList(String grade) {
        List<NotesBean> list = new ArrayList<>();
        try {
            list = mNotesBeanDao.queryBuilder().where(NotesBeanDao.Properties.Grade.eq(grade)).list();
            if(list == null){
                list = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Returning from finally means a failing query still yields the empty list created at
            // the start, so callers never receive null.
            return list;
        }
    }

    /**
     * 获取所有
     * @return
     */
    public List<NotesBean> searchAll() {
        List<NotesBean> list = new ArrayList<>();
        try {
            // Runs the query with no condition, returning every stored note.
            list = mNotesBeanDao.queryBuilder().build().list();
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
