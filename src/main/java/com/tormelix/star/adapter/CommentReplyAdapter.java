/*
 * Binds the reply list under a post comment, using the same item_reply_child_post row as
 * ChildPostDetailAdapter. Each reply shows the sender's avatar, the names, the message and a short
 * time. The receiver is hidden when the reply is aimed at the post's publisher or at the sender's
 * own id.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 单个评论adapter，将头像、姓名、评论等塞到各个View中,用于评论回复列表
 */

public class CommentReplyAdapter extends BaseQuickAdapter<PostDetailCommentBean.ReplayListBean, BaseViewHolder> {

    /**
     * Publisher id, 0 until setPublishUserId is called. Call it before rows bind, or replies that
     * target id 0 will also hide their receiver.
     */
    private int mPublishUserId;

    public CommentReplyAdapter() {
        super(R.layout.item_reply_child_post);
    }


    public void setPublishUserId(int publishUserId) {
        mPublishUserId = publishUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDetailCommentBean.ReplayListBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getFromUserPic(), ((ImageView) helper.getView(R.id.head_img)));
        helper.setText(R.id.tv_sender, item.getFromUserName())
                .setText(R.id.tv_receiver, item.getToUserName())
                .setText(R.id.tv_content, item.getMsg())
                .setText(R.id.tv_time, DateUtils.getShortTime(item.getDate()));
        // A self-reply is found by matching the target against getFromUserId. The hidden views
        // become GONE, and the else branch restores them for recycled rows.
        if (item.getToUserId() == mPublishUserId || item.getToUserId() == item.getFromUserId()) {   //回复楼主(第一个条件)或回复自己(第二个条件)
            helper.setGone(R.id.tv_send, false).setGone(R.id.tv_receiver, false); //此时不显示回复对象，所以隐藏
        } else {
            helper.setGone(R.id.tv_send, true).setGone(R.id.tv_receiver, true);
        }
        // The three views report taps through the adapter's item-child click listener, where the
        // caller tells them apart by view id.
        helper.addOnClickListener(R.id.head_img).addOnClickListener(R.id.tv_sender).addOnClickListener(R.id.tv_receiver);
    }
}
