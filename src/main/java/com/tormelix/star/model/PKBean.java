/*
 * Holds one article record as a mutable Serializable bean: each field of PKBean is private and
 * reached only through a getter and setter that read or assign it directly, with no checks,
 * conversion or copying. Its two lists hold nested static types, PKBean.SlideListBean for
 * SlideList and PKBean.CommentListBean for CommentList. A whole PKBean, lists included, can go
 * through Java serialization as long as the list objects and any ReplayList values are
 * serializable too. ViewArticleListBean sits in the same class but shares no state with PKBean,
 * and no PKBean field holds one.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * Until a setter runs, reference fields are null, int, long and double fields are 0 and booleans
 * are false, so code reading a partly filled PKBean has to allow for those defaults.
 */
public class PKBean implements Serializable {

    private int ArticleId;
    private int UserId;
    private String Title;
    private int Star;
    private String Recommend;
    private int ArticleType;
    private String Cover;
    private String Content;
    private String VideoCover;
    private String VideoUrl;
    /**
     * PushTime and the EndTime below are long, while the comment Date values are int; the setters
     * store whatever is passed, with no check that EndTime comes after PushTime.
     */
    private long PushTime;
    private int ContentType;
    private long EndTime;
    private String UserName;
    private String UserPic;
    /**
     * LikeCount and IsDoLike are set independently: calling setIsDoLike(true) leaves LikeCount as
     * it was, so a caller changing one has to update the other itself.
     */
    private int LikeCount;
    private int SharedCount;
    private boolean IsDoLike;
    private boolean IsDoShared;
    /**
     * A double, so fractional amounts keep their decimals but with binary rounding; for example a
     * value computed as 0.1 + 0.2 is stored and read back as 0.30000000000000004.
     */
    private double Crystal;
    private boolean IsReceiveCrystal;
    /**
     * CommentCount, CommentTotalCount and the size of CommentList are three separate values;
     * nothing here derives one from another, so a CommentList of 3 entries can sit beside a
     * CommentCount of 10.
     */
    private int CommentCount;
    /**
     * Holds PKBean.SlideListBean entries, a different type from PostBean.SlideListBean despite the
     * same simple name.
     */
    private List<SlideListBean> SlideList;
    private List<CommentListBean> CommentList;
    private int CommentTotalCount;

    public int getCommentTotalCount() {
        return CommentTotalCount;
    }

    public void setCommentTotalCount(int commentTotalCount) {
        // The parameter is lower-case, so the bare field name already refers to the field and no
        // this. is needed.
        CommentTotalCount = commentTotalCount;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    public int getArticleId() {
        return ArticleId;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; without it the parameter would only be assigned to itself.
     */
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

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    /**
     * Declared after its accessors; Java fields are visible throughout the class, so this position
     * has no effect on getGameId or setGameId.
     */
    private int GameId;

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

    /**
     * The is prefix is added to a field name that already starts with Is, so bean-style
     * introspection reports this property as isDoLike.
     */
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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later reader of this PKBean.
     */
    public List<SlideListBean> getSlideList() {
        return SlideList;
    }

    /**
     * Stores the caller's reference as is, including null; later changes the caller makes to that
     * list show through getSlideList.
     */
    public void setSlideList(List<SlideListBean> SlideList) {
        this.SlideList = SlideList;
    }

    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    /**
     * Replacing the list leaves CommentCount and CommentTotalCount untouched, so they keep their
     * old values until set separately.
     */
    public void setCommentList(List<CommentListBean> CommentList) {
        this.CommentList = CommentList;
    }

    /**
     * Entry type for PKBean.SlideList with two String fields, RedInfo and BlueInfo, each null
     * until its setter runs.
     */
    public static class SlideListBean implements Serializable {

        private String RedInfo;
        private String BlueInfo;

        public String getRedInfo() {
            return RedInfo;
        }

        public void setRedInfo(String RedInfo) {
            this.RedInfo = RedInfo;
        }

        public String getBlueInfo() {
            return BlueInfo;
        }

        public void setBlueInfo(String BlueInfo) {
            this.BlueInfo = BlueInfo;
        }
    }

    /**
     * Entry type for PKBean.CommentList; it is not the same type as
     * PostDetailBean.CommentListBean, whose fields differ, so one can't be assigned where the
     * other is expected.
     */
    public static class CommentListBean implements Serializable {

        /**
         * CommentId is a String while UserId is an int, so the two kinds of id can't be compared
         * or swapped without conversion.
         */
        private String CommentId;
        private int UserId;
        private String UserName;
        private String UserPic;
        private int LikeCount;
        private String Msg;
        /**
         * An int, so it holds values only up to 2147483647, unlike the long PushTime and EndTime
         * of the outer class.
         */
        private int Date;
        /**
         * ReplayCount is stored on its own and is not computed from ReplayList.
         */
        private int ReplayCount;
        /**
         * Declared as Object, so any value is accepted; if it holds an object that isn't
         * serializable, serializing the enclosing PKBean throws NotSerializableException.
         */
        private Object ReplayList;

        public String getCommentId() {
            return CommentId;
        }

        public void setCommentId(String CommentId) {
            this.CommentId = CommentId;
        }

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

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public int getDate() {
            return Date;
        }

        public void setDate(int Date) {
            this.Date = Date;
        }

        public int getReplayCount() {
            return ReplayCount;
        }

        public void setReplayCount(int ReplayCount) {
            this.ReplayCount = ReplayCount;
        }

        /**
         * Returns Object, so callers must cast to the type they expect, and a cast to the wrong
         * type fails at the caller with ClassCastException.
         */
        public Object getReplayList() {
            return ReplayList;
        }

        public void setReplayList(Object ReplayList) {
            this.ReplayList = ReplayList;
        }
    }

    /**
     * Has its own copy of article fields plus CoverWidth and CoverHeight, and unlike the other
     * nested types it does not implement Serializable, so writing one to an ObjectOutputStream
     * throws NotSerializableException.
     */
    public static class ViewArticleListBean {

        private int ArticleId;
        private String Title;
        private int GameId;
        private int UserId;
        private int ArticleType;
        private int ContentType;
        private String Cover;
        /**
         * CoverHeight and CoverWidth are stored apart from Cover; nothing here reads the image to
         * fill them, so both stay 0 until set.
         */
        private int CoverHeight;
        private int CoverWidth;
        private String VideoCover;
        private String VideoUrl;
        /**
         * A long here, while the comment Date fields are int.
         */
        private long PublishDate;
        private String UserName;
        private String UserPic;
        private int LikeCount;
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

        public void setGameId(int gameId) {
            GameId = gameId;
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

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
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

        public void setPublishDate(long PublishDate) {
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

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public boolean isIsDoLike() {
            return IsDoLike;
        }

        public void setIsDoLike(boolean IsDoLike) {
            this.IsDoLike = IsDoLike;
        }
    }
}
