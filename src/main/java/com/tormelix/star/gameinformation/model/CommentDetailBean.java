/*
 * Holds one comment's detail as plain mutable data: the author's id, name and picture, the text,
 * like, dislike and reply counters, two viewer flags, an int score, and a list of nested reply
 * entries. Every accessor reads or writes one field directly with no checks, so an int that is
 * never set reads 0, a boolean false and a reference null. The counters and the list are stored on
 * their own, and nothing here keeps CommentCount equal to the size of CommentList.
 */
package com.tormelix.star.gameinformation.model;

import java.util.List;

public class CommentDetailBean {
    private int UserId;
    private String Name;
    private String Pic;
    private String Content;
    private int LikeCount;
    private int DisLikeCount;
    private int CommentCount;
    /**
     * IsDoLike and IsDoDisLike are separate flags, and the class lets both be true at once, so any
     * rule that they exclude each other must be kept by callers.
     */
    private boolean IsDoLike;
    private boolean IsDoDisLike;
    /**
     * GameStar is an int here, while several other beans in this package store GameStar as a
     * double; copying a double score into this field needs an explicit cast, which drops the
     * fraction (4.5 becomes 4).
     */
    private int GameStar;
    private List<CommentListBean> CommentList;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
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

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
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

    public int getGameStar() {
        return GameStar;
    }

    public void setGameStar(int GameStar) {
        this.GameStar = GameStar;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean; it is null until setCommentList is called.
     */
    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentListBean> CommentList) {
        this.CommentList = CommentList;
    }

    /**
     * One reply entry: the sender's id, name and picture, the addressed user's id, name and
     * picture, the message text and an int Date. It is static, so it can be created without an
     * enclosing CommentDetailBean.
     */
    public static class CommentListBean {
        private int UserId;
        private String KKMsg;
        private int Date;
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

        public int getDate() {
            return Date;
        }

        public void setDate(int Date) {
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
