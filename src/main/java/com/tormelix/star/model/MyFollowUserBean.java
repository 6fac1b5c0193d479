/*
 * Describes one followed user: id, name, level, a group name and id, a sign text and a picture.
 * Each getter returns its field unchanged and each setter overwrites it without validation.
 */
package com.tormelix.star.model;

public class MyFollowUserBean {
    private int UserId;
    private String UserName;
    private int UserLevel;
    private String GroupName;
    /**
     * GroupId and GroupName are stored separately, so setting one never updates the other; keeping
     * them in step is the caller's job.
     */
    private int GroupId;
    private String Sign;
    private String UserPic;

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

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }
}
