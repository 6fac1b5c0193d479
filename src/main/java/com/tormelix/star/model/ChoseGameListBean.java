/*
 * Holds one selectable game's id, cover, name and a focus marker. Values pass through unchecked,
 * and IsFocus is an int rather than a boolean, so any int value can be stored.
 */
package com.tormelix.star.model;

public class ChoseGameListBean {

    private int GameId;
    private String GameCover;
    private String GameName;
    private int IsFocus;

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getGameCover() {
        return GameCover;
    }

    public void setGameCover(String gameCover) {
        GameCover = gameCover;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
    }
}
