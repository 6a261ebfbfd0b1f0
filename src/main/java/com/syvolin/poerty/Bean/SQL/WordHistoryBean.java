/*
 * Entity with a single nullable Long id; a null id means not yet stored.
 */
package com.syvolin.poerty.Bean.SQL;

public class WordHistoryBean {
    private Long id;

    public WordHistoryBean(Long id) {
        this.id = id;
    }

    public WordHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
