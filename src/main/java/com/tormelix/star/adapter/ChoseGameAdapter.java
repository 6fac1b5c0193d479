/*
 * Draws the game choice list: a cover image, the game name, and a check icon that reflects whether
 * the game is already followed.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.ChoseGameListBean;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 关注游戏选择页面的adapter
 */

public class ChoseGameAdapter extends BaseQuickAdapter<ChoseGameListBean, BaseViewHolder> {

    public ChoseGameAdapter() {
        super(R.layout.item_chose_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoseGameListBean item) {
        DisplayUtils.displayBannerImage(mContext, item.getGameCover(), ((ImageView) helper.getView(R.id.iv_game_pic)));
        helper.setText(R.id.tv_game_name, item.getGameName());
        ImageView iv_check = helper.getView(R.id.iv_check);
        // Only an isFocus of exactly 1 counts as followed; 0 or any other value gets the normal
        // icon. Both branches set the image, so a reused row never keeps the previous game's check
        // state.
        if (item.getIsFocus() == 1) {//已关注的游戏显示选中图标
            iv_check.setImageResource(R.drawable.ic_chose_game_selector);
        } else {
            iv_check.setImageResource(R.drawable.ic_chose_normal);
        }
    }
}
