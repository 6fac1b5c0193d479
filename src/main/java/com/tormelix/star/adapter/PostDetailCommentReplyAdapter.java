/*
 * Renders one reply under a post comment as a single styled line, fed by
 * PostDetailCommentNewAdapter with that comment's replay list. MyBaseAdapter inflates
 * item_post_detail_comment and calls initView per row. A reply aimed at the publish user id reads
 * "sender：message"; any other reads "sender 回复 target：message". The names are coloured with a
 * foreground span.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

public class PostDetailCommentReplyAdapter extends MyBaseAdapter<PostDetailCommentBean.ReplayListBean> {
    /**
     * Set by the parent comment adapter to the commenter's user id; left at 0 if setPublishUserId
     * is never called, in which case only replies targeting id 0 get the short form.
     */
    private int mPublishUserId;

    public PostDetailCommentReplyAdapter(Context context, List<PostDetailCommentBean.ReplayListBean> list) {
        super(context, list, R.layout.item_post_detail_comment);
    }

    public void setPublishUserId(int publishUserId) {
        mPublishUserId = publishUserId;
    }

    @Override
    protected void initView(View convertView, PostDetailCommentBean.ReplayListBean bean, int position) {
        TextView tvContent = MyViewHolder.get(convertView, R.id.tv_content);
        if (bean.getToUserId() == mPublishUserId) {
            String str = bean.getFromUserName() + "：" + bean.getMsg();
            SpannableStringBuilder mBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#173088"));
            // The span runs to name length + 1 to include the full-width colon. Sender "Amy" in
            // "Amy：ok" gives [0, 4).
            mBuilder.setSpan(foregroundColorSpan, 0, bean.getFromUserName().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvContent.setText(mBuilder);
        } else {
            String str = bean.getFromUserName() + " 回复 " + bean.getToUserName() + "：" + bean.getMsg();
            SpannableStringBuilder mBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#173088"));
            mBuilder.setSpan(foregroundColorSpan1, 0, bean.getFromUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#173088"));
            // The target starts after the four-character " 回复 " separator and the span closes
            // after its colon. "Amy 回复 Bo：ok" gives a sender span [0, 3) and a target span [7,
            // 10).
            mBuilder.setSpan(foregroundColorSpan2, bean.getFromUserName().length() + 4, bean.getFromUserName().length() + bean.getToUserName().length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvContent.setText(mBuilder);
        }
    }
}
