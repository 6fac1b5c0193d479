/*
 * Describes one received comment: the commenting user, page and child page ids, type codes, an int
 * date, content, page title, banner, message and game data. Each accessor reads or writes one
 * field with no validation. The class implements Serializable, so an instance can be passed whole
 * through Java serialization as long as its fields hold serializable values, and every field here
 * is a String or an int.
 */
package com.tormelix.star.model;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the serialization runtime derives one from the class
 * structure, so adding, removing or retyping a field makes previously serialized instances fail to
 * load.
 */
public class MyReceiveCommentBean implements Serializable{
    private int UserId;
    private String UserPic;
    private String UserName;
    private String PageId;
    private String ChildPageId;
    private int Type;
    /**
     * An int, while MyReceiveLikeBean stores its Date as a long, so values past the int range
     * cannot be held here.
     */
    private int Date;
    private String Content;
    private String GameName;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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

    /**
     * ArticleType and the other fields used from here on are declared at the bottom of the class;
     * Java permits this and initializes them to defaults like the fields above.
     */
    public int getArticleType() {
        return ArticleType;
    }

    public void setArticleType(int articleType) {
        ArticleType = articleType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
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

    public int getDate() {
        return Date;
    }

    public void setDate(int date) {
        Date = date;
    }

    public String getPageMsg() {
        return PageMsg;
    }

    public void setPageMsg(String pageMsg) {
        PageMsg = pageMsg;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    /**
     * Declared after the accessors but behaving like the top fields: they start null or 0 and are
     * written only through their setters.
     */
    private int ArticleType;
    private String PageTitle;
    private String Banner;
    private int GameStar;
    private String PageMsg;
    private int ContentType;
}
