/*
 * Binds each message in a conversation-style list. Type 0 is shown as the official account, with a
 * fixed name, the launcher icon and no read count. Other types show the sender's name, avatar and
 * read count. It also fills the send time, an optional cover image and a content line, and routes
 * avatar taps to the child-click listener.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MessageDetailBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageDetailBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message_);
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageDetailBean item) {
        // Each branch sets read_count visibility itself, so a reused row switching between
        // official and user messages shows the right state.
        if (item.getType() == 0) {
            helper.setText(R.id.name, "星球官方");
            helper.setImageResource(R.id.head_img, R.mipmap.ic_launcher);
            helper.setGone(R.id.read_count, false);
        }
        else{
            helper.setText(R.id.name, item.getSendUserName());
            DisplayUtils.displayCommonImg(mContext, item.getSendUserPic(), (ImageView) helper.getView(R.id.head_img));   //消息发送人头像
            helper.setGone(R.id.read_count, true);
            // Concatenating the count with "人阅读" makes a string, so the CharSequence setText
            // overload is used. A count of 12 shows "12人阅读".
            helper.setText(R.id.read_count, item.getReadCount() + "人阅读");
        }

        helper.setText(R.id.date, DateUtils.formatTaskStartDate(item.getSendDate()));  //发送时间

        // pic may hold several comma-separated addresses. Only the first piece after split(",") is
        // loaded as the cover, and an empty pic hides the cover.
        if(TextUtils.isEmpty(item.getPic())){
            helper.setGone(R.id.cover, false);
        }
        else{
            helper.setGone(R.id.cover, true);
            DisplayUtils.displayBannerImage(mContext,item.getPic().split(",")[0],(ImageView) helper.getView(R.id.cover));
        }

        // messageType 1 takes its content from the message body. Any other type uses the title. In
        // both cases an empty value hides the content view instead of showing a blank line.
        if (item.getMessageType() == 1) {
            if(TextUtils.isEmpty(item.getMessage())){
                helper.setGone(R.id.content, false);
            }
            else{
                helper.setText(R.id.content, item.getMessage());  //消息摘要 1用户
                helper.setGone(R.id.content, true);
            }
        }
        else {
            if(TextUtils.isEmpty(item.getTitle())){
                helper.setGone(R.id.content, false);
            }
            else {
                helper.setText(R.id.content, item.getTitle());   //2官方
                helper.setGone(R.id.content, true);
            }
        }

        helper.addOnClickListener(R.id.head_img);
    }

}
