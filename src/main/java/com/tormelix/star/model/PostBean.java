/*
 * Holds one article record for a post as a Serializable bean, using the same pattern as PKBean:
 * each accessor reads or assigns its private field directly. Most fields match PKBean's, but
 * PostBean has no CommentList, and its SlideList holds PostBean.SlideListBean entries with
 * VoteCount, IsCheck, Id, Pic and Content in place of PKBean's RedInfo and BlueInfo strings.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reference fields read null, numbers 0 and booleans false until their setters run; no constructor
 * fills them.
 */
public class PostBean implements Serializable {

    private int ArticleId;
    /**
     * EndTime and PushTime are long values set independently, with no check on their order.
     */
    private long EndTime;
    private String Title;
    private int GameId;
    private int UserId;
    private int Star;
    private String Recommend;
    private int ArticleType;
    private String Cover;
    private String Content;
    private String VideoCover;
    private String VideoUrl;
    private long PushTime;
    private int ContentType;
    private String UserName;
    private String UserPic;
    /**
     * LikeCount is not adjusted when IsDoLike changes, and SharedCount is not adjusted when
     * IsDoShared changes; callers keep each pair in step.
     */
    private int LikeCount;
    private int SharedCount;
    private boolean IsDoLike;
    private boolean IsDoShared;
    private double Crystal;
    private boolean IsReceiveCrystal;
    /**
     * CommentCount and CommentTotalCount are two separate stored values; neither is computed from
     * the other.
     */
    private int CommentCount;
    private int CommentTotalCount;
    /**
     * Only the SlideList reference is stored, so a list passed to setSlideList stays shared with
     * the caller.
     */
    private List<SlideListBean> SlideList;

    public int getCommentTotalCount() {
        return CommentTotalCount;
    }

    public void setCommentTotalCount(int commentTotalCount) {
        CommentTotalCount = commentTotalCount;
    }

    public int getArticleId() {
        return ArticleId;
    }

    public void setArticleId(int ArticleId) {
        this.ArticleId = ArticleId;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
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

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getStar() {
        return Star;
    }

    public void setStar(int Star) {
        this.Star = Star;
    }

    public String getRecommend() {
        return Recommend;
    }

    public void setRecommend(String Recommend) {
        this.Recommend = Recommend;
    }

    public int getArticleType() {
        return ArticleType;
    }

    public void setArticleType(int ArticleType) {
        this.ArticleType = ArticleType;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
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

    public long getPushTime() {
        return PushTime;
    }

    public void setPushTime(long PushTime) {
        this.PushTime = PushTime;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int ContentType) {
        this.ContentType = ContentType;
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

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public int getSharedCount() {
        return SharedCount;
    }

    public void setSharedCount(int SharedCount) {
        this.SharedCount = SharedCount;
    }

    public boolean isIsDoLike() {
        return IsDoLike;
    }

    public void setIsDoLike(boolean IsDoLike) {
        this.IsDoLike = IsDoLike;
    }

    public boolean isIsDoShared() {
        return IsDoShared;
    }

    public void setIsDoShared(boolean IsDoShared) {
        this.IsDoShared = IsDoShared;
    }

    public double getCrystal() {
        return Crystal;
    }

    public void setCrystal(double Crystal) {
        this.Crystal = Crystal;
    }

    public boolean isIsReceiveCrystal() {
        return IsReceiveCrystal;
    }

    public void setIsReceiveCrystal(boolean IsReceiveCrystal) {
        this.IsReceiveCrystal = IsReceiveCrystal;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public List<SlideListBean> getSlideList() {
        return SlideList;
    }

    public void setSlideList(List<SlideListBean> SlideList) {
        this.SlideList = SlideList;
    }

    /**
     * Each entry keeps its own VoteCount and IsCheck; nothing here limits how many entries in a
     * SlideList have IsCheck set to true, or changes VoteCount when IsCheck changes.
     */
    public static class SlideListBean implements Serializable {

        private boolean IsCheck;
        private int VoteCount;
        /**
         * An int here, while PostDetailBean.Id is a String.
         */
        private int Id;
        private String Pic;
        private String Content;

        public int getVoteCount() {
            return VoteCount;
        }

        public void setVoteCount(int voteCount) {
            VoteCount = voteCount;
        }

        /**
         * Unlike isIsDoLike in the outer class, these accessors drop the Is from the field name,
         * so bean-style introspection sees a property called check stored in the field IsCheck.
         */
        public boolean isCheck() {
            return IsCheck;
        }

        public void setCheck(boolean check) {
            IsCheck = check;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }
    }
}
