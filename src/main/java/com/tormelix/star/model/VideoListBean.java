/*
 * Holds one video of the full-screen feed. All fields are read-only except IsFocus, LikeCount and
 * DoLike, which an item can change in place. The row mirrors VideoArticleListBean but differs in
 * types and names: ArticleId is an int here and text there, and the like flag is DoLike rather
 * than IsDoLike. It also adds ContentType and has no Cover or comment and slide lists.
 */
package com.tormelix.star.model;

import java.io.Serializable;

/**
 * A video in the full-screen video feed. PublishDate is in Unix seconds.
 */
public class VideoListBean implements Serializable {

    private int ArticleId;
    private int ArticleType;
    private int ContentType;
    private String Title;
    private String Content;
    private String VideoUrl;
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
     * Gson fills this from the DoLike key, so renaming the field to IsDoLike to match the other
     * beans would leave it false.
     */
    private boolean DoLike;
    /**
     * CommentCount, SharedCount and ArticleTipCount have no setters here, so they stay as loaded,
     * unlike in VideoArticleListBean.
     */
    private int CommentCount;
    private int SharedCount;
    private int ArticleTipCount;

    public int getArticleId() {
        return ArticleId;
    }

    public int getArticleType() {
        return ArticleType;
    }

    public int getContentType() {
        return ContentType;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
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

    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public boolean isDoLike() {
        return DoLike;
    }

    public void setDoLike(boolean doLike) {
        DoLike = doLike;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getSharedCount() {
        return SharedCount;
    }

    public int getArticleTipCount() {
        return ArticleTipCount;
    }
}
