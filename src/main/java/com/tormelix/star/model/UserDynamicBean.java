package com.tormelix.star.model;

/**
 * A dynamic on a user's home page: the same row as a team's dynamic. PublishDate is in Unix seconds.
 */
public class UserDynamicBean extends GroupInfoBeanNew.GroupCommentListBean {
}
