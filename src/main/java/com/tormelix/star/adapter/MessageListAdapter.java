/*
 * Renders the message-list overview, one row per conversation or source. Type 0 is the official
 * account, with an unread dot driven by a stored "MessageId" preference. Type 10 is a user chat,
 * shown with the round user_pic view and the title as its name. Every other type shows the group
 * picture and group name, with an unread-count badge. After the type branch, the send date is
 * shown or hidden on its own.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MessageBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.SpUtils;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageListAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Each branch sets the visibility of group_pic, user_pic, unread_view and unread_count.
        // Rows are recycled, so a state left unset would carry over from whatever row the holder
        // showed before.
        if (item.getType() == 0) {//星球官方
            helper.setGone(R.id.unread_count, false);
            helper.setVisible(R.id.group_pic, true);
            helper.setVisible(R.id.user_pic, false);
            // The stored value defaults to "" when nothing is saved. The dot is hidden only when
            // the saved id equals this item's id, meaning that message was already seen. Any other
            // id, including a missing one, shows the dot.
            if (SpUtils.getString(mContext, "MessageId", "").equals(item.getMessageId())) {
                helper.setGone(R.id.unread_view, false);
            } else {
                helper.setGone(R.id.unread_view, true);
            }
            DisplayUtils.displayBannerImage(mContext, item.getGroupPic(), (ImageView) helper.getView(R.id.group_pic));
            helper.setText(R.id.group_name, "星球官方");
            // When both message and title are empty, a fixed placeholder text is shown. The unread
            // dot is also forced off, overriding the preference check above.
            if (TextUtils.isEmpty(item.getMessage()) && TextUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.content, "星球官方推送消息");
                helper.setGone(R.id.unread_view, false);
            } else {
                // A non-empty message wins. Otherwise the title is shown, which may itself be
                // empty.
                if (TextUtils.isEmpty(item.getMessage())) {
                    helper.setText(R.id.content, item.getTitle());
                } else {
                    helper.setText(R.id.content, item.getMessage());
                }
            }
        }
        else if(item.getType() == 10){//普通用户的消息
            // For type 10, the avatar still comes from getGroupPic but goes through
            // displayCommonImg into user_pic. The title serves as the row's name.
            helper.setVisible(R.id.group_pic, false);
            helper.setVisible(R.id.user_pic, true);
            DisplayUtils.displayCommonImg(mContext, item.getGroupPic(), (ImageView) helper.getView(R.id.user_pic));
            helper.setText(R.id.group_name, item.getTitle());
            helper.setText(R.id.content, item.getMessage());
            helper.setGone(R.id.unread_view, false);
            // A count of 0 hides the badge, and a count of 5 shows "5". The + "" keeps the int
            // from being read as a string-resource id by setText.
            if (item.getCount() == 0) {
                helper.setGone(R.id.unread_count, false);
            } else {
                helper.setGone(R.id.unread_count, true);
                helper.setText(R.id.unread_count, item.getCount() + "");
            }
        }
        else if (item.getType() == 3) {
            // Type 3 shows the group picture and name, with content falling back from message to
            // title. The unread dot is hidden, and the count drives the badge.
            DisplayUtils.displayBannerImage(mContext, item.getGroupPic(), (ImageView) helper.getView(R.id.group_pic));
            helper.setVisible(R.id.group_pic, true);
            helper.setVisible(R.id.user_pic, false);
            helper.setText(R.id.group_name, item.getGroupName());
            if (TextUtils.isEmpty(item.getMessage())) {
                helper.setText(R.id.content, item.getTitle());
            } else {
                helper.setText(R.id.content, item.getMessage());
            }
            helper.setGone(R.id.unread_view, false);
            if (item.getCount() == 0) {
                helper.setGone(R.id.unread_count, false);
            } else {
                helper.setGone(R.id.unread_count, true);
                helper.setText(R.id.unread_count, item.getCount() + "");
            }
        }
        else if (item.getType() == 4) {
            // Type 4 binds exactly the same views as type 3.
            DisplayUtils.displayBannerImage(mContext, item.getGroupPic(), (ImageView) helper.getView(R.id.group_pic));
            helper.setVisible(R.id.group_pic, true);
            helper.setVisible(R.id.user_pic, false);
            helper.setText(R.id.group_name, item.getGroupName());
            if (TextUtils.isEmpty(item.getMessage())) {
                helper.setText(R.id.content, item.getTitle());
            } else {
                helper.setText(R.id.content, item.getMessage());
            }
            helper.setGone(R.id.unread_view, false);
            if (item.getCount() == 0) {
                helper.setGone(R.id.unread_count, false);
            } else {
                helper.setGone(R.id.unread_count, true);
                helper.setText(R.id.unread_count, item.getCount() + "");
            }
        }
        else if (item.getType() == 5) {
            // Type 5 binds exactly the same views as types 3 and 4.
            DisplayUtils.displayBannerImage(mContext, item.getGroupPic(), (ImageView) helper.getView(R.id.group_pic));
            helper.setVisible(R.id.group_pic, true);
            helper.setVisible(R.id.user_pic, false);
            helper.setText(R.id.group_name, item.getGroupName());
            if (TextUtils.isEmpty(item.getMessage())) {
                helper.setText(R.id.content, item.getTitle());
            } else {
                helper.setText(R.id.content, item.getMessage());
            }
            helper.setGone(R.id.unread_view, false);
            if (item.getCount() == 0) {
                helper.setGone(R.id.unread_count, false);
            } else {
                helper.setGone(R.id.unread_count, true);
                helper.setText(R.id.unread_count, item.getCount() + "");
            }
        }
        else {
            // All remaining types, apart from 0 and 10, end up with the same visible result as
            // types 3 to 5. Only the order of the calls differs.
            helper.setVisible(R.id.group_pic, true);
            helper.setVisible(R.id.user_pic, false);
            DisplayUtils.displayBannerImage(mContext, item.getGroupPic(), (ImageView) helper.getView(R.id.group_pic));
            helper.setText(R.id.group_name, item.getGroupName());
            if (TextUtils.isEmpty(item.getMessage())) {
                helper.setText(R.id.content, item.getTitle());
            } else {
                helper.setText(R.id.content, item.getMessage());
            }
            helper.setGone(R.id.unread_view, false);
            if (item.getCount() == 0) {
                helper.setGone(R.id.unread_count, false);
            } else {
                helper.setGone(R.id.unread_count, true);
                helper.setText(R.id.unread_count, item.getCount() + "");
            }
        }

        // A send date of 0 marks a missing time, and the date view is removed. Any other value is
        // rendered by getShortTime.
        if (item.getSendDate() == 0) {
            helper.setGone(R.id.date, false);
        } else {
            helper.setGone(R.id.date, true);
            helper.setText(R.id.date, DateUtils.getShortTime(item.getSendDate()));
        }
    }

}
