/*
 * Entity for one painting: a nullable Long id, title, detail, image path, author and author
 * detail. PaintBeanDao matches these field for field through the six-argument constructor and the
 * setters.
 */
package com.syvolin.poerty.Bean.SQL;

public class PaintBean {
    private Long id;
    private String title;
    /**
     * detail, imgPath, author and authorDetail are public and can be set directly without the
     * setters, while id and title are reachable only through accessors; PaintBeanDao reads all six
     * through the getters.
     */
    public String detail;
    public String imgPath;
    public String author;
    public String authorDetail;

    public PaintBean(Long id, String title, String detail, String imgPath, String author, String authorDetail) {
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.imgPath = imgPath;
        this.author = author;
        this.authorDetail = authorDetail;
    }

    public PaintBean() {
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

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorDetail() {
        return this.authorDetail;
    }

    public void setAuthorDetail(String authorDetail) {
        this.authorDetail = authorDetail;
    }
}
