/*
 * Holds a position name paired with a user id and user name, each a plain field with a getter and
 * setter and no checks; unset strings read null and the id reads 0.
 */
package com.tormelix.star.model;

public class PropagandaBean {

    private String PositionName;
    private int UserId;
    private String UserName;

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String PositionName) {
        this.PositionName = PositionName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
