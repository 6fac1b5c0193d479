/*
 * Binds a game row with picture, name, remark and a read-only star bar whose value comes from the
 * item's stored score.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.TeamGameBean;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

public class TeamGameAdapter extends BaseQuickAdapter<TeamGameBean, BaseViewHolder> {

    public TeamGameAdapter() {
        super(R.layout.item_team_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamGameBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getGamePic(), (ImageView) helper.getView(R.id.game_image));
        helper.setText(R.id.game_name, item.getGameName())
                .setText(R.id.remark, item.getGameRemark());
        StarBar starBar = helper.getView(R.id.star);
        // The bar gets half the stored score, so 7 shows as 3.5 stars.
        starBar.setStarMark(item.getGameStar() / 2.0f);
        starBar.isChange(false);

    }
}
