package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

/**
 * A dynamic on a user's home page. PublishDate is in Unix seconds.
 */
public class UserDynamicBean implements Serializable {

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

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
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
