/*
 * Holds one evaluation entry as plain mutable state: game fields, author fields, a star value, a
 * publish time, like and comment counters, a page id, text and a user status. Each accessor reads
 * or writes exactly one field, with no checks or conversion. Unset strings therefore read as null,
 * numbers as 0 and the flag as false.
 */
package com.tormelix.star.model;

public class MyEvaluateBean {
    private String GameName;
    private int GameId;
    private String GameBanner;
    private int UserId;
    private String UserName;
    private String UserPic;
    /**
     * The star value is stored as given, with no range check, so a caller that needs a bounded
     * rating must enforce it itself.
     */
    private int GameStar;
    /**
     * Kept as a long, unlike the int Date fields in several sibling beans, so values past the int
     * range fit without loss.
     */
    private long PublishDate;
    private boolean IsLike;
    /**
     * Independent of IsLike: setIsLike does not change this count, and negative values are kept as
     * given.
     */
    private int LikeCount;
    private int CommentCount;
    private String PageId;
    private String Content;
    private String UserStatus;

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        UserStatus = userStatus;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getGameBanner() {
        return GameBanner;
    }

    public void setGameBanner(String gameBanner) {
        GameBanner = gameBanner;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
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

    public int getGameStar() {
        return GameStar;
    }

    public void setGameStar(int gameStar) {
        GameStar = gameStar;
    }

    public long getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(long publishDate) {
        PublishDate = publishDate;
    }

    /**
     * Because the field name already starts with Is, the boolean getter is isIsLike; JavaBeans
     * introspection pairs it with setIsLike as a property named isLike.
     */
    public boolean isIsLike() {
        return IsLike;
    }

    public void setIsLike(boolean isLike) {
        IsLike = isLike;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public String getPageId() {
        return PageId;
    }

    public void setPageId(String pageId) {
        PageId = pageId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
