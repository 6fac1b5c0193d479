/*
 * Describes one followed game by id, name, picture and a numeric type, through plain getters and
 * setters that store values unchanged; it implements Serializable and holds only primitives and
 * Strings, so an instance serializes whole.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class FocusGameBean implements Serializable{
    /**
     * GameId : 100000003
     * GameName : LOL
     * Type : 2
     */

    private int GameId;//":100000001,
    private String GameName;//":"CS:GO",
    private String GamePic;
    private int Type;//":1
    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String gamePic) {
        GamePic = gamePic;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
