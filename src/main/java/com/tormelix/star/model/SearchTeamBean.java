package com.tormelix.star.model;

/**
 * Same fields as SearchAllBean's SearchGroupListBean except CreateDate, which is an int here and a
 * long there. Copying from that class narrows it to the low 32 bits.
 */
public class SearchTeamBean {

    private int GroupId;
    private String GroupName;
    private String GroupRemark;
    private String LeaderName;
    private String GroupPic;
    /**
     * Reads 0 when unset, the same as a real value of 0.
     */
    private int CreateDate;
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

    public int getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(int createDate) {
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
