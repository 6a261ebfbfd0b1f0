/*
 * Entity holding only a nullable Long id, which HistoryDayBeanDao maps to the _id column.
 */
package com.syvolin.poerty.Bean.SQL;

public class HistoryDayBean {
    private Long id;

    public HistoryDayBean(Long id) {
        this.id = id;
    }

    public HistoryDayBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
