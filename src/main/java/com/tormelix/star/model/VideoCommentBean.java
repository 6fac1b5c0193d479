/*
 * Holds one first-level comment row, with a nested row type for its replies. Only LikeCount and
 * IsDoLike have setters, so a like can be toggled in place. The two are independent fields and
 * both must be set together.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level comment of a video post, with its first replies. Date is in Unix seconds.
 */
public class VideoCommentBean implements Serializable {

    private String CommentId;
    private int UserId;
    private String UserName;
    private String UserPic;
    private int Level;
    private String Msg;
    private long Date;
    private int LikeCount;
    private boolean IsDoLike;
    /**
     * Taken as parsed from the reply, not computed from ReplayList's size, so the two can differ.
     */
    private int ReplayCount;
    /**
     * Null when the reply has no such key; read-only, so replies cannot be added in place.
     */
    private List<ReplayListBean> ReplayList;

    public String getCommentId() {
        return CommentId;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public int getLevel() {
        return Level;
    }

    public String getMsg() {
        return Msg;
    }

    public long getDate() {
        return Date;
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

    public int getReplayCount() {
        return ReplayCount;
    }

    public List<ReplayListBean> getReplayList() {
        return ReplayList;
    }

    /**
     * A reply under the comment. The From fields describe its writer, and ToUserId with ToUserName
     * names who it answers. The target has no picture or level field.
     */
    public static class ReplayListBean implements Serializable {

        private int FromUserId;
        private String FromUserName;
        private String FromUserPic;
        private int FromLevel;
        private int ToUserId;
        private String ToUserName;
        private String Msg;

        public int getFromUserId() {
            return FromUserId;
        }

        public String getFromUserName() {
            return FromUserName;
        }

        public String getFromUserPic() {
            return FromUserPic;
        }

        public int getFromLevel() {
            return FromLevel;
        }

        public int getToUserId() {
            return ToUserId;
        }

        public String getToUserName() {
            return ToUserName;
        }

        public String getMsg() {
            return Msg;
        }
    }
}
