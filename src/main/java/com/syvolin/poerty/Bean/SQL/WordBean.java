/*
 * Entity for one WORD_BEAN row: a nullable Long id plus three strings, each of which may be null
 * and is then stored as NULL.
 */
package com.syvolin.poerty.Bean.SQL;

public class WordBean {
    /**
     * Null until the entity is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private String word;
    private String phonetic;
    private String detail;

    public WordBean(Long id, String word, String phonetic, String detail) {
        this.id = id;
        this.word = word;
        this.phonetic = phonetic;
        this.detail = detail;
    }

    public WordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPhonetic() {
        return this.phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
