/*
 * Binds each GroupChooseGameBean's game picture and game name into the item_group_choose_game
 * layout.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GroupChooseGameBean;
import com.tormelix.star.utils.DisplayUtils;

public class GroupChooseGameAdapter extends BaseQuickAdapter<GroupChooseGameBean, BaseViewHolder> {
    public GroupChooseGameAdapter() {
        super(R.layout.item_group_choose_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChooseGameBean item) {
        // This uses DisplayUtils.displayImg, unlike the displayCommonImg and displayBannerImage
        // calls in the other adapters.
        DisplayUtils.displayImg(mContext, item.getGamePic() , (ImageView) helper.getView(R.id.game_image));
        helper.setText(R.id.game_name, item.getGameName());
    }
}
