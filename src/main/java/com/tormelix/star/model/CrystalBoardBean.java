/*
 * Holds one ranked user's picture path, id, name and two separate double balances, Crystal and
 * LuckyCrystal. These are stored independently, with no total derived from them, and the class is
 * not Serializable.
 */
package com.tormelix.star.model;

public class CrystalBoardBean {

    private String PicPath;
    private int UserId;
    private String UserName;
    /**
     * Both balances are doubles, so fractional amounts fit but sums may pick up binary rounding;
     * for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Crystal;
    private double LuckyCrystal;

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

    public double getCrystal() {
        return Crystal;
    }

    public void setCrystal(double crystal) {
        Crystal = crystal;
    }

    public double getLuckyCrystal() {
        return LuckyCrystal;
    }

    public void setLuckyCrystal(double luckyCrystal) {
        LuckyCrystal = luckyCrystal;
    }
}
