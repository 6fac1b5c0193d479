/*
 * Holds a grouped listing: match entries, the caller's own groups, three further group lists, and
 * a feed of post entries. The outer class only stores and returns list references, and every
 * nested class is a static holder of values with accessors and no logic. NewStarGroupListBean,
 * TopGroupListBean and MyGroupListBean carry the same fields as OtherGroupListBean, but as
 * distinct classes they are not assignable to one another, so moving an entry between lists of
 * different element types means copying it field by field. No class here implements Serializable.
 */
package com.tormelix.star.model;

import java.util.List;

/**
 * Each list field stays null until its setter runs. Getters hand back the stored list itself, so
 * changes made through a returned list change this object's content.
 */
public class GroupListBeanNew {


    /**
     * MatchList's accessors sit right below the fields, ahead of the nested classes, while the
     * accessors for the other five lists sit at the end of the class.
     */
    private List<MatchListBean> MatchList;
    private List<MyGroupListBean> MyGroupList;
    /**
     * TopGroupList, NewStarGroupList and OtherGroupList all use OtherGroupListBean as their
     * element type, so one loop or adapter written for that type serves any of the three.
     */
    private List<OtherGroupListBean> TopGroupList;
    private List<OtherGroupListBean> NewStarGroupList;
    private List<OtherGroupListBean> OtherGroupList;
    /**
     * MyGroupPage holds post entries, whose shape differs from the group entries: text, cover and
     * video fields plus counters, with no group fields at all.
     */
    private List<MyGroupPageBean> MyGroupPage;
    /**
     * Returns the stored reference, or null when setMatchList was never called; no empty list is
     * substituted.
     */
    public List<MatchListBean> getMatchList() {
        return MatchList;
    }

    public void setMatchList(List<MatchListBean> matchList) {
        MatchList = matchList;
    }


    /**
     * Static, so it can be created without an outer GroupListBeanNew instance. Id, PublishType and
     * MatchType are ints with no value check, and JumpUrl is a plain String that nothing here
     * checks for form.
     */
    public static class MatchListBean {

        private int PublishType;
        private String JumpUrl;
        private String MatchName;
        private String MatchPic;
        private int Id;
        private int MatchType;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getMatchName() {
            return MatchName;
        }

        public void setMatchName(String matchName) {
            MatchName = matchName;
        }

        public String getMatchPic() {
            return MatchPic;
        }

        public void setMatchPic(String matchPic) {
            MatchPic = matchPic;
        }

        public int getPublishType() {
            return PublishType;
        }

        public void setPublishType(int publishType) {
            PublishType = publishType;
        }

        public String getJumpUrl() {
            return JumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            JumpUrl = jumpUrl;
        }

        public int getMatchType() {
            return MatchType;
        }

        public void setMatchType(int matchType) {
            MatchType = matchType;
        }
    }

    /**
     * Static holder for one entry of MyGroupPage. Type, ArticleType and ContentType are three
     * separate ints with no check on their values, and nothing here picks which one decides how an
     * entry is shown.
     */
    public static class MyGroupPageBean {

        private int Type;
        /**
         * ArticleId is a String while UserId and GameId are ints, so comparing an ArticleId with a
         * numeric id needs an explicit conversion.
         */
        private String ArticleId;
        private String Content;
        private boolean IsDoLike;
        /**
         * PublishDate is a long and stays 0 when never set, like each int field of this class.
         */
        private long PublishDate;
        private int UserId;
        private String UserName;
        private String UserPic;
        private int ArticleType;
        private int CommentCount;
        private int ContentType;
        /**
         * Cover and VideoCover are separate strings, with CoverWidth and CoverHeight as ints that
         * default to 0. A caller deriving an aspect ratio must guard against a zero width: with
         * both left at 0, CoverHeight / CoverWidth in int arithmetic throws ArithmeticException,
         * and in float arithmetic gives NaN.
         */
        private String Cover;
        private int CoverHeight;
        private int CoverWidth;
        private int GameId;
        private int LikeCount;
        private String Title;
        private String VideoCover;
        private String VideoUrl;
        /**
         * ViewCount, LikeCount and CommentCount are unbounded ints; nothing keeps them
         * non-negative or in step with IsDoLike.
         */
        private int ViewCount;
        /**
         * PicList is the one field whose accessors use another name. getPic and setPic read and
         * write it, and there is no getPicList, so tools that map by field name see PicList while
         * tools that map by accessor see pic.
         */
        private List<String> PicList;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getArticleId() {
            return ArticleId;
        }

