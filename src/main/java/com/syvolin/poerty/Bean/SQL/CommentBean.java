/*
 * Plain holder for one row of the COMMENT_BEAN table. CommentBeanDao fills it through the full
 * constructor or the setters when reading rows, and reads it back through the getters when binding
 * values for a write.
 */
package com.syvolin.poerty.Bean.SQL;

public class CommentBean {
    /**
     * Null until the row is inserted; CommentBeanDao.updateKeyAfterInsert then stores the row id
     * that SQLite assigned.
     */
    private Long id;
    private String time;
    /**
     * CommentBeanSqlUtil.searchList matches rows on this value by exact equality.
     */
    private String title;
    private String author;
    private String detail;
    private String imagePath;

    public CommentBean(Long id, String time, String title, String author, String detail, String imagePath) {
        this.id = id;
        this.time = time;
        this.title = title;
        this.author = author;
        this.detail = detail;
        this.imagePath = imagePath;
    }

    public CommentBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
