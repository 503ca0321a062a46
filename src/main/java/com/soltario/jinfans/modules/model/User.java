/*
 * A record of id, username and thumb, where only the username can be read and only the thumb can
 * be set.
 */
package com.soltario.jinfans.modules.model;

/**
 * 用户, stored in the User table.
 */
public class User {

    private int id;
    private String username;
    private String thumb;

    public String getUsername() {
        return username;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
