/*
 * Holds one comment on a post together with its replies. The outer class carries the comment's own
 * author, text, like state and timestamp. Each nested ReplayListBean in ReplayList carries one
 * reply, with both a sender and a recipient. Every member is a plain field with a getter and
 * setter, so nothing is validated or derived, and values are exactly what the last setter or
 * deserializer stored. Both classes implement Serializable without declaring a serialVersionUID,
 * so the runtime computes one from the class shape, and adding, removing or retyping a field
 * changes it.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class PostDetailCommentBean implements Serializable {

    /**
     * Stays null until set. The identifier is a String while the user id beside it is an int, so
     * it must be compared with equals rather than ==.
     */
    private String CommentId;
    private int UserId;
    private String UserName;
    private String UserPic;
    private boolean IsDoLike;
    private int LikeCount;
    private String Msg;
    private long Date;
    /**
     * ReplayCount is stored separately from ReplayList and nothing here ties them together, so the
     * count can differ from ReplayList.size().
     */
    private int ReplayCount;
    private List<ReplayListBean> ReplayList;

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String CommentId) {
        this.CommentId = CommentId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public boolean isIsDoLike() {
        return IsDoLike;
    }

    public void setIsDoLike(boolean IsDoLike) {
        this.IsDoLike = IsDoLike;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public long getDate() {
        return Date;
    }

    public void setDate(long Date) {
        this.Date = Date;
    }

    public int getReplayCount() {
        return ReplayCount;
    }

    public void setReplayCount(int ReplayCount) {
        this.ReplayCount = ReplayCount;
    }

    public List<ReplayListBean> getReplayList() {
        return ReplayList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getReplayList.
     */
    public void setReplayList(List<ReplayListBean> ReplayList) {
        this.ReplayList = ReplayList;
    }

    /**
     * Static nested class, so a reply can be created without an outer comment instance. It repeats
     * LikeCount, Msg and Date from the outer class but has no like flag or nested replies of its
     * own.
     */
    public static class ReplayListBean implements Serializable{

        private String ReplayId;
        private int fromUserId;
        private String fromUserName;
        private String fromUserPic;
        private int toUserId;
        private String toUserName;
        private String toUserPic;
        private int LikeCount;
        private String Msg;
        private long Date;

        public String getReplayId() {
            return ReplayId;
        }

        public void setReplayId(String ReplayId) {
            this.ReplayId = ReplayId;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(int fromUserId) {
            this.fromUserId = fromUserId;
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

        public String getToUserPic() {
            return toUserPic;
        }

        public void setToUserPic(String toUserPic) {
            this.toUserPic = toUserPic;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long Date) {
            this.Date = Date;
        }
    }
}
