/*
 * Describes one gift or banner entry as independent mutable fields: an int id, publish type,
 * weight and game id, plus String picture, title, URL and several time values. Every accessor
 * assigns or returns its field directly, so an int that is never set reads 0 and a String null.
 */
package com.tormelix.star.gameinformation.model;

public class GiftBean {
    private int Id;
    private String BannerPic;
    private int PublishType;
    private String Title;
    /**
     * Weight is stored exactly as given; the class does no sorting or ranking by it.
     */
    private int Weight;
    private String CreateTime;
    private String ModifyTime;
    private String Url;
    private int GameId;
    /**
     * OpenTime and OpenTimeEnd are plain Strings, so the class neither parses them nor checks that
     * the end comes after the start; any comparison has to parse them first.
     */
    private String OpenTime;
    private String OpenTimeEnd;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getBannerPic() {
        return BannerPic;
    }

    public void setBannerPic(String bannerPic) {
        BannerPic = bannerPic;
    }

    public int getPublishType() {
        return PublishType;
    }

    public void setPublishType(int publishType) {
        PublishType = publishType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public String getOpenTimeEnd() {
        return OpenTimeEnd;
    }

    public void setOpenTimeEnd(String openTimeEnd) {
        OpenTimeEnd = openTimeEnd;
    }
}
