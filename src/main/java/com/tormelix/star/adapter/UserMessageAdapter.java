/*
 * Binds private message rows as chat bubbles. Messages from the current user align to the end and
 * use the right-hand bubble and the user's own picture. Messages from anyone else align to the
 * start and use the left-hand bubble and the partner's picture. Both picture paths are fixed when
 * the adapter is built, and each row also shows the send time and the message text.
 */
package com.tormelix.star.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.UserMessageBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.SpUtils;

/***
 * 私信Adapter
 */

@SuppressWarnings("all")
public class UserMessageAdapter extends BaseQuickAdapter<UserMessageBean, BaseViewHolder> {

    /**
     * The conversation partner's picture path, as given by the caller.
     */
    private String targetHead;
    private String myHead;

    public UserMessageAdapter(String target) {
        super(R.layout.item_user_message);
        targetHead = target;
        // Read once from the stored user when the adapter is built, so a stored user must exist at
        // that point. Later changes to that picture are not seen by this adapter.
        myHead = SpUtils.getUser().getPicPath();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageBean item) {
        RelativeLayout layout = helper.getView(R.id.rl);
        //判断是不是本人的消息
        if (String.valueOf(item.getFromUserId()).equals(AppUtils.getUserId())) {
            layout.setHorizontalGravity(Gravity.END);
            // Each branch hides one avatar and shows the other, because a recycled row may come
            // from the opposite side.
            helper.setGone(R.id.head_img, false);
            helper.setGone(R.id.head_img_, true);
            helper.setBackgroundRes(R.id.content, R.drawable.ic_bubble_right);
            DisplayUtils.displayCommonImg(mContext, myHead, (ImageView) helper.getView(R.id.head_img_));
        } else {
            layout.setHorizontalGravity(Gravity.START);
            helper.setGone(R.id.head_img_, false);
            helper.setGone(R.id.head_img, true);
            helper.setBackgroundRes(R.id.content, R.drawable.ic_bubble_left);
            DisplayUtils.displayCommonImg(mContext, targetHead, (ImageView) helper.getView(R.id.head_img));
        }
        helper.setText(R.id.date, DateUtils.formatTaskStartDate(item.getSendDate()));
        helper.setText(R.id.content, item.getMessage());
        // Only the partner's avatar, head_img, registers a click. The user's own avatar,
        // head_img_, does not.
        helper.addOnClickListener(R.id.head_img);
    }
}
