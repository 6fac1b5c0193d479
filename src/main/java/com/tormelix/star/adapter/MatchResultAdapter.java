/*
 * Lists match results, with a medal image on the first three rows and the name, winner and reward
 * text on each row.
 */
package com.tormelix.star.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MatchResultBean;

/**
 * 比赛结果 Adapter
 */

public class MatchResultAdapter extends BaseQuickAdapter<MatchResultBean.MatchResultListBean, BaseViewHolder> {

    public MatchResultAdapter() {
        super(R.layout.item_match_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchResultBean.MatchResultListBean item) {
        ImageView rankImage = helper.getView(R.id.rank_image);
        // Positions 0, 1 and 2 get the first, second and third medal. Every other row sets the
        // image INVISIBLE, which keeps its space in the layout. Each branch sets visibility
        // explicitly, so a reused holder never carries over a medal.
        if (helper.getAdapterPosition() == 0) {
            rankImage.setVisibility(View.VISIBLE);
            rankImage.setImageResource(R.mipmap.rank_first);
        } else if (helper.getAdapterPosition() == 1) {
            rankImage.setVisibility(View.VISIBLE);
            rankImage.setImageResource(R.mipmap.rank_second);
        } else if (helper.getAdapterPosition() == 2) {
            rankImage.setVisibility(View.VISIBLE);
            rankImage.setImageResource(R.mipmap.rank_third);
        } else {
            rankImage.setVisibility(View.INVISIBLE);
        }
        // The rank column shows the item's name field, and the group column shows the winner.
        helper.setText(R.id.rank, item.getName());
        helper.setText(R.id.group_name, item.getWinner());
        helper.setText(R.id.award, item.getReward());
    }
}
