/*
 * Renders one user comment of a post detail as a single styled line in a list row. MyBaseAdapter
 * supplies the item_post_detail_comment layout and calls initView for each row. The owning screen
 * sets the publish user id. A reply aimed at that id is shown as "sender：message"; any other is
 * shown as "sender 回复 target：message". The leading name parts get a foreground colour span.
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
import com.tormelix.star.model.PostDetailBean;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

public class PostDetailCommentAdapter extends MyBaseAdapter<PostDetailBean.CommentListBean.UserCommentListBean> {
    /**
     * Compared with each comment's target user id. It stays 0 until setPublishUserId is called, so
     * it must be set before rows are drawn for the short form to apply to the right user.
     */
    private int mPublishUserId;

    public PostDetailCommentAdapter(Context context, List<PostDetailBean.CommentListBean.UserCommentListBean> list) {
        super(context, list, R.layout.item_post_detail_comment);
    }

    public void setPublishUserId(int publishUserId) {
        mPublishUserId = publishUserId;
    }

    @Override
    protected void initView(View convertView, PostDetailBean.CommentListBean.UserCommentListBean bean, int position) {
        TextView tvContent = MyViewHolder.get(convertView, R.id.tv_content);
        // When the target is the publish user, the "回复 target" part is left out and only the
        // sender name is coloured.
        if (bean.getToUserId() == mPublishUserId) {
            String str = bean.getFromUserName() + "：" + bean.getKKMsg();
            SpannableStringBuilder mBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#010101"));
            // The end index is the sender name length plus one, so the span also covers the
            // full-width colon. For sender "Tom" the text is "Tom：hi" and the span is [0, 4).
            mBuilder.setSpan(foregroundColorSpan, 0, bean.getFromUserName().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvContent.setText(mBuilder);
        } else {
            String str = bean.getFromUserName() + " 回复 " + bean.getToUserName() + "：" + bean.getKKMsg();
            SpannableStringBuilder mBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#010101"));
            mBuilder.setSpan(foregroundColorSpan1, 0, bean.getFromUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#010101"));
            // The separator " 回复 " is four characters, so the target name starts at sender length
            // + 4. The span ends after the target's colon, at sender + target + 5. For "Tom 回复
            // Ann：hi" that gives [7, 11), while the first span is [0, 3).
            mBuilder.setSpan(foregroundColorSpan2, bean.getFromUserName().length() + 4, bean.getFromUserName().length() + bean.getToUserName().length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvContent.setText(mBuilder);
        }
    }
}
