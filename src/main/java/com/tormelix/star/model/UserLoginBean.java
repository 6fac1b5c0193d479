package com.tormelix.star.model;

import java.io.Serializable;

/**
 * The signed-in user, as returned by register and login and kept by SpUtils.
 * UserId and UserKey go with almost every request.
 */
public class UserLoginBean implements Serializable {

    private String UserId;
    private String UserKey;
    private String LoginName;
    private String UserName;
    private String PicPath;
    private String InviteCode;
    /**
     * Invitations left out of 10.
     */
    private int AvailableCount;

    public String getUserId() {
        return UserId;
    }

    public String getUserKey() {
        return UserKey;
    }

    public String getLoginName() {
        return LoginName;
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

    public String getInviteCode() {
        return InviteCode;
    }

    public int getAvailableCount() {
        return AvailableCount;
    }
}
