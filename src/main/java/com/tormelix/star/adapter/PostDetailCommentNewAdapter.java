/*
 * Binds each top-level comment of a post into a RecyclerView row: avatar, name, like count and
 * text, a liked or unliked look, and a nested list of replies. Reply rows come from a new
 * PostDetailCommentReplyAdapter built on every bind. Its publish id is the comment author's user
 * id, so replies addressed to the author use the short form. Taps on the like count reach the host
 * through the library's item child click listener.
 */
package com.tormelix.star.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.widgets.MyListView;

public class PostDetailCommentNewAdapter extends BaseQuickAdapter<PostDetailCommentBean, BaseViewHolder> {

    public PostDetailCommentNewAdapter() {
        super(R.layout.item_post_detail_comment_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDetailCommentBean item) {
        ImageView avatar = helper.getView(R.id.iv_user_pic);
        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), avatar);

        TextView mTvZan = helper.getView(R.id.tv_zan_num);
        helper.setText(R.id.tv_comment_name, item.getUserName())
                .setText(R.id.tv_zan_num, item.getLikeCount() + "")
                .setText(R.id.tv_comment_content, item.getMsg());
        // Colour and left icon are set in both branches because holders are recycled and would
        // otherwise keep the previous row's liked look.
        if (item.isIsDoLike()) {
            mTvZan.setTextColor(mContext.getResources().getColor(R.color.text_red));
            mTvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
        } else {
            mTvZan.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            mTvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
        }

        helper.addOnClickListener(R.id.tv_zan_num);

        MyListView mLvCommentReply = helper.getView(R.id.lv_comment_reply);
        TextView tvAllReply = helper.getView(R.id.tv_all_reply);
        // Zero replies hides both the nested list and the "all replies" link. One or two replies
        // show only the list. More than two also show the link with the total, e.g. a count of 5
        // gives "全部5条回复 >".
        if (item.getReplayCount() == 0) {
            mLvCommentReply.setVisibility(View.GONE);
            tvAllReply.setVisibility(View.GONE);
        } else if (item.getReplayCount() > 0 && item.getReplayCount() <= 2) {
            mLvCommentReply.setVisibility(View.VISIBLE);
            tvAllReply.setVisibility(View.GONE);
            PostDetailCommentReplyAdapter adapter = new PostDetailCommentReplyAdapter(mContext, item.getReplayList());
            // The comment's own user id, so a reply whose target is the commenter drops the "回复
            // name" part.
            adapter.setPublishUserId(item.getUserId());
            mLvCommentReply.setAdapter(adapter);

        } else if (item.getReplayCount() > 2) {
            mLvCommentReply.setVisibility(View.VISIBLE);
            tvAllReply.setVisibility(View.VISIBLE);
            tvAllReply.setText(String.format("全部%d条回复 >", item.getReplayCount()));
            PostDetailCommentReplyAdapter adapter = new PostDetailCommentReplyAdapter(mContext, item.getReplayList());
            adapter.setPublishUserId(item.getUserId());
            mLvCommentReply.setAdapter(adapter);
        }

        // The divider is visible unless the holder's adapter position equals the data size. That
        // position counts any header rows, so with one header view it is the last comment that
        // hides the line.
        helper.setGone(R.id.line, helper.getAdapterPosition() != getData().size());
    }
}
