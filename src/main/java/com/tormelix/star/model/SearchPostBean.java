/*
 * Holds one post search hit: identifiers, a title and type codes, cover and video references, the
 * author's name and picture, a publish value, three counts and a like flag. Every method only
 * reads or writes one field, so nothing is validated, derived or copied, and unset fields stay
 * false, 0 or null. The field list and types match SearchAllBean's nested SearchPageListBean, so
 * the two must change together.
 */
package com.tormelix.star.model;

public class SearchPostBean {

    private int ArticleId;
    private String Title;
    private int GameId;
    private int UserId;
    /**
     * ArticleType and ContentType are raw int codes; the class maps no code to a meaning and
     * accepts any value.
     */
    private int ArticleType;
    private int ContentType;
    private String Cover;
    private int CoverHeight;
    private int CoverWidth;
    private String VideoCover;
    private String VideoUrl;
    /**
     * PublishDate is an int, limited to 2147483647, while the group classes keep CreateDate as a
     * long.
     */
    private int PublishDate;
    private String UserName;
    private String UserPic;
    private int CommentCount;
    private int LikeCount;
    private int ViewCount;
    /**
     * IsDoLike is independent of LikeCount: setting it true does not add 1 to LikeCount, so a
     * caller that flips the flag must update the count itself.
     */
    private boolean IsDoLike;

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

    public int getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(int publishDate) {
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

    public boolean isIsDoLike() {
        return IsDoLike;
    }

    public void setIsDoLike(boolean isDoLike) {
        IsDoLike = isDoLike;
    }
}
