/*
 * Summarises one game for list display: id, name, banner, picture, remark and a double score, each
 * with a plain getter and setter. It implements Serializable without declaring serialVersionUID,
 * so the JVM derives one from the class shape, and adding or removing a field makes copies
 * serialized earlier fail to read back.
 */
package com.tormelix.star.gameinformation.model;

import java.io.Serializable;

public class GameListBean implements Serializable {
    private int GameId;
    private String GameName;
    private String Banner;
    private String GamePic;
    private String GameRemark;
    private double GameStar;

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int GameId) {
        this.GameId = GameId;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String GameName) {
        this.GameName = GameName;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String Banner) {
        this.Banner = Banner;
    }

    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String GamePic) {
        this.GamePic = GamePic;
    }

    public String getGameRemark() {
        return GameRemark;
    }

    public void setGameRemark(String GameRemark) {
        this.GameRemark = GameRemark;
    }

    public double getGameStar() {
        return GameStar;
    }

    public void setGameStar(double GameStar) {
        this.GameStar = GameStar;
    }
}
