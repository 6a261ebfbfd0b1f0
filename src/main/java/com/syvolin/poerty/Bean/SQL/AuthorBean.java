/*
 * Row object for AUTHOR_BEAN as AuthorBeanDao maps it. id is the _id key and stays null until an
 * insert assigns one. author is the column that AuthorBeanSqlUtil.searchOne matches exactly.
 */
package com.syvolin.poerty.Bean.SQL;

public class AuthorBean {
    private Long id;
    private String author;
    public String detail;

    public AuthorBean(Long id, String author, String detail) {
        this.id = id;
        this.author = author;
        this.detail = detail;
    }

    public AuthorBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
