/*
 * Holds a post with its comment thread as a Serializable bean three levels deep: PostDetailBean
 * has a CommentList of CommentListBean entries, and each of those has a UserCommentList of
 * UserCommentListBean entries. Each level keeps private fields behind getters and setters that
 * assign directly. The one method with logic is CommentListBean.toString, which builds a text form
 * of a comment's scalar fields. Counts such as CommentCount, LikeCount and DisLikeCount are stored
 * as given and are never computed from the lists.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class PostDetailBean implements Serializable {

    private int CommentCount;
    private String Content;
    private double Crystal;
    /**
     * Nothing here stops IsDoLike and IsDoDisLike from both being true at once, or ties either
     * flag to LikeCount or DisLikeCount.
     */
    private int DisLikeCount;
    /**
     * A String here, while PostBean.SlideListBean uses an int Id.
     */
    private String Id;
    private boolean IsDoDisLike;
    private boolean IsDoLike;
    private boolean IsReceiveCrystal;
    private int LikeCount;
    /**
     * An int, so only values up to 2147483647 fit, unlike the long PushTime in PostBean.
     */
    private int PublishDate;
    private String Title;
    private int UserId;
    private String UserName;
    private String UserPic;
    /**
     * Kept as whatever String the caller sets; nothing here limits it to a fixed set of values.
     */
    private String UserStatus;
    private int ViewCount;
    /**
     * CommentList and CommentCount are independent, so replacing the list leaves CommentCount as
     * it was.
     */
    private List<CommentListBean> CommentList;

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public double getCrystal() {
        return Crystal;
    }

    public void setCrystal(double Crystal) {
        this.Crystal = Crystal;
    }

    public int getDisLikeCount() {
        return DisLikeCount;
    }

    public void setDisLikeCount(int DisLikeCount) {
        this.DisLikeCount = DisLikeCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public boolean isIsDoDisLike() {
        return IsDoDisLike;
    }

    public void setIsDoDisLike(boolean IsDoDisLike) {
        this.IsDoDisLike = IsDoDisLike;
    }

    public boolean isIsDoLike() {
        return IsDoLike;
    }

    public void setIsDoLike(boolean IsDoLike) {
        this.IsDoLike = IsDoLike;
    }

    public boolean isIsReceiveCrystal() {
        return IsReceiveCrystal;
    }

    public void setIsReceiveCrystal(boolean IsReceiveCrystal) {
        this.IsReceiveCrystal = IsReceiveCrystal;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public int getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(int PublishDate) {
        this.PublishDate = PublishDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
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

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String UserStatus) {
        this.UserStatus = UserStatus;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentListBean> CommentList) {
        this.CommentList = CommentList;
    }

    /**
     * Comment entry that can carry its own replies in UserCommentList; it has the same simple name
     * as PKBean.CommentListBean but is a separate type with different fields.
     */
    public static class CommentListBean implements Serializable {

        private String ChildPageId;
        /**
         * CommentCount is stored on its own and is not the size of UserCommentList; a comment can
         * report 5 while holding a list of 2.
         */
        private int CommentCount;
        /**
         * An int, like the other Date fields in this document.
         */
        private int Date;
        private int DisLikeCount;
        private boolean IsDoDisLike;
        private boolean IsDoLike;
        private String KKMsg;
        private int LikeCount;
        private int UserId;
        private String UserName;
        private String UserPic;
        /**
         * Null until setUserCommentList runs, so code walking replies has to handle a null list as
         * well as an empty one.
         */
        private List<UserCommentListBean> UserCommentList;

        public String getChildPageId() {
            return ChildPageId;
        }

        public void setChildPageId(String ChildPageId) {
            this.ChildPageId = ChildPageId;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getDate() {
            return Date;
        }

        public void setDate(int Date) {
            this.Date = Date;
        }

        public int getDisLikeCount() {
            return DisLikeCount;
        }

        public void setDisLikeCount(int DisLikeCount) {
            this.DisLikeCount = DisLikeCount;
        }

        public boolean isIsDoDisLike() {
            return IsDoDisLike;
        }

        public void setIsDoDisLike(boolean IsDoDisLike) {
            this.IsDoDisLike = IsDoDisLike;
        }

        public boolean isIsDoLike() {
            return IsDoLike;
        }

        public void setIsDoLike(boolean IsDoLike) {
            this.IsDoLike = IsDoLike;
        }

        public String getKKMsg() {
            return KKMsg;
        }

        public void setKKMsg(String KKMsg) {
            this.KKMsg = KKMsg;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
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

        public List<UserCommentListBean> getUserCommentList() {
            return UserCommentList;
        }

        /**
         * Lists every scalar field in a fixed order and leaves UserCommentList out, so the text
         * does not grow with the number of replies.
         */
        @Override
        public String toString() {
            // Built by string concatenation, so a null String field shows as null inside its
            // quotes. For example, with ChildPageId "p1", UserId 7, KKMsg "hi" and all else unset,
            // the result is CommentListBean{ChildPageId='p1', UserId=7, KKMsg='hi', Date=0,
            // UserName='null', UserPic='null', LikeCount=0, DisLikeCount=0, CommentCount=0,
            // IsDoLike=false, IsDoDisLike=false}.
            return "CommentListBean{" +
                    "ChildPageId='" + ChildPageId + '\'' +
                    ", UserId=" + UserId +
                    ", KKMsg='" + KKMsg + '\'' +
                    ", Date=" + Date +
                    ", UserName='" + UserName + '\'' +
                    ", UserPic='" + UserPic + '\'' +
                    ", LikeCount=" + LikeCount +
                    ", DisLikeCount=" + DisLikeCount +
                    ", CommentCount=" + CommentCount +
                    ", IsDoLike=" + IsDoLike +
                    ", IsDoDisLike=" + IsDoDisLike +
                    '}';
        }

        /**
         * Stores the caller's list reference as is, including null; getUserCommentList then
         * returns that same list.
         */
        public void setUserCommentList(List<UserCommentListBean> UserCommentList) {
            this.UserCommentList = UserCommentList;
        }

        /**
         * Reply entry with a UserId plus to and from names and pictures; there is a toUserId but
         * no fromUserId field, and nothing links UserId to either side.
         */
        public static class UserCommentListBean implements Serializable {

            /**
             * Reads 0 until set, and as an int it is capped at 2147483647.
             */
            private int Date;
            private String KKMsg;
            private int UserId;
            /**
             * These last fields start with a lower-case letter, unlike the rest of the document,
             * and their accessors capitalise the first letter, as in getToUserId.
             */
            private int toUserId;
            private String toUserName;
            private String toUserPic;
            private String fromUserName;
            private String fromUserPic;

            public int getDate() {
                return Date;
            }

            public void setDate(int Date) {
                this.Date = Date;
            }

            public String getKKMsg() {
                return KKMsg;
            }

            public void setKKMsg(String KKMsg) {
                this.KKMsg = KKMsg;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public void setFromUserName(String fromUserName) {
                this.fromUserName = fromUserName;
            }

            public String getFromUserPic() {
                return fromUserPic;
            }

            public void setFromUserPic(String fromUserPic) {
                this.fromUserPic = fromUserPic;
            }

            public int getToUserId() {
                return toUserId;
            }

            public void setToUserId(int toUserId) {
                this.toUserId = toUserId;
            }

            public String getToUserName() {
                return toUserName;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public String getToUserPic() {
                return toUserPic;
            }

            public void setToUserPic(String toUserPic) {
                this.toUserPic = toUserPic;
            }
        }
    }
}
