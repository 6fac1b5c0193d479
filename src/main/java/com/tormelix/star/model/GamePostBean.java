/*
 * Bundles a game's rating with its posts: an overall star score, a list of per-star user counts
 * and a list of user articles. The outer class and its two static nested classes are plain
 * holders: their getters return fields as stored, and their setters assign values without copying
 * or checking them. The nested classes are static, so they can be created without an outer
 * instance. None of the three classes implements Serializable.
 */
package com.tormelix.star.model;

import java.util.List;

public class GamePostBean {

    /**
     * GameStar : 2.8
     * GameStarList : [{"FiveStarUserCount":0,"FourStarUserCount":0,"ThreeStarUserCount":0,"TwoStarUserCount":0,"OneStarUserCount":0,"TotalUserCount":0}]
     */

    private double GameStar;
    /**
     * Both lists stay null until their setters are called, so callers must handle null as well as
     * an empty list.
     */
    private List<GameStarListBean> GameStarList;
    private List<UserArticleListBean> UserArticleList;

    /**
     * GameStar is a double that is read and written as given; this class never computes it from
     * the star counts in GameStarList.
     */
    public double getGameStar() {
        return GameStar;
    }

    public void setGameStar(double gameStar) {
        GameStar = gameStar;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean's contents.
     */
    public List<UserArticleListBean> getUserArticleList() {
        return UserArticleList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getUserArticleList.
     */
    public void setUserArticleList(List<UserArticleListBean> userArticleList) {
        UserArticleList = userArticleList;
    }

    public List<GameStarListBean> getGameStarList() {
        return GameStarList;
    }

    public void setGameStarList(List<GameStarListBean> gameStarList) {
        GameStarList = gameStarList;
    }

    /**
     * One row of rating counts, with one field for each star level from five down to one, plus a
     * total; the sample GameStarList holds a single such row.
     */
    public static class GameStarListBean {
        /**
         * FiveStarUserCount : 0
         * FourStarUserCount : 0
         * ThreeStarUserCount : 0
         * TwoStarUserCount : 0
         * OneStarUserCount : 0
         * TotalUserCount : 0
         */

        private int FiveStarUserCount;
        private int FourStarUserCount;
        private int ThreeStarUserCount;
        private int TwoStarUserCount;
        private int OneStarUserCount;
        /**
         * TotalUserCount is stored separately, and nothing here keeps it equal to the sum of the
         * five counts: with counts of 2, 1, 0, 0 and 1, the total is whatever value was set, not
         * necessarily 4.
         */
        private int TotalUserCount;

        public int getFiveStarUserCount() {
            return FiveStarUserCount;
        }

        public void setFiveStarUserCount(int fiveStarUserCount) {
            FiveStarUserCount = fiveStarUserCount;
        }

        public int getFourStarUserCount() {
            return FourStarUserCount;
        }

        public void setFourStarUserCount(int fourStarUserCount) {
            FourStarUserCount = fourStarUserCount;
        }

        public int getThreeStarUserCount() {
            return ThreeStarUserCount;
        }

        public void setThreeStarUserCount(int threeStarUserCount) {
            ThreeStarUserCount = threeStarUserCount;
        }

        public int getTwoStarUserCount() {
            return TwoStarUserCount;
        }

        public void setTwoStarUserCount(int twoStarUserCount) {
            TwoStarUserCount = twoStarUserCount;
        }

        public int getOneStarUserCount() {
            return OneStarUserCount;
        }

        public void setOneStarUserCount(int oneStarUserCount) {
            OneStarUserCount = oneStarUserCount;
        }

        public int getTotalUserCount() {
            return TotalUserCount;
        }

        public void setTotalUserCount(int totalUserCount) {
            TotalUserCount = totalUserCount;
        }
    }

    /**
     * One user article as shown in the game's post list, carrying ids, title, type codes, cover
     * size and links, video links, publish time, author, counts and the current user's like flag.
     */
    public static class UserArticleListBean {
        /**
         * ArticleId : 200000048
         * Title : title 00001
         * GameId : 100000001
         * UserId : 3000000096
         * ArticleType : 1
         * ContentType : 1
         * CoverHeight : 1920
         * CoverWidth : 1080
         * PublishDate : 1498032713997
         * CommentCount : 19
         * LikeCount : 0
         * ViewCount : 121
         * IsDoLike : false
         */

        private int ArticleId;
        private String Title;
        private int GameId;
        private int UserId;
        private int ArticleType;
        private int ContentType;
        private String Cover;
        /**
         * The cover dimensions are raw ints; with the sample values 1920 and 1080, an int division
         * of height by width yields 1, so a ratio needs a floating-point cast.
         */
        private int CoverHeight;
        private int CoverWidth;
        private String VideoCover;
        private String VideoUrl;
        /**
         * A long, because the 13-digit sample timestamp does not fit in an int.
         */
        private long PublishDate;
        private String UserName;
        private String UserPic;
        /**
         * The counters default to 0, and nothing here adjusts them; setIsDoLike, for example,
         * leaves LikeCount as it is, so any increment is the caller's job.
         */
        private int CommentCount;
        private int LikeCount;
        private int ViewCount;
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

        /**
         * Named isIsDoLike, paired with setIsDoLike, so a lookup by accessor name sees the
         * property as isDoLike rather than doLike.
         */
        public boolean isIsDoLike() {
            return IsDoLike;
        }

        public void setIsDoLike(boolean isDoLike) {
            IsDoLike = isDoLike;
        }
    }
}
