/*
 * Holds a game shown within a group: ids, a show-type code, a name, image references, a remark and
 * a float rating. It adds a toString that lists every field.
 */
package com.tormelix.star.model;

public class TeamGameBean {

    private int GameId;
    private int GroupId;
    private int GroupShowType;
    private String GameName;
    private String Banner;
    private String GamePic;
    private String GameRemark;
    /**
     * GameStar is a float here, while the search game classes use double, so a rating such as 4.7
     * is held only to float precision, about seven significant digits.
     */
    private float GameStar;

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public int getGroupShowType() {
        return GroupShowType;
    }

    public void setGroupShowType(int groupShowType) {
        GroupShowType = groupShowType;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String gamePic) {
        GamePic = gamePic;
    }

    public String getGameRemark() {
        return GameRemark;
    }

    public void setGameRemark(String gameRemark) {
        GameRemark = gameRemark;
    }

    public float getGameStar() {
        return GameStar;
    }

    public void setGameStar(float gameStar) {
        GameStar = gameStar;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation and quotes string fields in single quotes, so a
        // null string prints as 'null'. With GameId 3, GameName "X" and the rest unset, it gives
        // TeamGameBean{GameId=3, GroupId=0, GroupShowType=0, GameName='X', Banner='null',
        // GamePic='null', GameRemark='null', GameStar=0.0}.
        return "TeamGameBean{" +
                "GameId=" + GameId +
                ", GroupId=" + GroupId +
                ", GroupShowType=" + GroupShowType +
                ", GameName='" + GameName + '\'' +
                ", Banner='" + Banner + '\'' +
                ", GamePic='" + GamePic + '\'' +
                ", GameRemark='" + GameRemark + '\'' +
                ", GameStar=" + GameStar +
                '}';
    }
}
