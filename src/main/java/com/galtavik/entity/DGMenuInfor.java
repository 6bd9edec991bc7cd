/*
 * Plain data holder for a menu entry: an id, a menu name, two image strings, the integer oder and
 * a list of PDFs kept as JSON text.
 */
package com.galtavik.entity;

public class DGMenuInfor {
    private String id;
    private String menu;
    private String img;
    private String imgUrl;
    /**
     * Primitive, so it reads 0 when nothing sets it.
     */
    private int oder;
    /**
     * Kept as a raw string rather than a list; DgInfoActivity parses a string extra of the same
     * name into Article objects with Gson.
     */
    private String pdfArray;    //JSON数组文本

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getOder() {
        return oder;
    }

    public void setOder(int oder) {
        this.oder = oder;
    }

    public String getPdfArray() {
        return pdfArray;
    }

    public void setPdfArray(String pdfArray) {
        this.pdfArray = pdfArray;
    }
}
