/*
 * Row object for CHENG_YU_BEAN as ChengYuBeanDao maps it, with title, pinyin and detail stored as
 * separate TEXT columns. id is the _id key. Leaving it null lets an insert assign one, while a set
 * id makes insertOrReplace overwrite that row.
 */
package com.syvolin.poerty.Bean.SQL;

public class ChengYuBean {
    private Long id;
    private String title;
    private String pinyin;
    private String detail;

    public ChengYuBean(Long id, String title, String pinyin, String detail) {
        this.id = id;
        this.title = title;
        this.pinyin = pinyin;
        this.detail = detail;
    }

    public ChengYuBean() {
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

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
