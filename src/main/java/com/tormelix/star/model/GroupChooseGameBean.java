/*
 * Names one game that a group can choose, by id, name and picture path, through plain getters and
 * setters that store values unchanged; it is not Serializable.
 */
package com.tormelix.star.model;

public class GroupChooseGameBean {
    /**
     * GameId : 100000009
     * GameName : 表情达意
     * GamePic : 文件图片路径
     */

    private int GameId;
    private String GameName;
    private String GamePic;

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String gamePic) {
        GamePic = gamePic;
    }
}
