/*
 * Holds a target and an article type, both kept as strings, in a Serializable bean with no
 * serialVersionUID and no checks on either value.
 */
package com.tormelix.star.model;

import java.io.Serializable;

public class PushIdMessage implements Serializable{

    private String Target;
    private String ArticleType;

    public String getTarget() {
        return Target;
    }

    public void setTarget(String Target) {
        this.Target = Target;
    }

    public String getArticleType() {
        return ArticleType;
    }

    public void setArticleType(String ArticleType) {
        this.ArticleType = ArticleType;
    }
}
