/*
 * Gathers one user's summary for a screen: identity, credit score, new and total like and comment
 * counters, card and gift counts, a page number, a sign, a fractional Crystal balance, fan and
 * focus counts, level data and a nested list of games. Each accessor reads or writes exactly one
 * field with no derivation. The list is held by reference, so the object and whoever set the list
 * share one list. Unset fields keep Java defaults, and the list stays null until setMyGameList is
 * called.
 */
package com.tormelix.star.model;

import java.util.List;

public class MyFragmentInfoBean {
    /**
     * The new and total counters are separate fields, and nothing checks that new is at most total
     * or updates one from the other.
     */
    private int NewCommentCount;
    private int TotalCommentCount;
    private int UserId;
    private String UserName;
    private String UserPic;
    private int CreditScore;
    /**
     * Same rule as the comment counters: TotalLikeCount and NewLikeCount are set independently.
     */
    private int TotalLikeCount;
    private int NewLikeCount;
    private int CardCount;
    private int GiftCount;
    private int HomePageNum;
    private String Sign;
    /**
     * A double rather than an int, so fractional amounts are kept; binary floating point may not
     * hold decimal values such as 0.1 exactly.
     */
    private double Crystal;
    private int FansCount;
    private int FocusCount;
    private int Level;
    private String LevelName;
    private String LevelPic;
    /**
     * Null until set, and never replaced by an empty list, so callers that iterate must check for
     * null first.
     */
    private List<MyGameListBean> MyGameList;

    public int getCardCount() {
        return CardCount;
    }

    public void setCardCount(int cardCount) {
        CardCount = cardCount;
    }

    public int getGiftCount() {
        return GiftCount;
    }

    public void setGiftCount(int giftCount) {
        GiftCount = giftCount;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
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

    public int getCreditScore() {
        return CreditScore;
    }

    public void setCreditScore(int creditScore) {
        CreditScore = creditScore;
    }

    public int getTotalLikeCount() {
        return TotalLikeCount;
    }

    public void setTotalLikeCount(int totalLikeCount) {
        TotalLikeCount = totalLikeCount;
    }

    public int getNewLikeCount() {
        return NewLikeCount;
    }

    public void setNewLikeCount(int newLikeCount) {
        NewLikeCount = newLikeCount;
    }

    public int getTotalCommentCount() {
        return TotalCommentCount;
    }

    public void setTotalCommentCount(int totalCommentCount) {
        TotalCommentCount = totalCommentCount;
    }

    public int getNewCommentCount() {
        return NewCommentCount;
    }

    public void setNewCommentCount(int newCommentCount) {
        NewCommentCount = newCommentCount;
    }

    public double getCrystal() {
        return Crystal;
    }

    public void setCrystal(double crystal) {
        Crystal = crystal;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public int getFocusCount() {
        return FocusCount;
    }

    public void setFocusCount(int focusCount) {
        FocusCount = focusCount;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getLevelPic() {
        return LevelPic;
    }

    public void setLevelPic(String levelPic) {
        LevelPic = levelPic;
    }

    public int getHomePageNum() {
        return HomePageNum;
    }

    public void setHomePageNum(int homePageNum) {
        HomePageNum = homePageNum;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    /**
     * Returns the stored reference itself, so adding or removing items through it changes this
     * object's list.
     */
    public List<MyGameListBean> getMyGameList() {
        return MyGameList;
    }

    /**
     * Stores the given reference without copying; later changes the caller makes to that list show
     * up here, and null is accepted.
     */
    public void setMyGameList(List<MyGameListBean> myGameList) {
        MyGameList = myGameList;
    }

    /**
     * Static nested class, so entries can be created without an outer instance; each holds one
     * game's id, logo, remark and name.
     */
    public static class MyGameListBean {
        private String GameName;
        private String GameRemark;
        private String GameLogo;
        private int GameId;

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int gameId) {
            GameId = gameId;
        }

        public String getGameLogo() {
            return GameLogo;
        }

        public void setGameLogo(String gameLogo) {
            GameLogo = gameLogo;
        }

        public String getGameRemark() {
            return GameRemark;
        }

        public void setGameRemark(String gameRemark) {
            GameRemark = gameRemark;
        }

        public String getGameName() {
            return GameName;
        }

        public void setGameName(String gameName) {
            GameName = gameName;
        }
    }
}
