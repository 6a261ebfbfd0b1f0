/*
 * Entity with a single nullable Long id, stored by HistoryDetailBeanDao in the _id column.
 */
package com.syvolin.poerty.Bean.SQL;

public class HistoryDetailBean {
    private Long id;

    public HistoryDetailBean(Long id) {
        this.id = id;
    }

    public HistoryDetailBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
