/*
 * Wraps a list of user articles, each a UserArticleListBean with ids, type and label codes, cover
 * and video media, author details, counters and the viewer's like flag. Both the outer class and
 * the nested one implement Serializable, and the nested one has to declare it itself, because
 * serializing the outer list writes out each element. Neither declares serialVersionUID, so
 * changing the fields alters the JVM-computed value and breaks reading back older serialized data.
 * Accessors are direct field reads and writes.
 */
package com.tormelix.star.gameinformation.model;

import java.io.Serializable;
import java.util.List;

public class StrategyBean implements Serializable {
    /**
     * Holds whatever list the caller passes in; Java serialization of this bean also needs that
     * list's own class to be serializable, otherwise writing fails with NotSerializableException.
     */
    private List<UserArticleListBean> UserArticleList;

    /**
     * Returns the stored reference, not a copy, so changes made through it affect this bean.
     */
    public List<UserArticleListBean> getUserArticleList() {
        return UserArticleList;
    }

    public void setUserArticleList(List<UserArticleListBean> UserArticleList) {
        this.UserArticleList = UserArticleList;
    }

    /**
     * Static nested, so an entry can be built without a StrategyBean; StrategyTypeBean reuses this
     * type for its own article lists.
     */
    public static class UserArticleListBean implements Serializable {
        private int ArticleId;
        private String Title;
        private int GameId;
        private int UserId;
        private int ArticleType;
        private int ContentType;
        /**
         * UserArticleLabel is a numeric code paired with the display text in
         * UserArticleLabelTitle; the two are set separately and nothing keeps them consistent.
         */
        private int UserArticleLabel;
        private String UserArticleLabelTitle;
        private String Cover;
        /**
         * CoverHeight and CoverWidth are separate ints with no link to Cover, and both read 0 when
         * never set, so an aspect ratio computed as width / height would divide by zero.
         */
        private int CoverHeight;
        private int CoverWidth;
        /**
         * VideoCover and VideoUrl are independent of Cover, so an article may have any mix of them
         * set or null.
         */
        private String VideoCover;
        private String VideoUrl;
        /**
         * PublishDate is an int, unlike the String time fields in GiftBean.
         */
        private int PublishDate;
        private String UserName;
        private String UserPic;
        private int CommentCount;
        private int LikeCount;
        private int ViewCount;
        private boolean IsDoLike;

        public int getArticleId() {
            return ArticleId;
        }

        public void setArticleId(int ArticleId) {
            this.ArticleId = ArticleId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int GameId) {
            this.GameId = GameId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getArticleType() {
            return ArticleType;
        }

        public void setArticleType(int ArticleType) {
            this.ArticleType = ArticleType;
        }

        public int getContentType() {
            return ContentType;
        }

        public void setContentType(int ContentType) {
            this.ContentType = ContentType;
        }

        public int getUserArticleLabel() {
            return UserArticleLabel;
        }

        public void setUserArticleLabel(int UserArticleLabel) {
            this.UserArticleLabel = UserArticleLabel;
        }

        public String getUserArticleLabelTitle() {
            return UserArticleLabelTitle;
        }

        public void setUserArticleLabelTitle(String UserArticleLabelTitle) {
            this.UserArticleLabelTitle = UserArticleLabelTitle;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public int getCoverHeight() {
            return CoverHeight;
        }

        public void setCoverHeight(int CoverHeight) {
            this.CoverHeight = CoverHeight;
        }

        public int getCoverWidth() {
            return CoverWidth;
        }

        public void setCoverWidth(int CoverWidth) {
            this.CoverWidth = CoverWidth;
        }

        public String getVideoCover() {
            return VideoCover;
        }



        public void setVideoCover(String VideoCover) {

            this.VideoCover = VideoCover;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public int getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(int PublishDate) {
            this.PublishDate = PublishDate;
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

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int ViewCount) {
            this.ViewCount = ViewCount;
        }

        public boolean isIsDoLike() {
            return IsDoLike;
        }

        public void setIsDoLike(boolean IsDoLike) {
            this.IsDoLike = IsDoLike;
        }
    }
}
