/*
 * Holds one entry of a post list: page content fields, author details, game details, counters, a
 * video link and a pinned flag, each as a plain field with a getter and setter. Nothing is derived
 * or checked, and unlike the detail and comment beans it does not implement Serializable.
 */
package com.tormelix.star.model;

public class PostListBean {

    /**
     * IsTop and PageType are ints, so their meaning depends on the numeric values stored; an unset
     * bean reads 0 for both.
     */
    private int IsTop;
    private int PageType;
    /**
     * Id is a String while UserId and GameId are ints, so the three cannot be compared directly
     * and Id must be compared with equals.
     */
    private String Id;
    private String PageBanner;
    private String PageTitle;
    private String PageContent;
    private String UserName;
    private String UserStatus;
    private int ViewCount;
    private int UserId;
    private String UserPic;
    private String Sign;
    /**
     * PublishDate is a long, so it holds values past the 2147483647 limit of the int dates used in
     * other beans.
     */
    private long PublishDate;
    private int GameId;
    private String GameName;
    private String GamePic;
    private int LikeCount;
    private int CommentCount;
    private String VideoUrl;

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int IsTop) {
        this.IsTop = IsTop;
    }

    public int getPageType() {
        return PageType;
    }

    public void setPageType(int PageType) {
        this.PageType = PageType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPageBanner() {
        return PageBanner;
    }

    public void setPageBanner(String PageBanner) {
        this.PageBanner = PageBanner;
    }

    public String getPageTitle() {
        return PageTitle;
    }

    public void setPageTitle(String PageTitle) {
        this.PageTitle = PageTitle;
    }

    public String getPageContent() {
        return PageContent;
    }

    public void setPageContent(String PageContent) {
        this.PageContent = PageContent;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String UserStatus) {
        this.UserStatus = UserStatus;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public long getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(long PublishDate) {
        this.PublishDate = PublishDate;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int GameId) {
        this.GameId = GameId;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String GameName) {
        this.GameName = GameName;
    }

    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String GamePic) {
        this.GamePic = GamePic;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    /**
     * Declared here between the accessors rather than with the other fields, and given a lowercase
     * name unlike the rest. It defaults to false and is exposed through isIsLike and setIsLike, so
     * bean introspection names the property isLike.
     */
    private boolean isLike;

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean like) {
        isLike = like;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }
}
