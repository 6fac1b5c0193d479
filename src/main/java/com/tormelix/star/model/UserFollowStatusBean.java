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
     * A dynamic: the same row as a team's dynamic. PublishDate is in Unix seconds.
     */
    public static class GroupCommentListBean extends GroupInfoBeanNew.GroupCommentListBean {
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
