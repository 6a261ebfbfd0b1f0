/*
 * Entity holding only the _id key. A null id leaves the insert to assign one.
 */
package com.syvolin.poerty.Bean.SQL;

public class ChengYuHistoryBean {
    private Long id;

    public ChengYuHistoryBean(Long id) {
        this.id = id;
    }

    public ChengYuHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
