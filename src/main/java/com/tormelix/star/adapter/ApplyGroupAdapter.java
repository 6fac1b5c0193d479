/*
 * Binds each team registered for a match into an item_apply_group row, showing the registration
 * date, the team name and the name of the user who created the team.
 */
package com.tormelix.star.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.RegisterMatchListBean;
import com.tormelix.star.utils.DateUtils;

/**
 * 某个赛事中登记的战队列表adapter
 */

public class ApplyGroupAdapter extends BaseQuickAdapter<RegisterMatchListBean, BaseViewHolder> {


    public ApplyGroupAdapter() {
        super(R.layout.item_apply_group);
    }

    /**
     * The date goes through DateUtils.formatTaskStartDate, the same formatter CrystalTaskAdapter
     * uses for round start times, and the creating user fills the leader field.
     */
    @Override
    protected void convert(BaseViewHolder helper, RegisterMatchListBean item) {
        helper.setText(R.id.date, DateUtils.formatTaskStartDate(item.getDate()));
        helper.setText(R.id.group_name, item.getGroupName());
        helper.setText(R.id.leader_name, item.getCreateUserName());
    }
}
