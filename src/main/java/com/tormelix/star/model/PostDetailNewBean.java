/*
 * Holds the full detail of one post: author, group and game context, the body as text or video,
 * engagement counters and flags, a crystal amount with its received flag, and two embedded lists.
 * ViewArticleList holds ViewArticleListBean entries, each a compact summary of another article
 * with its own author, counters and cover size. SlideList holds SlideListBean entries of id,
 * picture and text. Every member is a field with a plain getter and setter, and no method reads
 * one field to compute another. The outer class does not implement Serializable although both
 * nested classes do, so Java serialization works on the nested entries alone but not on a whole
 * post.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * Unset primitive fields read as 0, false or 0.0 and unset references as null, so through these
 * getters a missing value cannot be told apart from a real zero or false.
 */
public class PostDetailNewBean {

    private String GameName;
    private String GameLogo;
    /**
     * EndTime and PushTime are long while PublishDate in ViewArticleListBean is an int, so a value
     * copied from here into an entry must fit in 32 bits, at most 2147483647.
     */
    private long EndTime;
    private int ArticleTipCount;
    private int GameId;
    private int UserLevel;
    private int UserId;
    private int GroupId;
    private int ArticleId;
    private int Star;
    private String Title;
    private String Recommend;
    private int ArticleType;
    private String Cover;
    /**
     * Content, VideoCover and VideoUrl are stored side by side and ContentType is a separate int,
     * so nothing here prevents text and video values from being set at once.
     */
    private String Content;
    private String VideoCover;
    private String VideoUrl;
    private long PushTime;
    private int ContentType;
    private String GroupName;
    private String UserName;
    private String UserPic;
    private int LikeCount;
    /**
     * IsFocus is an int, unlike the boolean IsDoLike and IsDoShared flags, so its meaning rests on
     * the numeric value stored and it is read with getIsFocus rather than an is-prefixed getter.
     */
    private int IsFocus;
    private int SharedCount;
    private boolean IsDoLike;
    private boolean IsDoShared;
    /**
     * Crystal is a double, so fractional amounts are kept with the usual binary rounding, e.g. 0.1
     * + 0.2 gives 0.30000000000000004. IsReceiveCrystal is a separate flag and nothing here links
     * it to the amount.
     */
    private double Crystal;
    private boolean IsReceiveCrystal;
    /**
     * CommentCount and CommentTotalCount are independent fields; no code here keeps either in step
     * with the other or with any list.
     */
    private int CommentCount;
    private int CommentTotalCount;
    private List<ViewArticleListBean> ViewArticleList;
    private List<SlideListBean> SlideList;

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public String getGameLogo() {
        return GameLogo;
    }

    public void setGameLogo(String gameLogo) {
        GameLogo = gameLogo;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    public int getArticleTipCount() {
        return ArticleTipCount;
    }

    public void setArticleTipCount(int articleTipCount) {
        ArticleTipCount = articleTipCount;
    }

    /**
     * Returns the stored list itself, so edits through it change this bean's state; it is null if
     * no list was ever set.
     */
    public List<ViewArticleListBean> getViewArticleList() {
        return ViewArticleList;
    }

    public void setViewArticleList(List<ViewArticleListBean> viewArticleList) {
        ViewArticleList = viewArticleList;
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

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public int getStar() {
        return Star;
    }

    public void setStar(int star) {
        Star = star;
    }

    public String getRecommend() {
        return Recommend;
    }

    public void setRecommend(String recommend) {
        Recommend = recommend;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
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

    public void setPushTime(long pushTime) {
        PushTime = pushTime;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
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

    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int isFocus) {
        IsFocus = isFocus;
    }

    public int getSharedCount() {
        return SharedCount;
    }

    public void setSharedCount(int sharedCount) {
        SharedCount = sharedCount;
    }

    /**
     * Named isIsDoLike because the field is IsDoLike. Bean introspection strips the is prefix and
     * reports the property as isDoLike, and isIsDoShared and isIsReceiveCrystal follow the same
     * pattern.
     */
    public boolean isIsDoLike() {
        return IsDoLike;
    }

    public void setIsDoLike(boolean isDoLike) {
        IsDoLike = isDoLike;
    }

    public boolean isIsDoShared() {
        return IsDoShared;
    }

    public void setIsDoShared(boolean isDoShared) {
        IsDoShared = isDoShared;
    }

    public double getCrystal() {
        return Crystal;
    }

    public void setCrystal(double crystal) {
        Crystal = crystal;
    }

    public boolean isIsReceiveCrystal() {
        return IsReceiveCrystal;
    }

    public void setIsReceiveCrystal(boolean isReceiveCrystal) {
        IsReceiveCrystal = isReceiveCrystal;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getCommentTotalCount() {
        return CommentTotalCount;
    }

    public void setCommentTotalCount(int commentTotalCount) {
        CommentTotalCount = commentTotalCount;
    }

    public List<SlideListBean> getSlideList() {
        return SlideList;
    }

    /**
     * Stores the caller's list by reference, as setViewArticleList does, so the bean and the
     * caller share one list.
     */
    public void setSlideList(List<SlideListBean> slideList) {
        SlideList = slideList;
    }

    /**
     * Static nested class, so list entries are built without a PostDetailNewBean instance. It
     * implements Serializable without a serialVersionUID, so changing its fields changes the
     * computed serial version.
     */
    public static class ViewArticleListBean implements Serializable{

        private int ArticleId;
        private String Title;
        private int GameId;
        private int UserId;
        private int ArticleType;
        private int ContentType;
        private int UserArticleLabel;
        /**
         * Typed Object, so any value can be stored and callers must check its runtime type before
         * use. Java serialization of the entry succeeds only if the held value is itself
         * serializable.
         */
        private Object UserArticleLabelTitle;
        private String Cover;
        private String VideoCover;
        private String VideoUrl;
        private int PublishDate;
        private String UserName;
        private String UserPic;
        private int CommentCount;
        private int LikeCount;
        private int ViewCount;
        private boolean IsDoLike;
        /**
         * CoverWidth and CoverHeight default to 0 when unset, so any aspect ratio computed from
         * them must guard against dividing by zero, e.g. width 640 over height 0.
         */
        private int CoverWidth;
        private int CoverHeight;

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

        public int getUserArticleLabel() {
            return UserArticleLabel;
        }

        public void setUserArticleLabel(int userArticleLabel) {
            UserArticleLabel = userArticleLabel;
        }

        public Object getUserArticleLabelTitle() {
            return UserArticleLabelTitle;
        }

        public void setUserArticleLabelTitle(Object userArticleLabelTitle) {
            UserArticleLabelTitle = userArticleLabelTitle;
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

    /**
     * Static nested class holding one id, picture and text per entry. Id is an int, and no
     * ordering is kept beyond the order of the list that holds the entries.
     */
    public static class SlideListBean implements Serializable{

        private int Id;
        private String Pic;
        private String Content;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
