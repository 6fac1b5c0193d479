/*
 * Binds the comment list on a dynamic's detail page into item_dynamic_comment rows, each with an
 * avatar, sender, receiver, message and short time. The receiver pair is hidden for replies aimed
 * at the publisher set through setPublishUserId, or at the commenter's own user id. Taps on the
 * avatar and both names go to the item-child click listener.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.DynamicDetailBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 单个评论adapter，将头像、姓名、评论等塞到各个View中,用于动态详情的评论回复列表
 */

public class DynamicDetailCommentAdapter extends BaseQuickAdapter<DynamicDetailBean.CommentListBean, BaseViewHolder> {

    /**
     * Stays 0 until setPublishUserId is called, so set it before rows bind; otherwise replies that
     * target id 0 are treated as aimed at the publisher.
     */
    private int mPublishUserId;

    public DynamicDetailCommentAdapter() {
        super(R.layout.item_dynamic_comment);
    }


    public void setPublishUserId(int publishUserId) { //发帖人ID，用于区分楼主的回复
        mPublishUserId = publishUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailBean.CommentListBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getFromUserPic(), ((ImageView) helper.getView(R.id.head_img)));
        helper.setText(R.id.tv_sender, item.getFromUserName())
                .setText(R.id.tv_receiver, item.getToUserName())
                .setText(R.id.tv_content, item.getKKMsg())
                .setText(R.id.tv_time, DateUtils.getShortTime(item.getDate()));
        if (item.getToUserId() == mPublishUserId || item.getToUserId() == item.getUserId()) {   //回复楼主(第一个条件)或回复自己(第二个条件)
            // setVisible(false) makes the views INVISIBLE, so they keep their space in the row
            // rather than collapsing as GONE would. The else branch makes them visible again for
            // recycled rows.
            helper.setVisible(R.id.tv_send, false).setVisible(R.id.tv_receiver, false); //此时不显示回复对象，所以隐藏
        } else {
            helper.setVisible(R.id.tv_send, true).setVisible(R.id.tv_receiver, true);
        }
        helper.addOnClickListener(R.id.head_img)
                .addOnClickListener(R.id.tv_sender)
                .addOnClickListener(R.id.tv_receiver);
    }
}
