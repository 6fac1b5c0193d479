/*
 * Binds one team post per row: author avatar, name, content, short publish time, like and comment
 * counts, an optional game block and a picture grid. Clicks on the like count and on the game
 * block go to the adapter's item child click listener.
 */
package com.tormelix.star.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GroupInfoBeanNew;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.widgets.SpaceGridView;

public class TeamDynamicAdapter extends BaseQuickAdapter<GroupInfoBeanNew.GroupCommentListBean, BaseViewHolder> {

    public TeamDynamicAdapter() {

        super(R.layout.item_user_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBeanNew.GroupCommentListBean item) {

        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.head_image));
        helper.setText(R.id.leader_name, item.getUserName());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.date, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.zan, "" + item.getLikeCount())
                .setText(R.id.comment, "" + item.getCommentCount())
                .addOnClickListener(R.id.zan)
                .addOnClickListener(R.id.ll_game);
        TextView zan = helper.getView(R.id.zan);
        // Liked posts show red text and the filled icon; both branches set both values, since rows
        // are reused.
        if (item.isIsDoLike()) {
            zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
            zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
        } else {
            zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
            zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
        }

        // setGone shows the view when the flag is true and sets it to GONE otherwise.
        if (item.getIsShowGroup() == 1) {
            //展示群聊
            helper.setGone(R.id.show_group, true);
        } else {
            helper.setGone(R.id.show_group, false);
        }
        // An empty game name hides the whole game block, so its picture and name are bound only
        // when it shows.
        if (item.getGameName().isEmpty()) {
            //没有游戏东西
            helper.setGone(R.id.ll_game, false);
        } else {
            //有游戏东西
            helper.setGone(R.id.ll_game, true);
            DisplayUtils.displayCommonImg(mContext, item.getGamePic(), (ImageView) helper.getView(R.id.game_pic));
            helper.setText(R.id.game_name,item.getGameName());

        }

        SpaceGridView gridView = helper.getView(R.id.grid_view);

        // One picture uses 2 columns, more than one uses 3, and none hides the grid; a new adapter
        // is set in every case.
        if (item.getPic().size() == 1) {
            gridView.setNumColumns(2);
            gridView.setVisibility(View.VISIBLE);
        } else if (item.getPic().size() > 1) {
            gridView.setNumColumns(3);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }

        gridView.setAdapter(new ImageAdapter(mContext, StringUtils.getLocalList(item.getPic())));
        gridView.setOnTouchInvalidPositionListener(motionEvent -> false);


    }
}
