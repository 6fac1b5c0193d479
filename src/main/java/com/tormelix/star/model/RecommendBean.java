/*
 * Holds the two lists of a recommendation response: banners in BannerList and games in GameList.
 * BannerListBean carries a picture, title, link, weight, game id and a set of time values kept as
 * unparsed strings, plus an IsShare flag. GameListBean carries a game's id, name, images, remark
 * and a float rating. All three classes implement Serializable without a serialVersionUID, and
 * every member is a plain field with a getter and setter.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {
    /**
     * Both lists are stored by reference and are null until set. Their order is the order they
     * were given in, and nothing here sorts banners by Weight.
     */
    private List<BannerListBean> BannerList;
    private List<GameListBean> GameList;

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    public List<GameListBean> getGameList() {
        return GameList;
    }

    public void setGameList(List<GameListBean> GameList) {
        this.GameList = GameList;
    }

    public static class BannerListBean implements Serializable {

        private int Id;
        private String BannerPic;
        private int PublishType;
        private String Title;
        private int Weight;
        /**
         * CreateTime, ModifyTime, OpenTime and OpenTimeEnd are Strings, so no format is checked
         * here, and comparing them as times needs parsing by the caller.
         */
        private String CreateTime;
        private String ModifyTime;
        private String Url;
        private int GameId;
        private String OpenTime;
        private String OpenTimeEnd;

        /**
         * These accessors come before the IsShare field they use, which Java allows because fields
         * are visible throughout the class body regardless of order.
         */
        public int getIsShare() {
            return IsShare;
        }

        public void setIsShare(int IsShare) {
            this.IsShare = IsShare;
        }

        /**
         * IsShare is an int rather than a boolean, so it defaults to 0 and its meaning depends on
         * the numeric value stored.
         */
        private int IsShare;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getBannerPic() {
            return BannerPic;
        }

        public void setBannerPic(String BannerPic) {
            this.BannerPic = BannerPic;
        }

        public int getPublishType() {
            return PublishType;
        }

        public void setPublishType(int PublishType) {
            this.PublishType = PublishType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int Weight) {
            this.Weight = Weight;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int GameId) {
            this.GameId = GameId;
        }

        public String getOpenTime() {
            return OpenTime;
        }

        public void setOpenTime(String OpenTime) {
            this.OpenTime = OpenTime;
        }

        public String getOpenTimeEnd() {
            return OpenTimeEnd;
        }

        public void setOpenTimeEnd(String OpenTimeEnd) {
            this.OpenTimeEnd = OpenTimeEnd;
        }
    }

    public static class GameListBean implements Serializable {

        private int GameId;
        private String GameName;
        private String Banner;
        private String GamePic;
        private String GameRemark;
        /**
         * GameStar is a float, so a rating such as 4.5 is kept exactly, but a value like 4.1 is
         * stored as the nearest float, about 4.0999999.
         */
        private float GameStar;

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int GameId) {
            this.GameId = GameId;
        }

        public String getGameName() {
            return GameName;
        }

        public void setGameName(String GameName) {
            this.GameName = GameName;
        }

        public String getBanner() {
            return Banner;
        }

        public void setBanner(String Banner) {
            this.Banner = Banner;
        }

        public String getGamePic() {
            return GamePic;
        }

        public void setGamePic(String GamePic) {
            this.GamePic = GamePic;
        }

        public String getGameRemark() {
            return GameRemark;
        }

        public void setGameRemark(String GameRemark) {
            this.GameRemark = GameRemark;
        }

        public float getGameStar() {
            return GameStar;
        }

        public void setGameStar(float GameStar) {
            this.GameStar = GameStar;
        }
    }
}
