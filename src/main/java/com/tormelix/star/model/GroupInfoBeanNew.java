/*
 * Holds one group's detail record together with the comments shown for it, as plain mutable values
 * with one getter and one setter per field. The outer class owns a list of nested
 * GroupCommentListBean items. Both types implement Serializable, so an instance and its comment
 * list can pass through Java serialization as long as the list's own implementation is
 * serializable too. No method validates, copies or derives anything: each value reads back as last
 * set, and a field never set keeps the Java default of 0, false or null.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and bytes written before the change
 * then fail to read back with InvalidClassException.
 */
public class GroupInfoBeanNew implements Serializable {

    /**
     * CreateDate is a long while the counts below are ints; the class neither converts it nor says
     * what unit it holds, and it stays 0 when never set.
     */
    private long CreateDate;
    private int GroupId;
    private String GroupName;
    private String GroupPic;
    private String GroupRemark;
    /**
     * GroupSignInCount, GroupStar, SignInRank and UserCount are plain ints with no range check, so
     * a negative or any other value comes back from its getter unchanged.
     */
    private int GroupSignInCount;
    private int GroupStar;
    private int HaveAdd;
    /**
     * HaveAdd and IsCertification are ints while IsSignInToday is a real boolean, so callers test
     * these two by comparing numbers rather than as true or false.
     */
    private int IsCertification;
    private boolean IsSignInToday;
    private String LeaderName;
    private int SignInRank;
    private int UserCount;
    private int GroupStatus;
    /**
     * Null until setGroupCommentList runs. The getter returns this same list object, not a copy,
     * so adding to or clearing the returned list changes what this bean holds and what any other
     * holder of that list sees.
     */
    private List<GroupCommentListBean> GroupCommentList;

    public long getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(long createDate) {
        CreateDate = createDate;
    }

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

    public String getGroupPic() {
        return GroupPic;
    }

    public void setGroupPic(String groupPic) {
        GroupPic = groupPic;
    }

    public String getGroupRemark() {
        return GroupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        GroupRemark = groupRemark;
    }

    public int getGroupSignInCount() {
        return GroupSignInCount;
    }

    public void setGroupSignInCount(int groupSignInCount) {
        GroupSignInCount = groupSignInCount;
    }

    public int getGroupStar() {
        return GroupStar;
    }

    public void setGroupStar(int groupStar) {
        GroupStar = groupStar;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        GroupStatus = groupStatus;
    }

    public int getHaveAdd() {
        return HaveAdd;
    }

    public void setHaveAdd(int haveAdd) {
        HaveAdd = haveAdd;
    }

    public int getIsCertification() {
        return IsCertification;
    }

    public void setIsCertification(int isCertification) {
        IsCertification = isCertification;
    }

    /**
     * The boolean getter keeps the field's own Is prefix after the standard is, giving
     * isIsSignInToday rather than isSignInToday.
     */
    public boolean isIsSignInToday() {
        return IsSignInToday;
    }

    public void setIsSignInToday(boolean isSignInToday) {
        IsSignInToday = isSignInToday;
    }

    public String getLeaderName() {
        return LeaderName;
    }

    public void setLeaderName(String leaderName) {
        LeaderName = leaderName;
    }

    public int getSignInRank() {
        return SignInRank;
    }

    public void setSignInRank(int signInRank) {
        SignInRank = signInRank;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }

    public List<GroupCommentListBean> getGroupCommentList() {
        return GroupCommentList;
    }

    public void setGroupCommentList(List<GroupCommentListBean> groupCommentList) {
        GroupCommentList = groupCommentList;
    }

    /**
     * Static nested, so it can be created without an outer GroupInfoBeanNew instance. It
     * implements Serializable because the outer class serializes GroupCommentList; an element that
     * was not serializable would make writeObject throw NotSerializableException.
     */
    public static class GroupCommentListBean implements Serializable {

        private int CommentCount;
        private String Content;
        private int GameId;
        private String GameName;
        private String GamePic;
        private boolean IsDoLike;
        private int LikeCount;
        private String PageId;
        /**
         * PublishDate is a long; UserId, GameId, CommentCount and LikeCount are ints that stay 0
         * when never set, so 0 cannot be told apart from an absent value.
         */
        private long PublishDate;
        private int UserId;
        private String UserName;
        private String UserPic;
        /**
         * Pic is stored and returned by reference, like GroupCommentList, and is null until setPic
         * runs.
         */
        private List<String> Pic;
        private int IsShowGroup;

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int commentCount) {
            CommentCount = commentCount;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int gameId) {
            GameId = gameId;
        }

        public int getIsShowGroup() {
            return IsShowGroup;
        }

        public void setIsShowGroup(int isShowGroup) {
            IsShowGroup = isShowGroup;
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

        public boolean isIsDoLike() {
            return IsDoLike;
        }

        public void setIsDoLike(boolean isDoLike) {
            IsDoLike = isDoLike;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int likeCount) {
            LikeCount = likeCount;
        }

        public String getPageId() {
            return PageId;
        }

        public void setPageId(String pageId) {
            PageId = pageId;
        }

        public long getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(long publishDate) {
            PublishDate = publishDate;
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

        public String getUserPic() {
            return UserPic;
        }

        public void setUserPic(String userPic) {
            UserPic = userPic;
        }

        public List<String> getPic() {
            return Pic;
        }

        public void setPic(List<String> pic) {
            Pic = pic;
        }
    }
}
