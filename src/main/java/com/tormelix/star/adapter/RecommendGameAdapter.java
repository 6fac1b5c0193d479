/*
 * Binds a recommended game to a row with its name, remark, banner image and a star rating.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.RecommendBean;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

public class RecommendGameAdapter extends BaseQuickAdapter<RecommendBean.GameListBean, BaseViewHolder> {


    public RecommendGameAdapter() {
        super(R.layout.item_recommend_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.GameListBean item) {

        helper.setText(R.id.game_name, item.getGameName())
                .setText(R.id.remark, item.getGameRemark());
        StarBar starBar = helper.getView(R.id.star);
        // Dividing by 2f keeps the fraction, so a stored value of 7 becomes 3.5 stars rather than
        // 3.
        starBar.setStarMark(item.getGameStar() / 2f);
        starBar.isChange(false);
        DisplayUtils.displayBannerImage(mContext, item.getGamePic(), (ImageView) helper.getView(R.id.game_image));
    }
}
