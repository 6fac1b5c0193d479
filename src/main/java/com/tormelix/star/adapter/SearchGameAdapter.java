/*
 * Binds a game search result to the same item_search_game layout that SearchAllGameAdapter fills,
 * but through BaseQuickAdapter's view holder helpers.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.SearchGameBean;
import com.tormelix.star.utils.DisplayUtils;

public class SearchGameAdapter extends BaseQuickAdapter<SearchGameBean, BaseViewHolder> {


    public SearchGameAdapter() {
        super(R.layout.item_search_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGameBean item) {

        ImageView gameIcon = helper.getView(R.id.iv_game_icon);
        helper.setText(R.id.tv_game_name, item.getGameName())
                .setText(R.id.tv_intro, item.getGameRemark())
                .setText(R.id.tv_score, item.getGameStar() + "");
        DisplayUtils.displayImage(mContext, item.getLogo(), gameIcon);
    }
}
