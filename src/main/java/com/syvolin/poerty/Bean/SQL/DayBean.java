/*
 * Plain holder for a nullable id, a time string and a type string, set through the full
 * constructor or the setters and read back through the getters, with no other behaviour.
 */
package com.syvolin.poerty.Bean.SQL;

public class DayBean {
    private Long id;
    public String time;
    private String type;

    public DayBean(Long id, String time, String type) {
        this.id = id;
        this.time = time;
        this.type = type;
    }

    public DayBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
