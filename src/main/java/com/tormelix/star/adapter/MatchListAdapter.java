/*
 * Binds each game to a row with its picture and name, plus an embedded MyListView listing its
 * matches through a GameMatchAdapter. An "all matches" link is shown only when the game has more
 * than two articles, and taps on it reach the adapter's child-click listener.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MatchListNewBean;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.widgets.MyListView;

/**
 * 比赛列表 Adapter
 */

public class MatchListAdapter extends BaseQuickAdapter<MatchListNewBean, BaseViewHolder> {

    public MatchListAdapter() {
        super(R.layout.item_game_list_match);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchListNewBean item) {
        DisplayUtils.displayImg(mContext, item.getGamePic(), (ImageView) helper.getView(R.id.iv_game_pic));
        helper.setText(R.id.tv_game_name, item.getGameName());
        // With BaseViewHolder.setGone, true means visible and false means gone. So a count of 3
        // shows the link, and a count of 2 or less hides it.
        if (item.getArticleMatchCount() > 2) {
            helper.setGone(R.id.tv_all_match, true);
        } else {
            helper.setGone(R.id.tv_all_match, false);
        }

        helper.addOnClickListener(R.id.tv_all_match);

        MyListView myListView = helper.getView(R.id.lv_match);
        // A fresh GameMatchAdapter is built on every bind. A recycled row therefore never keeps
        // the previous game's match list.
        GameMatchAdapter gameMatchAdapter = new GameMatchAdapter(mContext, item.getMatchList());
        myListView.setAdapter(gameMatchAdapter);

    }
}
