/*
 * Binds a followed user's group comment entries into the same item_user_status layout that
 * UserDynamicAdapter uses, with the same picture, text, like state, game block and picture-grid
 * logic. It differs in two checks. An absent game name is treated as empty through TextUtils. The
 * group entry is hidden only when isShowGroup is 0, so any other value shows it. Like-count and
 * game-block taps reach the adapter's child-click listener.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.UserFollowStatusBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.widgets.SpaceGridView;

public class UserFollowStatusAdapter extends BaseQuickAdapter<UserFollowStatusBean.GroupCommentListBean, BaseViewHolder> {

    public UserFollowStatusAdapter() {
        super(R.layout.item_user_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFollowStatusBean.GroupCommentListBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.head_image));
        helper.setText(R.id.leader_name, item.getUserName());
        helper.setText(R.id.content, item.getContent());
        // Counts are appended to "" so the String setter is used rather than the int overload,
        // which reads its argument as a resource id.
        helper.setText(R.id.date, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.zan, item.getLikeCount() + "")
                .setText(R.id.comment, item.getCommentCount() + "")
                .addOnClickListener(R.id.zan)
                .addOnClickListener(R.id.ll_game);

        TextView zan = helper.getView(R.id.zan);

        // Both branches set the text colour and the icon, so a recycled row never keeps the
        // previous item's like state.
        if (item.isIsDoLike()) {
            zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
            zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
        } else {
            zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
            zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
        }
        // TextUtils.isEmpty is true for null as well as for "", so a missing game name hides the
        // game block without calling a method on null.
        if (TextUtils.isEmpty(item.getGameName())) {
            //游戏消失
            helper.setGone(R.id.ll_game, false);
        } else {
            //游戏出现
            helper.setGone(R.id.ll_game, true);
            DisplayUtils.displayCommonImg(mContext, item.getGamePic(), (ImageView) helper.getView(R.id.game_pic));
            helper.setText(R.id.game_name, item.getGameName());
        }

        SpaceGridView view = helper.getView(R.id.grid_view);

        // One picture gives two columns, more than one gives three, and an empty list hides the
        // grid. The grid adapter is still replaced below in every case.
        if (item.getPic().size() == 1) {
            view.setNumColumns(2);
            view.setVisibility(View.VISIBLE);
        } else if (item.getPic().size() > 1) {
            view.setNumColumns(3);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        view.setAdapter(new ImageAdapter(mContext, StringUtils.getLocalList(item.getPic())));
        // The listener returns false for touches outside any grid cell. What that return value
        // controls is defined by SpaceGridView.
        view.setOnTouchInvalidPositionListener(edge -> false);
        // Only 0 hides the group entry. Any other value, not just 1, shows it.
        if (item.getIsShowGroup() == 0) {
            //隐藏战队入口
            helper.setGone(R.id.show_group, false);
        } else {
            helper.setGone(R.id.show_group, true);
        }
    }
}
