/*
 * Holds one entry of a content feed: the post's id, title, game, author, type codes, cover and
 * video links, publish time, like count and cover size, plus whether the current user liked it.
 * Every field is private, with a plain getter and setter that store or return the value unchanged
 * and check nothing, and there is no constructor beyond the default. It implements Serializable
 * and every field is a primitive or a String, so a whole instance can pass through Java
 * serialization.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class FindModel implements Serializable{
    /**
     * 发布类型（1: 视频 2图片 3：游戏问答 4：约战 5:投票 6:专题）
     */
    public static final int VIDEO = 1;
    public static final int IMAGE = 2;
    public static final int GAME = 3;
    public static final int PK = 4;
    public static final int VOTE = 5;
    public static final int TOPIC = 6;
    private int ArticleId;//":200000232,
    private String Title;//":"LOL ",
    private int GameId;//":100000003,
    private int UserId;//":3000000008,
    private int ArticleType;//":1,
    private String Cover;
    private String VideoCover;
    private String VideoUrl;
    /**
     * Kept as a long because a 13-digit value like the sample does not fit in an int, whose
     * maximum is 2147483647.
     */
    private long PublishDate;//":1496300133314,
    private String UserName;
    private String UserPic;
    private int LikeCount;//":7,
    private int ContentType;//":1
    private int CoverHeight;
    private int CoverWidth;
    private boolean IsDoLike;//是否已点赞，false：没有，true：点赞
    /**
     * An int rather than a boolean, so callers test it against a number; a value that was never
     * set reads as 0.
     */
    private int IsShowGroup;//是否加入群聊
    /**
     * Stored as given with no range check, so a code outside 1 to 6 is kept as it is and matches
     * none of the constants above.
     */
    private int PublishType;//发布类型

    public int getPublishType() {
        return PublishType;
    }

    public int getIsShowGroup() {
        return IsShowGroup;
    }

    public void setPublishType(int publishType) {
        PublishType = publishType;
    }

    public void setIsShowGroup(int isShowGroup) {
        IsShowGroup = isShowGroup;
    }

    /**
     * This accessor pair drops the Is prefix (isDoLike/setDoLike), so code that finds properties
     * by accessor name sees a property called doLike.
     */
    public boolean isDoLike() {
        return IsDoLike;
    }

    public void setDoLike(boolean doLike) {
        IsDoLike = doLike;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getArticleType() {
        return ArticleType;
    }

    public void setArticleType(int articleType) {
        ArticleType = articleType;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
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

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }
}
