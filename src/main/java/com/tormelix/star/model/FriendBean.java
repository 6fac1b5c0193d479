/*
 * Identifies one friend by user id, name and picture through plain getters and setters; it is
 * Serializable and holds only an int and Strings, so it serializes whole.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class FriendBean implements Serializable {


    /**
     * UserId : 3000000017
     */

    private int UserId;
    private String UserName;
    private String UserPic;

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

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }
}
