/*
 * Holds one fan row with read-only fields. Gson, as set up for Retrofit replies, matches keys to
 * these exact field names, so a renamed field stays at its default.
 */
package com.tormelix.star.model;

import java.io.Serializable;

/**
 * A fan of a user.
 */
public class UserFansBean implements Serializable {

    /**
     * A number here, while UserLoginBean keeps UserId as text.
     */
    private int UserId;
    private String UserName;
    private String UserPic;
    private int UserLevel;
    /**
     * 0 when the fan is in no team.
     */
    private int GroupId;
    private String GroupName;
    private String Sign;

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getSign() {
        return Sign;
    }
}