        public void setArticleId(String articleId) {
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

        public boolean isIsDoLike() {
            return IsDoLike;
        }

        public void setIsDoLike(boolean isDoLike) {
            IsDoLike = isDoLike;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        /**
         * Returns the PicList reference itself, null until setPic runs.
         */
        public List<String> getPic() {
            return PicList;
        }

        public void setPic(List<String> pic) {
            PicList = pic;
        }
    }

    /**
     * The element type of TopGroupList, NewStarGroupList and OtherGroupList. It shares its field
     * set with NewStarGroupListBean, TopGroupListBean and MyGroupListBean.
     */
    public static class OtherGroupListBean {

        /**
         * CreateUserId is an int id, while LeaderName is a separate String; nothing here ties the
         * two together or keeps them consistent.
         */
        private int CreateUserId;
        private String GroupName;
        private String PicPath;
        private String LeaderName;
        private int GroupId;
        /**
         * Rank is an int with no range check. The containing lists keep whatever order they were
         * filled in and are not sorted by Rank here.
         */
        private int Rank;
        /**
         * CreateDate and Date are two independent long fields; neither is derived from or checked
         * against the other, and both stay 0 when never set.
         */
        private long CreateDate;
        private long Date;
        private String GroupRemark;
        /**
         * OtherInfo is a free String, and PublishType, GroupStar, IsCertification and GroupType
         * are ints that accept any value.
         */
        private String OtherInfo;
        private int PublishType;
        private int GroupStar;
        private int IsCertification;
        private int GroupType;
        /**
         * UserCount defaults to 0 when never set, so an empty group and an absent count look the
         * same.
         */
        private int UserCount;

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int groupId) {
            GroupId = groupId;
        }
        public int getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(int createUserId) {
            CreateUserId = createUserId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getPicPath() {
            return PicPath;
        }

        public void setPicPath(String picPath) {
            PicPath = picPath;
        }

        public String getLeaderName() {
            return LeaderName;
        }

        public void setLeaderName(String leaderName) {
            LeaderName = leaderName;
        }

        public long getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(long createDate) {
            CreateDate = createDate;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long date) {
            Date = date;
        }

        public String getGroupRemark() {
            return GroupRemark;
        }

        public void setGroupRemark(String groupRemark) {
            GroupRemark = groupRemark;
        }

        public String getOtherInfo() {
            return OtherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            OtherInfo = otherInfo;
        }

        public int getPublishType() {
            return PublishType;
        }

        public void setPublishType(int publishType) {
            PublishType = publishType;
        }

        public int getGroupStar() {
            return GroupStar;
        }

        public void setGroupStar(int groupStar) {
            GroupStar = groupStar;
        }

        public int getIsCertification() {
            return IsCertification;
        }

        public void setIsCertification(int isCertification) {
            IsCertification = isCertification;
        }

        public int getGroupType() {
            return GroupType;
        }

        public void setGroupType(int groupType) {
            GroupType = groupType;
        }

        public int getUserCount() {
            return UserCount;
        }

        public void setUserCount(int userCount) {
            UserCount = userCount;
        }

        /**
         * getRank and setRank come last among the accessors even though Rank is declared sixth;
         * the order of members has no effect on behaviour.
         */
        public int getRank() {
            return Rank;
        }

        public void setRank(int rank) {
            Rank = rank;
        }
    }

    /**
     * Same fields as OtherGroupListBean.
     */
    public static class NewStarGroupListBean {

        /**
         * Field names, types and order match OtherGroupListBean one to one, so a copy between the
         * two needs no conversion, only one setter call per field.
         */
        private int CreateUserId;
        private String GroupName;
        private String PicPath;
        private String LeaderName;
        private int GroupId;
        private int Rank;
        private long CreateDate;
        private long Date;
        private String GroupRemark;
        private String OtherInfo;
        private int PublishType;
        private int GroupStar;
        private int IsCertification;
        private int GroupType;
        private int UserCount;

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int groupId) {
            GroupId = groupId;
        }
        public int getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(int createUserId) {
            CreateUserId = createUserId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getPicPath() {
            return PicPath;
        }

        public void setPicPath(String picPath) {
            PicPath = picPath;
        }

        public String getLeaderName() {
            return LeaderName;
        }

        public void setLeaderName(String leaderName) {
            LeaderName = leaderName;
        }

        public long getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(long createDate) {
            CreateDate = createDate;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long date) {
            Date = date;
        }

        public String getGroupRemark() {
            return GroupRemark;
        }

        public void setGroupRemark(String groupRemark) {
            GroupRemark = groupRemark;
        }

        public String getOtherInfo() {
            return OtherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            OtherInfo = otherInfo;
        }

        public int getPublishType() {
            return PublishType;
        }

        public void setPublishType(int publishType) {
            PublishType = publishType;
        }

        public int getGroupStar() {
            return GroupStar;
        }

        public void setGroupStar(int groupStar) {
            GroupStar = groupStar;
        }

        public int getIsCertification() {
            return IsCertification;
        }

        public void setIsCertification(int isCertification) {
            IsCertification = isCertification;
        }

        public int getGroupType() {
            return GroupType;
        }

        public void setGroupType(int groupType) {
            GroupType = groupType;
        }

        public int getUserCount() {
            return UserCount;
        }

        public void setUserCount(int userCount) {
            UserCount = userCount;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int rank) {
            Rank = rank;
        }
    }

    /**
     * Same fields as OtherGroupListBean.
     */
    public static class TopGroupListBean {

        /**
         * Because this is its own class, a List<TopGroupListBean> cannot be passed to
         * setTopGroupList, which takes List<OtherGroupListBean>; entries must first be copied into
         * OtherGroupListBean objects.
         */
        private int CreateUserId;
        private String GroupName;
        private String PicPath;
        private String LeaderName;
        private int GroupId;
        private int Rank;
        private long CreateDate;
        private long Date;
        private String GroupRemark;
        private String OtherInfo;
        private int PublishType;
        private int GroupStar;
        private int IsCertification;
        private int GroupType;
        private int UserCount;

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int groupId) {
            GroupId = groupId;
        }
        public int getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(int createUserId) {
            CreateUserId = createUserId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getPicPath() {
            return PicPath;
        }

        public void setPicPath(String picPath) {
            PicPath = picPath;
        }

        public String getLeaderName() {
            return LeaderName;
        }

        public void setLeaderName(String leaderName) {
            LeaderName = leaderName;
        }

        public long getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(long createDate) {
            CreateDate = createDate;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long date) {
            Date = date;
        }

        public String getGroupRemark() {
            return GroupRemark;
        }

        public void setGroupRemark(String groupRemark) {
            GroupRemark = groupRemark;
        }

        public String getOtherInfo() {
            return OtherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            OtherInfo = otherInfo;
        }

        public int getPublishType() {
            return PublishType;
        }

        public void setPublishType(int publishType) {
            PublishType = publishType;
        }

        public int getGroupStar() {
            return GroupStar;
        }

        public void setGroupStar(int groupStar) {
            GroupStar = groupStar;
        }

        public int getIsCertification() {
            return IsCertification;
        }

        public void setIsCertification(int isCertification) {
            IsCertification = isCertification;
        }

        public int getGroupType() {
            return GroupType;
        }

        public void setGroupType(int groupType) {
            GroupType = groupType;
        }

        public int getUserCount() {
            return UserCount;
        }

        public void setUserCount(int userCount) {
            UserCount = userCount;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int rank) {
            Rank = rank;
        }
    }

    /**
     * The element type of MyGroupList.
     */
    public static class MyGroupListBean {

        /**
         * A MyGroupListBean is not an OtherGroupListBean even with identical fields, so code
         * written for the three OtherGroupListBean lists cannot take MyGroupList elements without
         * a copy or a separate overload.
         */
        private int CreateUserId;
        private String GroupName;
        private String PicPath;
        private String LeaderName;
        private int GroupId;
        /**
         * As in OtherGroupListBean, Rank, CreateDate and Date are stored as given, with no
         * ordering or check between them.
         */
        private int Rank;
        private long CreateDate;
        private long Date;
        private String GroupRemark;
        private String OtherInfo;
        private int PublishType;
        private int GroupStar;
        private int IsCertification;
        private int GroupType;
        private int UserCount;

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int groupId) {
            GroupId = groupId;
        }
        public int getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(int createUserId) {
            CreateUserId = createUserId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getPicPath() {
            return PicPath;
        }

        public void setPicPath(String picPath) {
            PicPath = picPath;
        }

        public String getLeaderName() {
            return LeaderName;
        }

        public void setLeaderName(String leaderName) {
            LeaderName = leaderName;
        }

        public long getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(long createDate) {
            CreateDate = createDate;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long date) {
            Date = date;
        }

        public String getGroupRemark() {
            return GroupRemark;
        }

        public void setGroupRemark(String groupRemark) {
            GroupRemark = groupRemark;
        }

        public String getOtherInfo() {
            return OtherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            OtherInfo = otherInfo;
        }

        public int getPublishType() {
            return PublishType;
        }

        public void setPublishType(int publishType) {
            PublishType = publishType;
        }

        public int getGroupStar() {
            return GroupStar;
        }

        public void setGroupStar(int groupStar) {
            GroupStar = groupStar;
        }

        public int getIsCertification() {
            return IsCertification;
        }

        public void setIsCertification(int isCertification) {
            IsCertification = isCertification;
        }

        public int getGroupType() {
            return GroupType;
        }

        public void setGroupType(int groupType) {
            GroupType = groupType;
        }

        public int getUserCount() {
            return UserCount;
        }

        public void setUserCount(int userCount) {
            UserCount = userCount;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int rank) {
            Rank = rank;
        }
    }
    /**
     * Returns the stored list or null; callers iterating it must check for null first.
     */
    public List<MyGroupListBean> getMyGroupList() {
        return MyGroupList;
    }

    public void setMyGroupList(List<MyGroupListBean> myGroupList) {
        // Replaces the reference outright. A list obtained earlier from getMyGroupList keeps its
        // contents but is no longer linked to this object.
        MyGroupList = myGroupList;
    }
    /**
     * The same list object goes out on every call, so two callers share and can change one list.
     */
    public List<OtherGroupListBean> getTopGroupList() {
        return TopGroupList;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show up here.
     */
    public void setTopGroupList(List<OtherGroupListBean> topGroupList) {
        TopGroupList = topGroupList;
    }


    /**
     * Returns the stored reference; it can be the same list object as TopGroupList or
     * OtherGroupList if one list was passed to two setters.
     */
    public List<OtherGroupListBean> getNewStarGroupList() {
        return NewStarGroupList;
    }

    public void setNewStarGroupList(List<OtherGroupListBean> newStarGroupList) {
        NewStarGroupList = newStarGroupList;
    }

    public List<OtherGroupListBean> getOtherGroupList() {
        return OtherGroupList;
    }

    public void setOtherGroupList(List<OtherGroupListBean> otherGroupList) {
        // Same store-by-reference rule as the other list setters; passing null makes
        // getOtherGroupList return null again.
        OtherGroupList = otherGroupList;
    }

    public List<MyGroupPageBean> getMyGroupPage() {
        return MyGroupPage;
    }

    public void setMyGroupPage(List<MyGroupPageBean> myGroupPage) {
        // Stores the reference as given; elements are MyGroupPageBean, not group entries, so group
        // adapters cannot take them.
        MyGroupPage = myGroupPage;
    }
}
