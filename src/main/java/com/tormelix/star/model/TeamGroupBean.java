/*
 * Holds a team record with its own Id, the GroupId and GameId it carries, a leader name, a
 * picture, a user count and a HaveAdd value, each with a plain getter and setter and no checks.
 */
package com.tormelix.star.model;

public class TeamGroupBean {

    /**
     * Id and GroupId are separate ints, and nothing here relates one to the other or checks that
     * either is set.
     */
    private int Id;
    private String TeamName;
    private int GameId;
    private int UserId;
    private int GroupId;
    private int UserCount;
    private String TeamLeaderName;
    private String TeamPic;
    /**
     * HaveAdd is an int, not a boolean, so any integer is stored, and the class gives no meaning
     * to its values.
     */
    private int HaveAdd;

    public String getTeamLeaderName() {
        return TeamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        TeamLeaderName = teamLeaderName;
    }

    public String getTeamPic() {
        return TeamPic;
    }

    public void setTeamPic(String teamPic) {
        TeamPic = teamPic;
    }

    public int getHaveAdd() {
        return HaveAdd;
    }

    public void setHaveAdd(int haveAdd) {
        HaveAdd = haveAdd;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }
}
