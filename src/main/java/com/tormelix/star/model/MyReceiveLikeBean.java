/*
 * Describes one received-like record: page and child page ids, type codes, a long date, page
 * title, banner, game data, a like count, a comment and a nested list of the users who liked it.
 * Each accessor reads or writes one field. The user list is held by reference with no copying, so
 * the caller and this object share it.
 */
package com.tormelix.star.model;

import java.util.List;

public class MyReceiveLikeBean {

    private String PageId;
    private String ChildPageId;
    private int Type;
    /**
     * A long here, but the nested UserLikeListBean keeps its Date as an int, so the two cannot be
     * compared as the same type without widening.
     */
    private long Date;
    private int ArticleType;
    private String PageTitle;
    private String Banner;
    private int GameStar;
    private String GameName;
    /**
     * Stored independently of UserLikeList, so it need not equal that list's size; nothing here
     * keeps the two in step.
     */
    private int LikeCount;
    /**
     * Null until setUserLikeList is called; callers must check before iterating.
     */
    private List<UserLikeListBean> UserLikeList;
    private String Comment;
    private int ContentType;
    private int GameId;
    private String GamePic;

    public String getGamePic() {
        return GamePic;
    }

    public void setGamePic(String gamePic) {
        GamePic = gamePic;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getPageId() {
        return PageId;
    }

    public void setPageId(String pageId) {
        PageId = pageId;
    }

    public String getChildPageId() {
        return ChildPageId;
    }

    public void setChildPageId(String childPageId) {
        ChildPageId = childPageId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getPageTitle() {
        return PageTitle;
    }

    public void setPageTitle(String pageTitle) {
        PageTitle = pageTitle;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    public int getGameStar() {
        return GameStar;
    }

    public void setGameStar(int gameStar) {
        GameStar = gameStar;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public long getDate() {
        return Date;
    }

    public void setDate(long date) {
        Date = date;
    }

    public int getArticleType() {
        return ArticleType;
    }

    public void setArticleType(int articleType) {
        ArticleType = articleType;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<UserLikeListBean> getUserLikeList() {
        return UserLikeList;
    }

    /**
     * Keeps the reference as given, including null, without a defensive copy.
     */
    public void setUserLikeList(List<UserLikeListBean> userLikeList) {
        UserLikeList = userLikeList;
    }

    /**
     * Static nested class holding one liking user's id, int date, picture and name; like the outer
     * class it does not implement Serializable.
     */
    public static class UserLikeListBean {
        private int UserId;
        private int Date;
        private String Pic;
        private String Name;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public int getDate() {
            return Date;
        }

        public void setDate(int date) {
            Date = date;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
