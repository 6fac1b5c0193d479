/*
 * Holds one group search hit as eight plain fields, read and written through getters and setters
 * with no checks. CreateDate is a long while the id and both counts are ints, so only CreateDate
 * can hold values beyond 2147483647.
 */
package com.tormelix.star.model;

/**
 * Same fields as SearchAllBean's SearchGroupListBean.
 */
public class SearchTeamBean {

    private int GroupId;
    private String GroupName;
    private String GroupRemark;
    private String LeaderName;
    private String GroupPic;
    private long CreateDate;
    /**
     * UserCount and GroupSignInCount are stored independently. Nothing here keeps the sign-in
     * count at or below the user count, or resets either one.
     */
    private int UserCount;
    private int GroupSignInCount;

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupRemark() {
        return GroupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        GroupRemark = groupRemark;
    }

    public String getLeaderName() {
        return LeaderName;
    }

    public void setLeaderName(String leaderName) {
        LeaderName = leaderName;
    }

    public String getGroupPic() {
        return GroupPic;
    }

    public void setGroupPic(String groupPic) {
        GroupPic = groupPic;
    }

    public long getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(long createDate) {
        CreateDate = createDate;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }

    public int getGroupSignInCount() {
        return GroupSignInCount;
    }

    public void setGroupSignInCount(int groupSignInCount) {
        GroupSignInCount = groupSignInCount;
    }
}
