/*
 * Plain data holder that wraps only a username string, with its getter and setter.
 */
package com.galtavik.entity;

public class Sign {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
