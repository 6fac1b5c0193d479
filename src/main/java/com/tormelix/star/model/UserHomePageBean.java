/*
 * Holds the header of one user's home page, read-only except IsFocus. IsFocus is the only field
 * with a setter, so the follow state can change in place while every count stays as loaded.
 */
package com.tormelix.star.model;

import java.io.Serializable;

/**
 * Header of a user's home page.
 */
public class UserHomePageBean implements Serializable {

    private int UserId;
    private String UserName;
    private String UserPic;
    /**
     * Named Level here but UserLevel in UserFansBean and UserLevelBean, so the key differs between
     * these replies.
     */
    private int Level;
    private String Sign;
    /**
     * 0 when the user is in no team.
     */
    private int GroupId;
    private String GroupName;
    /**
     * Neither count has a setter, so changing IsFocus leaves FansCount unchanged.
     */
    private int FocusCount;
    private int FansCount;
    /**
     * 1 when the signed-in user follows this user, else 0.
     */
    private int IsFocus;

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public int getLevel() {
        return Level;
    }

    public String getSign() {
        return Sign;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getFocusCount() {
        return FocusCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
    }
}
