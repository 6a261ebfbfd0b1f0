/*
 * Row object for CTPOETRY_TITLE_BEAN with just the _id key and a title. CTpoetryTitleBeanSqlUtil
 * finds rows by exact title or lists them all.
 */
package com.syvolin.poerty.Bean.SQL;

public class CTpoetryTitleBean {
    private Long id;
    public String title;

    public CTpoetryTitleBean(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public CTpoetryTitleBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
