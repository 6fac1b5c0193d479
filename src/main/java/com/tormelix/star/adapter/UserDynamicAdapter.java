/*
 * Binds user status posts into item_user_status. Each row shows the author's picture, name,
 * content, short time, like and comment counts, and a like state shown by colour and icon. It also
 * has an optional group entry, an optional linked game block and a grid of attached pictures. Taps
 * on the like count and the game block go to the adapter's child-click listener, so the host
 * decides what they do. UserFollowStatusAdapter binds the same layout from another data type.
 */
package com.tormelix.star.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.UserDynamicBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.widgets.SpaceGridView;

@SuppressWarnings("all")
public class UserDynamicAdapter extends BaseQuickAdapter<UserDynamicBean, BaseViewHolder> {

    public UserDynamicAdapter() {
        super(R.layout.item_user_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDynamicBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.head_image));
        helper.setText(R.id.leader_name, item.getUserName());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.date, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.zan, item.getLikeCount() + "")
                .setText(R.id.comment, item.getCommentCount() + "")
                .addOnClickListener(R.id.zan)
                .addOnClickListener(R.id.ll_game);
        TextView zan = helper.getView(R.id.zan);

        // Liked posts get red text and the filled icon, and others get gray text and the outline
        // icon. Both branches set both properties, so a recycled row keeps nothing from the
        // previous item.
        if (item.isIsDoLike()) {
            zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
            zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
        } else {
            zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
            zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
        }
        // setGone with true shows the view and with false hides it as GONE, so only an isShowGroup
        // value of 1 shows the group entry.
        if (item.getIsShowGroup() == 1) {
            helper.setGone(R.id.show_group, true);
        } else {
            helper.setGone(R.id.show_group, false);
        }
        // An empty game name hides the whole game block and skips loading its picture and name.
        if (item.getGameName().isEmpty()) {
            //游戏消失
            helper.setGone(R.id.ll_game, false);
        } else {
            //游戏出现
            helper.setGone(R.id.ll_game, true);
            DisplayUtils.displayCommonImg(mContext, item.getGamePic(), (ImageView) helper.getView(R.id.game_pic));
            helper.setText(R.id.game_name, item.getGameName());
        }
        SpaceGridView view = helper.getView(R.id.grid_view);

        // One picture uses a two-column grid, two or more use three columns, and an empty list
        // hides the grid.
        if (item.getPic().size() == 1) {
            view.setNumColumns(2);
            view.setVisibility(View.VISIBLE);
        } else if (item.getPic().size() > 1) {
            view.setNumColumns(3);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // A new grid adapter is set on every bind, even when the grid is hidden, with the picture
        // list passed through StringUtils.getLocalList.
        view.setAdapter(new ImageAdapter(mContext, StringUtils.getLocalList(item.getPic())));
        // The listener returns false for touches that land outside any grid cell. What that return
        // value controls is defined by SpaceGridView.
        view.setOnTouchInvalidPositionListener(edge -> false);
    }
}
