/*
 * Holds one new-fan entry with a title, an int date, a user id, a user name and a picture path,
 * and implements Serializable. Each accessor reads or writes one field directly.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class NewFansBean implements Serializable{
    private String Title;
    /**
     * An int, so only values within the int range fit; MyReceiveLikeBean and MyScoreBean use long
     * for their top-level dates.
     */
    private int Date;
    private int UserId;
    private String UserName;
    private String PicPath;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getDate() {
        return Date;
    }

    public void setDate(int date) {
        Date = date;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }
}
