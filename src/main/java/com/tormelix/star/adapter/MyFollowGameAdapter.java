/*
 * Binds each followed-game entry to an item_my_follow_game row, loading its picture into the
 * game_image view and showing its name. The list library calls convert once for each bound row.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.FocusGameBean;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 我关注的游戏Adapter
 */
public class MyFollowGameAdapter extends BaseQuickAdapter<FocusGameBean, BaseViewHolder> {
    public MyFollowGameAdapter() {
        super(R.layout.item_my_follow_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusGameBean item) {
        DisplayUtils.displayImage(mContext, item.getGamePic(), (ImageView) helper.getView(R.id.game_image));
        helper.setText(R.id.game_name, item.getGameName());
    }

}
