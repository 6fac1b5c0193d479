/*
 * Holds a team's name, its game id and name, and a user id and name. All values are stored and
 * returned as given; unset ints read as 0 and unset strings as null.
 */
package com.tormelix.star.model;

public class EditTeamGroupInfoBean {

    private String TeamName;
    private int GameId;
    private String GameName;
    private int UserId;
    private String UserName;

    public String getTeamName() {
        return TeamName;
    }

    /**
     * The field and parameter names differ in case, so the field is set without this.
     */
    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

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
}
