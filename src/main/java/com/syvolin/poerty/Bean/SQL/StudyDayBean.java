/*
 * Entity with a single nullable Long id; the id stays null until the entity is inserted.
 */
package com.syvolin.poerty.Bean.SQL;

public class StudyDayBean {
    private Long id;

    public StudyDayBean(Long id) {
        this.id = id;
    }

    public StudyDayBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
