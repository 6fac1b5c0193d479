/*
 * Holds one group's details along with its comments: id, status, picture, name, leader name,
 * remark, creation time, member and sign-in counts, a joined flag and a list of comment entries.
 * Getters return fields as stored, and setters assign values without checks or copies. Both the
 * outer class and its static nested comment class implement Serializable, so a group serializes
 * together with its comments as long as the lists placed in it are serializable too.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class GroupInfoBean implements Serializable{
    /**
     * GroupId : 1000000004
     * GroupCommentList : [{"UserId":3000000024,"Content":"群组评论","PublishDate":1497496741584,"LikeCount":1,"IsDoLike":true,"CommentCount":3}]
     * GroupName : 打飞机
     * GroupRemark : sdfdsaf
     * CreateDate : 1500623816392
     * UserCount : 1
     * GroupSignInCount : 0
     */

    private int GroupId;
    private int GroupStatus;

    private String GroupPic;
    private String GroupName;
    private String LeaderName;
    private String GroupRemark;
    /**
     * CreateDate is a long because the 13-digit sample value does not fit in an int.
     */
    private long CreateDate;
    private int UserCount;
    private int GroupSignInCount;
    /**
     * HaveAdd is an int, not a boolean, so callers test it against a number; a value that was
     * never set reads as 0.
     */
    private int HaveAdd;

    public int getHaveAdd() {
        return HaveAdd;
    }

    public void setHaveAdd(int haveAdd) {
        HaveAdd = haveAdd;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        GroupStatus = groupStatus;
    }

    /**
     * This list stays null until setGroupCommentList is called, and serializing the group throws
     * NotSerializableException if the list implementation given to it is not serializable.
     */
    private List<GroupCommentListBean> GroupCommentList;

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getGroupPic() {
        return GroupPic;
    }

    public void setGroupPic(String groupPic) {
        GroupPic = groupPic;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getLeaderName() {
        return LeaderName;
    }

    public void setLeaderName(String leaderName) {
        LeaderName = leaderName;
    }

    public String getGroupRemark() {
        return GroupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        GroupRemark = groupRemark;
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

    /**
     * Returns the stored list itself, so a caller that modifies it changes this group's comments
     * directly.
     */
    public List<GroupCommentListBean> getGroupCommentList() {
        return GroupCommentList;
    }

    public void setGroupCommentList(List<GroupCommentListBean> groupCommentList) {
        GroupCommentList = groupCommentList;
    }

    /**
     * One comment in the group, holding the author, page id, text, picture links, publish time,
     * like and comment counts, and the current user's like flag.
     */
    public static class GroupCommentListBean implements Serializable {
        /**
         * UserId : 3000000024
         * Content : 群组评论
         * PublishDate : 1497496741584
         * LikeCount : 1
         * IsDoLike : true
         * CommentCount : 3
         */

        private int UserId;
        private String PageId;
        private String UserName;
        private String UserPic;
        private String Content;
        /**
         * Pic holds a list of picture links and stays null until it is set, so callers should
         * handle both a null list and an empty one.
         */
        private List<String> Pic;
        private long PublishDate;
        private int LikeCount;
        private boolean IsDoLike;
        /**
         * LikeCount and IsDoLike are set separately, and setIsDoLike does not change LikeCount, so
         * toggling a like needs both setters.
         */
        private int CommentCount;

        public String getPageId() {
            return PageId;
        }

        public void setPageId(String pageId) {
            PageId = pageId;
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

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public long getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(long publishDate) {
            PublishDate = publishDate;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int likeCount) {
            LikeCount = likeCount;
        }

        /**
         * Named isIsDoLike, so a lookup by accessor name sees the property as isDoLike.
         */
        public boolean isIsDoLike() {
            return IsDoLike;
        }

        public void setIsDoLike(boolean isDoLike) {
            IsDoLike = isDoLike;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int commentCount) {
            CommentCount = commentCount;
        }

        public List<String> getPic() {
            return Pic;
        }

        /**
         * Stores the caller's list reference without copying it, so later edits to that list
         * appear in getPic().
         */
        public void setPic(List<String> pics) {
            Pic = pics;
        }
    }
}
