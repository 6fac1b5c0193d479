/*
 * Describes one feed item: its page id, author, game and group, text, publish time, like state,
 * picture list and comment list. Comments use the nested CommentListBean, each with sender and
 * receiver names and pictures and a long date. CommentCount and LikeCount are plain fields kept
 * apart from the lists, so they are not derived from list sizes. Every setter stores its argument
 * as given, including list references.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the Pic strings and the comment entries must be serializable for Java
 * serialization to succeed; String and the nested class both are.
 */
public class DynamicDetailBean implements Serializable {

    /**
     * A String id, so equality checks need equals rather than ==.
     */
    private String PageId;
    private int UserId;
    /**
     * An int, while IsDoLike is a boolean; IsFocus can hold any int, and the meaning of each value
     * is not fixed here.
     */
    private int IsFocus;
    private int GameId;
    private int GroupId;
    private int UserLevel;
    private String UserName;
    private String GroupName;
    private String GameName;
    private String GamePic;
    private String UserPic;
    private String Content;
    /**
     * An int, unlike the long Date in each comment, so it holds at most 2147483647, and a long
     * value would have to be narrowed to fit.
     */
    private int PublishDate;
    private int LikeCount;
    /**
     * There is only one like flag and LikeCount; toggling IsDoLike does not change LikeCount, so a
     * caller updating one must update the other.
     */
    private boolean IsDoLike;
    private int CommentCount;
    /**
     * An ordered list of picture strings; it is null until set, so callers iterating it must
     * handle that.
     */
    private List<String> Pic;
    private List<CommentListBean> CommentList;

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

    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
    }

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

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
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

    public int getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(int publishDate) {
        PublishDate = publishDate;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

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

    public void setPic(List<String> pic) {
        Pic = pic;
    }

    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        CommentList = commentList;
    }

    /**
     * Static nested, with the same fields as ChildPostDetailBean.CommentListBean but a separate
     * type, so entries cannot move between the two lists without copying each field.
     */
    public static class CommentListBean implements Serializable{

        private int UserId;
        private String KKMsg;
        private long Date;
        private int toUserId;
        private String toUserName;
        private String fromUserName;
        private String fromUserPic;
        private String toUserPic;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getKKMsg() {
            return KKMsg;
        }

        /**
         * The parameter shares the field's name, so this. is needed here; setUserId above assigns
         * the field directly because the capitalised field and the lower-case parameter differ.
         */
        public void setKKMsg(String KKMsg) {
            this.KKMsg = KKMsg;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long date) {
            Date = date;
        }

        public int getToUserId() {
            return toUserId;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public String getFromUserPic() {
            return fromUserPic;
        }

        public void setFromUserPic(String fromUserPic) {
            this.fromUserPic = fromUserPic;
        }

        public String getToUserPic() {
            return toUserPic;
        }

        public void setToUserPic(String toUserPic) {
            this.toUserPic = toUserPic;
        }
    }
}
