/*
 * Plain data holder that carries a single URL string through a getter and setter.
 */
package com.galtavik.entity;

public class Report {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
