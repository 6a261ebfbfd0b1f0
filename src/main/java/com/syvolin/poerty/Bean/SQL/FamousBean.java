/*
 * Plain holder for one row of the FAMOUS_BEAN table: an id plus detail and author text.
 * FamousBeanDao reads and fills it through the constructor, getters and setters.
 */
package com.syvolin.poerty.Bean.SQL;

public class FamousBean {
    /**
     * Null until FamousBeanDao.updateKeyAfterInsert stores the row id that SQLite assigned.
     */
    private Long id;
    private String detail;
    private String author;

    public FamousBean(Long id, String detail, String author) {
        this.id = id;
        this.detail = detail;
        this.author = author;
    }

    public FamousBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
