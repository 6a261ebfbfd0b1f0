/*
 * Row object for CTPOETRY_BEAN as CTpoetryBeanDao maps it. id is the _id key and stays null until
 * an insert assigns one. title is the column that CTpoetryBeanSqlUtil matches, so several rows may
 * share a title.
 */
package com.syvolin.poerty.Bean.SQL;

public class CTpoetryBean {
    private Long id;
    private String detail;
    private String title;

    public CTpoetryBean(Long id, String detail, String title) {
        this.id = id;
        this.detail = detail;
        this.title = title;
    }

    public CTpoetryBean() {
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
