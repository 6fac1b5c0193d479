/*
 * Describes one comment with its author, text, like count, the caller's like flag, time and its
 * replies. Replies are a list of the nested ReplayListBean, where each reply carries sender and
 * receiver id, name and picture, plus its own like count. ReplayCount is kept apart from
 * ReplayList and is not derived from its size.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class CommentReplyDetailBean implements Serializable {

    /**
     * A String, so comparing two ids needs equals; == compares references and can be false for
     * equal text.
     */
    private String CommentId;
    private int UserId;
    private String UserName;
    private String UserPic;
    private String Msg;
    private int LikeCount;
    private boolean IsDoLike;
    /**
     * A long, matching the Date field of each reply, so both can be compared directly.
     */
    private long Date;
    /**
     * Set separately from ReplayList: a count of 12 with a list of 3 entries is allowed, as
     * nothing ties them together.
     */
    private int ReplayCount;
    private List<ReplayListBean> ReplayList;

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String CommentId) {
        this.CommentId = CommentId;
    }

    public long getDate() {
        return Date;
    }

    public void setDate(long Date) {
        this.Date = Date;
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

    public int getReplayCount() {
        return ReplayCount;
    }

    public void setReplayCount(int ReplayCount) {
        this.ReplayCount = ReplayCount;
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

    public List<ReplayListBean> getReplayList() {
        return ReplayList;
    }

    public void setReplayList(List<ReplayListBean> ReplayList) {
        this.ReplayList = ReplayList;
    }

    /**
     * Static nested and Serializable, so a comment with a non-empty ReplayList can be written by
     * Java serialization; if the element class were not serializable, that write would throw
     * NotSerializableException.
     */
    public static class ReplayListBean implements Serializable {

        private String ReplayId;
        private int toUserId;
        private String toUserName;
        private String Msg;
        private int LikeCount;
        private long Date;
        /**
         * Unlike the outer comment, a reply records its sender as fromUserId alongside the
         * receiver's toUserId, so both ends are numeric ids.
         */
        private int fromUserId;
        private String fromUserName;
        private String fromUserPic;
        private String toUserPic;

        public long getDate() {
            return Date;
        }

        public void setDate(long Date) {
            this.Date = Date;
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
    }
}
