/*
 * Plain data holder for an image URL and a link URL; HomeFragment decodes server lists of this
 * type and hands them to its grid adapter.
 */
package com.galtavik.entity;

public class Banners {
    private String imgurl;
    private String url;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
