/*
 * Entity holding only a nullable id, stored as one row of POETRY_STUDY_BEAN by PoetryStudyBeanDao.
 */
package com.syvolin.poerty.Bean.SQL;

public class PoetryStudyBean {
    private Long id;

    public PoetryStudyBean(Long id) {
        this.id = id;
    }

    public PoetryStudyBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
