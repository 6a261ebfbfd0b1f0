/*
 * Entity for one note: a nullable Long id plus title, grade, type and detail strings, all
 * nullable, read and written by NotesBeanDao in that order.
 */
package com.syvolin.poerty.Bean.SQL;

public class NotesBean {
    private Long id;
    private String title;
    /**
     * grade is public while its siblings are private, so it can be changed directly as well as
     * through setGrade; NotesBeanSqlUtil.searchList filters notes on this value.
     */
    public String grade;
    private String type;
    private String detail;

    public NotesBean(Long id, String title, String grade, String type, String detail) {
        this.id = id;
        this.title = title;
        this.grade = grade;
        this.type = type;
        this.detail = detail;
    }

    public NotesBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGrade() {
        return this.grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
