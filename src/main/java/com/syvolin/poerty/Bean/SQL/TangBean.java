/*
 * Entity with one nullable Long id, which is null before insert.
 */
package com.syvolin.poerty.Bean.SQL;

public class TangBean {
    private Long id;

    public TangBean(Long id) {
        this.id = id;
    }

    public TangBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
