/*
 * Holds one user's profile figures as a Serializable bean, with plain getters and setters over
 * private fields and a list of PersonCenterBean.MyGameListBean entries, which are Serializable as
 * well.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class PersonCenterBean implements Serializable {

    private int UserId;
    private String UserName;
    private String UserPic;
    private int CreditScore;
    /**
     * A double, so it can hold fractional amounts, with the usual binary rounding.
     */
    private double Crystal;
    /**
     * TotalLikeCount and NewLikeCount, like TotalCommentCount and NewCommentCount, are stored
     * separately; nothing here keeps the New value at or below the Total value or derives one from
     * the other.
     */
    private int TotalLikeCount;
    private int TotalCommentCount;
    private int NewLikeCount;
    private int NewCommentCount;
    private List<MyGameListBean> MyGameList;

    public int getCreditScore() {
        return CreditScore;
    }

    public void setCreditScore(int creditScore) {
        CreditScore = creditScore;
    }

    public double getCrystal() {
        return Crystal;
    }

    public void setCrystal(double crystal) {
        Crystal = crystal;
    }

    public int getNewCommentCount() {
        return NewCommentCount;
    }

    public void setNewCommentCount(int newCommentCount) {
        NewCommentCount = newCommentCount;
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

    public int getTotalLikeCount() {
        return TotalLikeCount;
    }

    public void setTotalLikeCount(int totalLikeCount) {
        TotalLikeCount = totalLikeCount;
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

    public List<MyGameListBean> getMyGameList() {
        return MyGameList;
    }

    /**
     * Stores the caller's reference, including null, and getMyGameList returns that same list, so
     * changes made by either side are shared.
     */
    public void setMyGameList(List<MyGameListBean> MyGameList) {
        this.MyGameList = MyGameList;
    }

    /**
     * GameId is an int that reads 0 until set, while GameName, GameLogo and GameRemark read null
     * until set.
     */
    public static class MyGameListBean implements Serializable {

        private int GameId;
        private String GameName;
        private String GameLogo;
        private String GameRemark;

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

        public String getGameLogo() {
            return GameLogo;
        }

        public void setGameLogo(String GameLogo) {
            this.GameLogo = GameLogo;
        }

        public String getGameRemark() {
            return GameRemark;
        }

        public void setGameRemark(String GameRemark) {
            this.GameRemark = GameRemark;
        }
    }
}
