/*
 * Describes one post with its author fields, text, publish time, like and dislike counts, the
 * caller's own like and dislike flags, and its comments. The comments are held as a list of the
 * nested CommentListBean, each naming a sender and a receiver by id, name and picture.
 * CommentCount is a separate field from the list, so nothing here keeps it equal to the list size,
 * and the count can report more comments than the list holds. All values are stored and returned
 * as given.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the elements of CommentList must be serializable too for Java serialization of
 * a post to succeed; the nested class implements it, so a list of them can be written.
 */
public class ChildPostDetailBean implements Serializable {

    private int UserId;
    private String UserName;
    private String Pic;
    /**
     * A long, unlike the int fields here, so values above 2147483647 fit.
     */
    private long PublishDate;
    private String UserStatus;
    private String Content;
    private int LikeCount;
    private int DisLikeCount;
    /**
     * IsDoLike and IsDoDisLike are independent booleans; no setter clears one when the other is
     * set, so both may be true at once.
     */
    private boolean IsDoLike;
    private boolean IsDoDisLike;
    private int CommentCount;
    private List<CommentListBean> CommentList;

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public long getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(long PublishDate) {
        this.PublishDate = PublishDate;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String UserStatus) {
        this.UserStatus = UserStatus;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public int getDisLikeCount() {
        return DisLikeCount;
    }

    public void setDisLikeCount(int DisLikeCount) {
        this.DisLikeCount = DisLikeCount;
    }

    public boolean isIsDoLike() {
        return IsDoLike;
    }

    public void setIsDoLike(boolean IsDoLike) {
        this.IsDoLike = IsDoLike;
    }

    public boolean isIsDoDisLike() {
        return IsDoDisLike;
    }

    public void setIsDoDisLike(boolean IsDoDisLike) {
        this.IsDoDisLike = IsDoDisLike;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentListBean> CommentList) {
        this.CommentList = CommentList;
    }

    /**
     * Static, so instances exist without an enclosing post. It is a distinct type from
     * DynamicDetailBean.CommentListBean even though the fields match, so a list of one cannot be
     * assigned to the other.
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

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getKKMsg() {
            return KKMsg;
        }

        public void setKKMsg(String KKMsg) {
            this.KKMsg = KKMsg;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long Date) {
            this.Date = Date;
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
