/*
 * Entity consisting of one nullable Long id, persisted in the _id column by
 * KnowledgeHistoryBeanDao.
 */
package com.syvolin.poerty.Bean.SQL;

public class KnowledgeHistoryBean {
    private Long id;

    public KnowledgeHistoryBean(Long id) {
        this.id = id;
    }

    public KnowledgeHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
