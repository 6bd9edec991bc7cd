package com.galtavik.entity;

/**
 * Plain data holder for one news item: title, image URL, link URL and time string, which
 * ZiXunAdapter binds row by row.
 */
public class Zixun {
    private String title;
    private String img;
    private String url;
    /**
     * Shown exactly as received; nothing parses or reformats it.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
