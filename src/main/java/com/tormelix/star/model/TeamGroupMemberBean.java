/*
 * Holds one group member: a user id, a display name, a picture, two long date values, status and
 * position codes and a position name, each read and written by a plain getter or setter. It has
 * the same eight fields and types as TeamMemberBean, so a change to one must be matched in the
 * other.
 */
package com.tormelix.star.model;

public class TeamGroupMemberBean {

    private int UserId;
    private String UserGroupName;
    private String Pic;
    private long JoinDate;
    /**
     * GroupStatus and GroupPosition are raw int codes. PositionName is a separate string that is
     * not derived from GroupPosition here, so the two can disagree.
     */
    private int GroupStatus;
    private int GroupPosition;
    private long SigninDate;
    private String PositionName;//组位角色

    public long getSigninDate() {
        return SigninDate;
    }

    public void setSigninDate(long signinDate) {
        SigninDate = signinDate;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserGroupName() {
        return UserGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        UserGroupName = userGroupName;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public long getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(long joinDate) {
        JoinDate = joinDate;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        GroupStatus = groupStatus;
    }

    public int getGroupPosition() {
        return GroupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        GroupPosition = groupPosition;
    }
}
