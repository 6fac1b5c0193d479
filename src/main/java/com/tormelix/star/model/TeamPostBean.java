package com.tormelix.star.model;

import java.io.Serializable;

/**
 * A post in a team's or the official post list. PublishDate is in Unix seconds.
 */
public class TeamPostBean implements Serializable {

    private int ArticleType;
    private String Title;
    private int ViewCount;
    private int CommentCount;
    private long PublishDate;
    private String Cover;

    public int getArticleType() {
        return ArticleType;
    }

    public String getTitle() {
        return Title;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public long getPublishDate() {
        return PublishDate;
    }

    public String getCover() {
        return Cover;
    }
}
