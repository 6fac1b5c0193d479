package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * Dynamics of the users one follows, and users recommended to follow.
 */
public class UserFollowStatusBean implements Serializable {

    private List<GroupCommentListBean> GroupCommentList;
    private List<FocusUserListBean> FocusUserList;

    public List<GroupCommentListBean> getGroupCommentList() {
        return GroupCommentList;
    }

    public List<FocusUserListBean> getFocusUserList() {
        return FocusUserList;
    }

    /**
     * A dynamic. PublishDate is in Unix seconds.
     */
    public static class GroupCommentListBean implements Serializable {

        private String PageId;
        private String UserName;
        private String UserPic;
        private String Content;
        private List<String> Pic;
        private long PublishDate;
        private int LikeCount;
        private boolean IsDoLike;
        private int CommentCount;
        private int GameId;
        private String GameName;
        private String GamePic;
        private int IsShowGroup;

        public String getPageId() {
            return PageId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getUserPic() {
            return UserPic;
        }

        public String getContent() {
            return Content;
        }

        public List<String> getPic() {
            return Pic;
        }

        public long getPublishDate() {
            return PublishDate;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int likeCount) {
            LikeCount = likeCount;
        }

        public boolean isIsDoLike() {
            return IsDoLike;
        }

        public void setIsDoLike(boolean isDoLike) {
            IsDoLike = isDoLike;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public int getGameId() {
            return GameId;
        }

        public String getGameName() {
            return GameName;
        }

        public String getGamePic() {
            return GamePic;
        }

        public int getIsShowGroup() {
            return IsShowGroup;
        }
    }

    /**
     * A recommended user.
     */
    public static class FocusUserListBean implements Serializable {

        private int UserId;
        private String UserName;
        private String UserPic;
        private int FansCount;
        /**
         * 2 when recommended for the game they play, else for common follows.
         */
        private int FocusType;
        private String FocusGameName;
        private int FocusUserCount;
        private boolean Focus;

        public int getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getUserPic() {
            return UserPic;
        }

        public int getFansCount() {
            return FansCount;
        }

        public int getFocusType() {
            return FocusType;
        }

        public String getFocusGameName() {
            return FocusGameName;
        }

        public int getFocusUserCount() {
            return FocusUserCount;
        }

        public boolean isFocus() {
            return Focus;
        }

        public void setFocus(boolean focus) {
            Focus = focus;
        }
    }
}
