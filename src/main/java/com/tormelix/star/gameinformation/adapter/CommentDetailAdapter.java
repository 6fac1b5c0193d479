/*
 * Binds the reply rows under one comment: avatar, sender, receiver, message and short time. The
 * avatar and both names are exposed as child click targets.
 */
package com.tormelix.star.gameinformation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.gameinformation.model.CommentDetailBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetailBean.CommentListBean,BaseViewHolder> {

    /**
     * Publisher's user id, compared with each reply's target. It is 0 until setPublishUserId is
     * called, so rows bound before that compare against 0.
     */
    private int mPublishUserId;

    public CommentDetailAdapter() {
        super(R.layout.item_reply_child_post);
    }

    public void setPublishUserId(int mPublishUserId) {
        this.mPublishUserId = mPublishUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailBean.CommentListBean bean) {
        DisplayUtils.displayCommonImg(mContext,bean.getFromUserPic(),(ImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.tv_sender,bean.getFromUserName())
                .setText(R.id.tv_receiver,bean.getToUserName())
                .setText(R.id.tv_content,bean.getKKMsg())
                .setText(R.id.tv_time, DateUtils.getShortTime(bean.getDate()));
        //回复楼主时不显示被回复人
        if (bean.getToUserId() == mPublishUserId){
            // setGone's flag means visible: false hides tv_send and tv_receiver, and true shows
            // them again on recycled rows.
            helper.setGone(R.id.tv_send,false).setGone(R.id.tv_receiver,false);
        }else {
            helper.setGone(R.id.tv_send,true).setGone(R.id.tv_receiver,true);
        }
        // These taps reach the adapter's item-child click listener, not its item click listener.
        helper.addOnClickListener(R.id.head_img)
        .addOnClickListener(R.id.tv_sender)
        .addOnClickListener(R.id.tv_receiver);
    }
}
