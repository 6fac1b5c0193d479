/*
 * MyBaseAdapter subclass for nested reply beans that inflates item_post_new for each row. In
 * initView it looks up the title, time, view count and comment count views through
 * MyViewHolder.get, which the base adapter calls for each row with the item and its position.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.model.PostDetailBean;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

/**
 * 帖子回复列表适配器
 */
public class PostDetailAllSeeAdapter extends MyBaseAdapter<PostDetailBean.CommentListBean.UserCommentListBean> {
    /**
     * mPublishUserId is declared here and nothing in this class assigns it.
     */
    private int mPublishUserId;

    public PostDetailAllSeeAdapter(Context context, List<PostDetailBean.CommentListBean.UserCommentListBean> list) {
        // The context, list and layout id are all handed to MyBaseAdapter, which owns the list and
        // row inflation.
        super(context, list, R.layout.item_post_new);
    }

    @Override
    protected void initView(View convertView, PostDetailBean.CommentListBean.UserCommentListBean info, int position) {
        TextView title = (TextView) MyViewHolder.get(convertView, R.id.title);
        TextView time = (TextView) MyViewHolder.get(convertView, R.id.time);
        TextView view_count = (TextView) MyViewHolder.get(convertView, R.id.view_count);
        TextView comment_count = (TextView) MyViewHolder.get(convertView, R.id.comment_count);
    }

}
