/*
 * Bundles a game's rating summary with a list of user reviews. GameStarDetail is a list of
 * GameStarDetailBean, each holding the overall score, some content, the viewer's own score and its
 * own list of per-star count rows; UserGamePageList holds review entries with author, score, date,
 * counters, like flag, page id and text. Every class here is a plain holder whose accessors read
 * and write single fields, and none of them derives or checks a value.
 */
package com.tormelix.star.gameinformation.model;

import java.util.List;

public class UserCommentBean {
    /**
     * The summary is held as a list, so code that reads it has to handle a null or empty list
     * before taking an element.
     */
    private List<GameStarDetailBean> GameStarDetail;
    private List<UserGamePageListBean> UserGamePageList;

    public List<GameStarDetailBean> getGameStarDetail() {
        return GameStarDetail;
    }

    public void setGameStarDetail(List<GameStarDetailBean> GameStarDetail) {
        this.GameStarDetail = GameStarDetail;
    }

    public List<UserGamePageListBean> getUserGamePageList() {
        return UserGamePageList;
    }

    public void setUserGamePageList(List<UserGamePageListBean> UserGamePageList) {
        this.UserGamePageList = UserGamePageList;
    }

    public static class GameStarDetailBean {
        private double GameStar;
        private String Content;
        /**
         * MyGameStar is a double here, while UserGamePageListBean.GameStar below is an int; moving
         * a value from this field to that one needs a cast that drops any fraction (4.5 becomes
         * 4).
         */
        private double MyGameStar;
        private List<GameStarListBean> GameStarList;

        public double getGameStar() {
            return GameStar;
        }

        public void setGameStar(double GameStar) {
            this.GameStar = GameStar;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public double getMyGameStar() {
            return MyGameStar;
        }

        public void setMyGameStar(double MyGameStar) {
            this.MyGameStar = MyGameStar;
        }

        public List<GameStarListBean> getGameStarList() {
            return GameStarList;
        }

        public void setGameStarList(List<GameStarListBean> GameStarList) {
            this.GameStarList = GameStarList;
        }

        /**
         * A separate class from GameCommonBean.GameStarListBean despite identical fields; the two
         * types are not assignable to each other, so data moved between them must be copied field
         * by field. TotalUserCount is stored as given, not summed from the five counts.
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

    /**
     * One user's review row. Unlike the strategy beans it does not implement Serializable, so Java
     * object serialization of it throws NotSerializableException.
     */
    public static class UserGamePageListBean {
        private int UserId;
        private String UserName;
        private String UserPic;
        private int GameStar;
        private int PublishDate;
        /**
         * IsLike is independent of LikeCount; setIsLike leaves the count unchanged, so code that
         * records a like must update both.
         */
        private boolean IsLike;
        private int LikeCount;
        private int CommentCount;
        /**
         * PageId is a String while UserId is an int, like the String Id of
         * GameCommonBean.PageListBean.
         */
        private String PageId;
        private String Content;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserPic() {
            return UserPic;
        }

        public void setUserPic(String UserPic) {
            this.UserPic = UserPic;
        }

        public int getGameStar() {
            return GameStar;
        }

        public void setGameStar(int GameStar) {
            this.GameStar = GameStar;
        }

        public int getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(int PublishDate) {
            this.PublishDate = PublishDate;
        }

        public boolean isIsLike() {
            return IsLike;
        }

        public void setIsLike(boolean IsLike) {
            this.IsLike = IsLike;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getPageId() {
            return PageId;
        }

        public void setPageId(String PageId) {
            this.PageId = PageId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
