/*
 * Holds one combined search result: an outer envelope with a success flag, a message, a state code
 * and an ObjDataBean payload, and inside the payload three separate lists of game, group and page
 * entries. Every method is a plain getter or setter, so the values are whatever a caller or a
 * mapping step puts in. Unset fields keep Java defaults of false, 0 or null. Nothing keeps
 * IsSuccess, State and ObjData consistent with one another, so a reader must check each one
 * separately. The nested entry classes repeat the field sets of SearchGameBean, SearchTeamBean and
 * SearchPostBean, so a change to one shape needs the same change in its twin.
 */
package com.tormelix.star.model;

import java.util.List;

public class SearchAllBean {

    /**
     * IsSuccess and State are independent fields, and no code here derives one from the other, so
     * IsSuccess true with any State value, or the reverse, is stored exactly as given.
     */
    private boolean IsSuccess;
    private String Msg;
    /**
     * ObjData is null until it is set, and none of its lists is created here, so a chain such as
     * getObjData().getSearchGameList() needs a null check at both steps.
     */
    private ObjDataBean ObjData;
    private int State;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public ObjDataBean getObjData() {
        return ObjData;
    }

    public void setObjData(ObjDataBean objData) {
        ObjData = objData;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Payload of the search result. Its three lists are independent: they may differ in length,
     * and any of them may be null, since this class neither creates nor empties them.
     */
    public static class ObjDataBean {
        private List<SearchGameListBean> SearchGameList;
        private List<SearchGroupListBean> SearchGroupList;
        private List<SearchPageListBean> SearchPageList;

        public List<SearchGameListBean> getSearchGameList() {
            return SearchGameList;
        }

        /**
         * The setter stores the list reference itself, not a copy, so later changes made through
         * the caller's list show through getSearchGameList, and the reverse; the other two list
         * setters behave the same way.
         */
        public void setSearchGameList(List<SearchGameListBean> searchGameList) {
            SearchGameList = searchGameList;
        }

        public List<SearchGroupListBean> getSearchGroupList() {
            return SearchGroupList;
        }

        public void setSearchGroupList(List<SearchGroupListBean> searchGroupList) {
            SearchGroupList = searchGroupList;
        }

        public List<SearchPageListBean> getSearchPageList() {
            return SearchPageList;
        }

        public void setSearchPageList(List<SearchPageListBean> searchPageList) {
            SearchPageList = searchPageList;
        }

        /**
         * One page entry in the combined result, with the same eighteen fields and types as
         * SearchPostBean, so the two classes must be kept in step.
         */
        public static class SearchPageListBean {

            private int ArticleId;
            private String Title;
            /**
             * GameId is an int here, while SearchGameListBean keeps GameId as a String, so
             * matching a page entry to a game entry needs a conversion; for example,
             * Integer.toString(42) gives "42" to compare with the game's id.
             */
            private int GameId;
            private int UserId;
            private int ArticleType;
            private int ContentType;
            private String Cover;
            /**
             * CoverHeight and CoverWidth are plain ints that default to 0 when never set, and
             * nothing here rejects 0 or negative sizes.
             */
            private int CoverHeight;
            private int CoverWidth;
            private String VideoCover;
            private String VideoUrl;
            /**
             * PublishDate is an int, unlike the long CreateDate in SearchGroupListBean, so it
             * holds at most 2147483647 and cannot take a value beyond that range.
             */
            private int PublishDate;
            private String UserName;
            private String UserPic;
            /**
             * The three counts are stored as given. None of them is incremented or kept in step
             * with IsDoLike by this class, so setting IsDoLike to true leaves LikeCount unchanged.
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

        /**
         * Mirrors SearchTeamBean.
         */
        public static class SearchGroupListBean {

            private int GroupId;
            private String GroupName;
            private String GroupRemark;
            private String LeaderName;
            private String GroupPic;
            private long CreateDate;
            private int UserCount;
            /**
             * UserCount and GroupSignInCount are separate ints, and no rule here keeps
             * GroupSignInCount at or below UserCount.
             */
            private int GroupSignInCount;

            public long getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(long createDate) {
                CreateDate = createDate;
            }

            public int getGroupId() {
                return GroupId;
            }

            public void setGroupId(int groupId) {
                GroupId = groupId;
            }

            public String getGroupName() {
                return GroupName;
            }

            public void setGroupName(String groupName) {
                GroupName = groupName;
            }

            public String getGroupPic() {
                return GroupPic;
            }

            public void setGroupPic(String groupPic) {
                GroupPic = groupPic;
            }

            public String getGroupRemark() {
                return GroupRemark;
            }

            public void setGroupRemark(String groupRemark) {
                GroupRemark = groupRemark;
            }

            public int getGroupSignInCount() {
                return GroupSignInCount;
            }

            public void setGroupSignInCount(int groupSignInCount) {
                GroupSignInCount = groupSignInCount;
            }

            public String getLeaderName() {
                return LeaderName;
            }

            public void setLeaderName(String leaderName) {
                LeaderName = leaderName;
            }

            public int getUserCount() {
                return UserCount;
            }

            public void setUserCount(int userCount) {
                UserCount = userCount;
            }
        }

        /**
         * One game entry with the same five fields as SearchGameBean. GameId is a String, so an id
         * that is not numeric passes through unchanged. GameStar is a double with no range check.
         */
        public static class SearchGameListBean {

            private String GameId;
            private String Logo;
            private String GameName;
            private double GameStar;
            private String GameRemark;

            public String getGameId() {
                return GameId;
            }

            public void setGameId(String gameId) {
                GameId = gameId;
            }

            public String getLogo() {
                return Logo;
            }

            public void setLogo(String logo) {
                Logo = logo;
            }

            public String getGameName() {
                return GameName;
            }

            public void setGameName(String gameName) {
                GameName = gameName;
            }

            public double getGameStar() {
                return GameStar;
            }

            public void setGameStar(double gameStar) {
                GameStar = gameStar;
            }

            public String getGameRemark() {
                return GameRemark;
            }

            public void setGameRemark(String gameRemark) {
                GameRemark = gameRemark;
            }
        }
    }
}
