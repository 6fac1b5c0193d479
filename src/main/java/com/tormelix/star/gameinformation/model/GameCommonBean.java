/*
 * Groups a game's overall score with two lists: PageListBean entries, each a posted page with
 * author, game, text, counters and flags, and GameStarListBean entries holding per-star user
 * counts. The outer class only stores and returns these references, and the nested classes are
 * static, so they are built on their own. Nothing computes GameStar from the star counts or any
 * counter from the pages; each value is whatever a setter last stored.
 */
package com.tormelix.star.gameinformation.model;

import java.util.List;

public class GameCommonBean {
    private double GameStar;
    /**
     * Both lists are returned as the stored references, so edits made through a getter alter this
     * bean; either list is null until it is set.
     */
    private List<PageListBean> PageList;
    private List<GameStarListBean> GameStarList;

    public double getGameStar() {
        return GameStar;
    }

    public void setGameStar(double GameStar) {
        this.GameStar = GameStar;
    }

    public List<PageListBean> getPageList() {
        return PageList;
    }

    public void setPageList(List<PageListBean> PageList) {
        this.PageList = PageList;
    }

    public List<GameStarListBean> getGameStarList() {
        return GameStarList;
    }

    public void setGameStarList(List<GameStarListBean> GameStarList) {
        this.GameStarList = GameStarList;
    }

    public static class PageListBean {
        private String UserPic;
        private String UserName;
        /**
         * Id is a String while GameId and UserId are ints, so code that compares ids must keep the
         * types apart.
         */
        private String Id;
        private int PublishDate;
        private int GameId;
        private String GamePic;
        private String GameName;
        private int UserId;
        private String UserStatus;
        private int ViewCount;
        private String PageTitle;
        private int LikeCount;
        private String PageBanner;
        private String PageContent;
        /**
         * isLike starts with a lowercase letter, unlike the other fields, and its accessors are
         * named isIsLike and setIsLike.
         */
        private boolean isLike;
        private int CommentCount;
        private double GameStar;
        /**
         * IsTop is an int, not a boolean, so it can hold any integer; the class gives no meaning
         * to particular values.
         */
        private int IsTop;
        private String VideoUrl;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getPageBanner() {
            return PageBanner;
        }

        public void setPageBanner(String pageBanner) {
            PageBanner = pageBanner;
        }

        public String getPageTitle() {
            return PageTitle;
        }

        public void setPageTitle(String pageTitle) {
            PageTitle = pageTitle;
        }

        public String getPageContent() {
            return PageContent;
        }

        public void setPageContent(String pageContent) {
            PageContent = pageContent;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getUserStatus() {
            return UserStatus;
        }

        public void setUserStatus(String userStatus) {
            UserStatus = userStatus;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int viewCount) {
            ViewCount = viewCount;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getUserPic() {
            return UserPic;
        }

        public void setUserPic(String userPic) {
            UserPic = userPic;
        }

        /**
         * Sign's accessors come before its field declaration; Java allows this, because where a
         * field is declared in a class does not affect access to it from methods.
         */
        public String getSign() {
            return Sign;
        }

        public void setSign(String sign) {
            Sign = sign;
        }

        private String Sign;

        public int getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(int publishDate) {
            PublishDate = publishDate;
        }

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int gameId) {
            GameId = gameId;
        }

        public String getGameName() {
            return GameName;
        }

        public void setGameName(String gameName) {
            GameName = gameName;
        }

        public String getGamePic() {
            return GamePic;
        }

        public void setGamePic(String gamePic) {
            GamePic = gamePic;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int likeCount) {
            LikeCount = likeCount;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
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

        public double getGameStar() {
            return GameStar;
        }

        public void setGameStar(double GameStar) {
            this.GameStar = GameStar;
        }

        public int getIsTop() {
            return IsTop;
        }

        public void setIsTop(int IsTop) {
            this.IsTop = IsTop;
        }
    }

    /**
     * Counts of users per star level plus a total. The total is stored separately and never
     * checked against the five counts, so setting 3, 2, 0, 0, 1 and a total of 10 keeps 10, not 6.
     * A share such as FiveStarUserCount / TotalUserCount in int arithmetic gives 0 for 3/10 and
     * throws ArithmeticException when the total is 0.
     */
    public static class GameStarListBean {
        private int FiveStarUserCount;
        private int FourStarUserCount;
        private int ThreeStarUserCount;
        private int TwoStarUserCount;
        private int OneStarUserCount;
        private int TotalUserCount;

        public int getFiveStarUserCount() {
            return FiveStarUserCount;
        }

        public void setFiveStarUserCount(int FiveStarUserCount) {
            this.FiveStarUserCount = FiveStarUserCount;
        }

        public int getFourStarUserCount() {
            return FourStarUserCount;
        }

        public void setFourStarUserCount(int FourStarUserCount) {
            this.FourStarUserCount = FourStarUserCount;
        }

        public int getThreeStarUserCount() {
            return ThreeStarUserCount;
        }

        public void setThreeStarUserCount(int ThreeStarUserCount) {
            this.ThreeStarUserCount = ThreeStarUserCount;
        }

        public int getTwoStarUserCount() {
            return TwoStarUserCount;
        }

        public void setTwoStarUserCount(int TwoStarUserCount) {
            this.TwoStarUserCount = TwoStarUserCount;
        }

        public int getOneStarUserCount() {
            return OneStarUserCount;
        }

        public void setOneStarUserCount(int OneStarUserCount) {
            this.OneStarUserCount = OneStarUserCount;
        }

        public int getTotalUserCount() {
            return TotalUserCount;
        }

        public void setTotalUserCount(int TotalUserCount) {
            this.TotalUserCount = TotalUserCount;
        }
    }
}
