/*
 * Entity holding only a nullable Long id; a null id means the entity is not stored yet.
 */
package com.syvolin.poerty.Bean.SQL;

public class StudyBean {
    private Long id;

    public StudyBean(Long id) {
        this.id = id;
    }

    public StudyBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
