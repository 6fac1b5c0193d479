/*
 * Binds one game per row: banner and icon images, name, remark and star score.
 */
package com.tormelix.star.gameinformation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.gameinformation.model.GameListBean;
import com.tormelix.star.utils.DisplayUtils;

public class GameListAdapter extends BaseQuickAdapter<GameListBean,BaseViewHolder> {

    public GameListAdapter(){
        super(R.layout.item_game_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListBean item) {
        // The banner goes through the banner loader, while the head image uses the plain image
        // loader.
        DisplayUtils.displayBannerImage(mContext,item.getBanner(),(ImageView) helper.getView(R.id.banner));
        DisplayUtils.displayImage(mContext,item.getGamePic(),(ImageView) helper.getView(R.id.head_image));
        // The star score is made a string so setText shows it as text instead of looking it up as
        // a resource id.
        helper.setText(R.id.name,item.getGameName())
        .setText(R.id.recommend,item.getGameRemark())
        .setText(R.id.score,""+item.getGameStar());
    }
}
