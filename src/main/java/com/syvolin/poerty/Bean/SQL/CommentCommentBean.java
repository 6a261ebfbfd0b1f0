/*
 * Plain holder for one row of COMMENT_COMMENT_BEAN, with a Long key, nullable text fields and a
 * primitive zan flag. CommentCommentBeanDao reads and fills it through the constructor, getters
 * and setters.
 */
package com.syvolin.poerty.Bean.SQL;

public class CommentCommentBean {
    /**
     * Null until inserted; CommentCommentBeanDao.updateKeyAfterInsert then stores the row id that
     * SQLite assigned.
     */
    private Long id;
    /**
     * CommentCommentBeanSqlUtil.searchOne matches on this by exact equality and returns only the
     * first matching row.
     */
    private String key;
    /**
     * CommentCommentBeanSqlUtil.searchList matches on this by exact equality.
     */
    public String time;
    private String title;
    private String author;
    private String detail;
    /**
     * Being primitive, it can never be null and defaults to false in the no-argument constructor;
     * it is stored as 1 or 0.
     */
    private boolean zan;
    private String imagePath;

    public CommentCommentBean(Long id, String key, String time, String title, String author, String detail, boolean zan, String imagePath) {
        this.id = id;
        this.key = key;
        this.time = time;
        this.title = title;
        this.author = author;
        this.detail = detail;
        this.zan = zan;
        this.imagePath = imagePath;
    }

    public CommentCommentBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean getZan() {
        return this.zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
