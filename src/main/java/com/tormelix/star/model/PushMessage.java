/*
 * Holds a type, page id, child page id and article type, all as strings, in a Serializable bean
 * whose only logic is toString.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class PushMessage implements Serializable{

    private String Type;
    private String PageId;
    private String ChildPageId;
    private String ArticleType;

    @Override
    public String toString() {
        // Wraps each value in single quotes and prints null as the text null. For example, Type
        // "1", PageId "5" and nothing else gives PushMessage{Type='1', PageId='5',
        // ChildPageId='null', ArticleType='null'}.
        return "PushMessage{" +
                "Type='" + Type + '\'' +
                ", PageId='" + PageId + '\'' +
                ", ChildPageId='" + ChildPageId + '\'' +
                ", ArticleType='" + ArticleType + '\'' +
                '}';
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getPageId() {
        return PageId;
    }

    public void setPageId(String PageId) {
        this.PageId = PageId;
    }

    public String getChildPageId() {
        return ChildPageId;
    }

    public void setChildPageId(String ChildPageId) {
        this.ChildPageId = ChildPageId;
    }

    public String getArticleType() {
        return ArticleType;
    }

    public void setArticleType(String ArticleType) {
        this.ArticleType = ArticleType;
    }

}
