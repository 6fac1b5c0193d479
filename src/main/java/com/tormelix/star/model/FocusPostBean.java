/*
 * Holds one post in a followed feed: ids, title, type codes, cover and video links, publish time,
 * author name and picture, counts of comments, likes and views, and the current user's like flag.
 * The accessors return and store fields unchanged with no validation, so unset counts read as 0
 * and cannot be told apart from a real zero. It is Serializable and has only primitive and String
 * fields, so a whole instance passes through Java serialization.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class FocusPostBean implements Serializable {
    /**
     * ArticleId : 200000033
     * Title : CS标题
     * GameId : 100000001
     * UserId : 3000000037
     * ArticleType : 1
     * ContentType : 1
     * CoverHeight : 1920
     * CoverWidth : 1080
     * PublishDate : 1496292970068
     * CommentCount : 0
     * LikeCount : 3
     * ViewCount : 206
     */
    private int ArticleId;//":200000232,
    private String Title;//":"LOL ",
    private int GameId;//":100000003,
    /**
     * UserId is a long here, so values past the int maximum of 2147483647, such as the sample
     * 3000000037, are held exactly.
     */
    private long UserId;//":3000000008,
    private int ArticleType;//":1,
    private String Cover;
    private String VideoCover;
    private String VideoUrl;
    /**
     * A long, because the 13-digit sample value is outside the int range.
     */
    private long PublishDate;//":1496300133314,
    private String UserName;
    private String UserPic;
    /**
     * The three counters are independent ints; nothing here keeps them consistent with each other
     * or stops a setter from making one negative.
     */
    private int CommentCount;//":0,
    private int LikeCount;//":1,
    private int ViewCount;//":267
    private int ContentType;//":1
    private int CoverHeight;
    private int CoverWidth;
    /**
     * This flag's accessors keep the Is prefix (isIsDoLike/setIsDoLike), so a lookup by accessor
     * name sees the property as isDoLike.
     */
    private boolean IsDoLike;

    public boolean isIsDoLike() {
        return IsDoLike;
    }

    public void setIsDoLike(boolean IsDoLike) {
        this.IsDoLike = IsDoLike;
    }

    public int getArticleId() {
        return ArticleId;
    }

    public void setArticleId(int articleId) {
        ArticleId = articleId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public int getArticleType() {
        return ArticleType;
    }

    public void setArticleType(int articleType) {
        ArticleType = articleType;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public int getCoverHeight() {
        return CoverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        CoverHeight = coverHeight;
    }

    public int getCoverWidth() {
        return CoverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        CoverWidth = coverWidth;
    }

    public String getVideoCover() {
        return VideoCover;
    }

    public void setVideoCover(String videoCover) {
        VideoCover = videoCover;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public long getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(long publishDate) {
        PublishDate = publishDate;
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

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

}
