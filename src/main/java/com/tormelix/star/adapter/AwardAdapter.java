/*
 * Fills item_award rows from a match's special-reward entries, one row per entry.
 */
package com.tormelix.star.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MatchInfoBean;

/**
 * 赛事奖励列表的adapter
 */

public class AwardAdapter extends BaseQuickAdapter<MatchInfoBean.SpecialRewardListBean, BaseViewHolder> {


    public AwardAdapter() {
        super(R.layout.item_award);
    }

    /**
     * The entry's name goes into the rank field and its reward text into the award field, both
     * unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, MatchInfoBean.SpecialRewardListBean item) {
        helper.setText(R.id.rank, item.getName());
        helper.setText(R.id.award, item.getReward());
    }
}
