/*
 * Holds one post row for the post list, with nested row types for its preview comments and slides.
 * Only IsFocus, LikeCount, IsDoLike, CommentCount, ArticleTipCount and the comment list have
 * setters, so a list item can change those in place; the rest stay as parsed. Nothing ties
 * LikeCount to IsDoLike, so code that toggles a like must set both.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * A video or picture post in the post list, with its first comments and, for a picture post,
 * its slides. PublishDate is in Unix seconds.
 */
public class VideoArticleListBean implements Serializable {

    /**
     * Text here but an int in VideoListBean, so an id passed between the two needs converting.
     */
    private String ArticleId;
    private int ArticleType;
    private String Title;
    private String Content;
    private String Cover;
    private String VideoUrl;
    /**
     * Seconds: multiply by 1000 before comparing with System.currentTimeMillis().
     */
    private long PublishDate;
    private int UserId;
    private String UserName;
    private String UserPic;
    private int Level;
    private int GameId;
    private String GameName;
    private String GameLogo;
    private int GroupId;
    private String GroupName;
    /**
     * 1 when the user follows the author, else 0.
     */
    private int IsFocus;
    private int LikeCount;
    /**
     * The key is IsDoLike here but DoLike in VideoListBean. Because Gson fills by field name, each
     * class must keep its own spelling.
     */
    private boolean IsDoLike;
    private int CommentCount;
    private int SharedCount;
    private int ArticleTipCount;
    /**
     * May be null when the reply lacks the key, so check it before iterating.
     */
    private List<CommentdataListBean> CommentdataList;
    /**
     * Read-only and null when the reply has no such key.
     */
    private List<SlideListBean> SlideList;

    public String getArticleId() {
        return ArticleId;
    }

    public int getArticleType() {
        return ArticleType;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getCover() {
        return Cover;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public long getPublishDate() {
        return PublishDate;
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

    public int getGameId() {
        return GameId;
    }

    public String getGameName() {
        return GameName;
    }

    public String getGameLogo() {
        return GameLogo;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getIsFocus() {
        return IsFocus;
    }

    /**
     * Only changes this object; nothing here sends the change anywhere.
     */
    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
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

    public int getSharedCount() {
        return SharedCount;
    }

    public int getArticleTipCount() {
        return ArticleTipCount;
    }

    public void setArticleTipCount(int articleTipCount) {
        ArticleTipCount = articleTipCount;
    }

    public List<CommentdataListBean> getCommentdataList() {
        return CommentdataList;
    }

    /**
     * Stores the given list reference as it is, without copying it, so later changes to that list
     * show here.
     */
    public void setCommentdataList(List<CommentdataListBean> commentdataList) {
        CommentdataList = commentdataList;
    }

    public List<SlideListBean> getSlideList() {
        return SlideList;
    }

    /**
     * A comment shown under a post. Date is in Unix seconds.
     */
    public static class CommentdataListBean implements Serializable {

        private String UserPic;
        private String UserName;
        private String Msg;
        private long Date;
        private int Level;
        /**
         * Preview comments have no setters, so their likes cannot be changed in place, unlike the
         * post's own LikeCount.
         */
        private int LikeCount;
        private boolean IsDoLike;

        public String getUserPic() {
            return UserPic;
        }

        public String getUserName() {
            return UserName;
        }

        public String getMsg() {
            return Msg;
        }

        public long getDate() {
            return Date;
        }

        public int getLevel() {
            return Level;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public boolean isIsDoLike() {
            return IsDoLike;
        }
    }

    /**
     * One slide of a picture post: a picture and its text, both read-only.
     */
    public static class SlideListBean implements Serializable {

        private String Pic;
        private String Content;

        public String getPic() {
            return Pic;
        }

        public String getContent() {
            return Content;
        }
    }
}
