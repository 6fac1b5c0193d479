/*
 * Binds the replies shown under one comment. Each reply's text is written either plainly or with a
 * colored reply-to prefix, and divider lines are hidden based on the total reply count given by
 * the caller.
 */
package com.tormelix.star.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.VideoCommentBean;
import com.tormelix.star.utils.DisplayUtils;

public class VideoCommentReplyAdapter extends BaseQuickAdapter<VideoCommentBean.ReplayListBean, BaseViewHolder> {


    /**
     * This is the parent comment's total number of replies, not the size of the shown list, and it
     * is used only for divider visibility.
     */
    private int replyCount;
    /**
     * This is the id of the parent comment's author; replies addressed to this user are shown
     * without a reply-to prefix.
     */
    private int userId;

    public VideoCommentReplyAdapter(int replyCount, int userId) {
        super(R.layout.item_comment_reply);
        this.replyCount = replyCount;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentBean.ReplayListBean item) {
        DisplayUtils.displayCommonImg(mContext,item.getFromUserPic(),(ImageView) helper.getView(R.id.user_pic));
        helper.setText(R.id.user_name,item.getFromUserName());

        // The prefix is left out when a user replies to themselves or to the comment's author.
        if (item.getFromUserId()==item.getToUserId()||item.getToUserId()==userId){
            helper.setText(R.id.comment, item.getMsg());
        }else {
            // The target name and the message are HTML-encoded before Html.fromHtml, so markup
            // characters in user text appear literally; String.valueOf turns a null into the text
            // null.
            helper.setText(R.id.comment, Html.fromHtml("<font color=\"#0E2576\">回复  </font><font color=\"#808080\">" + TextUtils.htmlEncode(String.valueOf(item.getToUserName())) + "  </font>" + TextUtils.htmlEncode(String.valueOf(item.getMsg()))));
        }
        //隐藏分割线
        if (replyCount==1){
            // A single reply has no divider.
            helper.setGone(R.id.line, false);
        }else if (replyCount==2) {
            // With a count of 2, only the first row (position 0) shows the divider, so no line
            // sits under the last reply; counts of 3 or more show it on every row.
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.line, true);
            } else {
                helper.setGone(R.id.line, false);
            }
        }else {
            helper.setGone(R.id.line, true);
        }

        helper.setText(R.id.user_level,""+item.getFromLevel());

        if (item.getFromLevel()<6){
            helper.setBackgroundRes(R.id.ll_user_level,R.drawable.bg_user_level1);
            helper.setImageResource(R.id.level_pic,R.drawable.user_level1);
        }else {
            helper.setBackgroundRes(R.id.ll_user_level,R.drawable.bg_user_level2);
            helper.setImageResource(R.id.level_pic,R.drawable.user_level2);
        }
    }
}
