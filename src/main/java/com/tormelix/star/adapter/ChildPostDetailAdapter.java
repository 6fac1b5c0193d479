/*
 * Binds the reply list under a child post: each row shows the sender's avatar, the sender and
 * receiver names, the message and a short time. The receiver label and its tv_send companion are
 * removed when a reply targets the post's publisher or the replier's own user id, so
 * setPublishUserId must be called before rows bind. Taps on the avatar and both names go to the
 * adapter's item-child click listener, which tells them apart by view id.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.ChildPostDetailBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 单个评论adapter，将孩子帖的头像、姓名、评论等塞到各个View中,用于孩子帖的评论回复列表
 */

public class ChildPostDetailAdapter extends BaseQuickAdapter<ChildPostDetailBean.CommentListBean, BaseViewHolder> {

    /**
     * Publisher id compared with each reply's target. It stays 0 until setPublishUserId runs, so
     * until then a reply whose target id is 0 also counts as aimed at the publisher.
     */
    private int mPublishUserId;

    public ChildPostDetailAdapter() {
        super(R.layout.item_reply_child_post);
    }


    public void setPublishUserId(int publishUserId) {
        mPublishUserId = publishUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildPostDetailBean.CommentListBean item) {
        DisplayUtils.displayImage(mContext, item.getFromUserPic(), ((ImageView) helper.getView(R.id.head_img)), 0);
        helper.setText(R.id.tv_sender, item.getFromUserName())
                .setText(R.id.tv_receiver, item.getToUserName())
                .setText(R.id.tv_content, item.getKKMsg())
                .setText(R.id.tv_time, DateUtils.getShortTime(item.getDate()));
        if (item.getToUserId() == mPublishUserId || item.getToUserId() == item.getUserId()) {   //回复楼主(第一个条件)或回复自己(第二个条件)
            helper.setGone(R.id.tv_send, false).setGone(R.id.tv_receiver, false); //此时不显示回复对象，所以隐藏
        } else {
            // In BaseQuickAdapter, setGone(false) makes a view GONE and frees its space. This
            // branch shows both views again because a recycled row may still be GONE from an
            // earlier reply.
            helper.setGone(R.id.tv_send, true).setGone(R.id.tv_receiver, true);
        }
        helper.addOnClickListener(R.id.head_img)
                .addOnClickListener(R.id.tv_sender)
                .addOnClickListener(R.id.tv_receiver);
    }
}
