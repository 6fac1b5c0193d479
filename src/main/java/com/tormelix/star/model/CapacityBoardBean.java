/*
 * Holds one ranked user's picture path, id, name and a double force value. It does not implement
 * Serializable, unlike the result classes, so Java serialization of it throws
 * NotSerializableException.
 */
package com.tormelix.star.model;

public class CapacityBoardBean {

    private String PicPath;
    private int UserId;
    private String UserName;
    private double ForceValue;

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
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

    public double getForceValue() {
        return ForceValue;
    }

    public void setForceValue(double forceValue) {
        ForceValue = forceValue;
    }
}
