/*
 * Holds one game search hit as five plain fields with getters and setters and no logic. It has the
 * same fields and types as SearchAllBean's nested SearchGameListBean, and GameId is kept as a
 * String rather than as a number.
 */
package com.tormelix.star.model;

public class SearchGameBean {

    private String GameId;
    private String Logo;
    private String GameName;
    private double GameStar;
    private String GameRemark;

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String gameId) {
        GameId = gameId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public double getGameStar() {
        return GameStar;
    }

    public void setGameStar(double gameStar) {
        GameStar = gameStar;
    }

    public String getGameRemark() {
        return GameRemark;
    }

    public void setGameRemark(String gameRemark) {
        GameRemark = gameRemark;
    }
}
