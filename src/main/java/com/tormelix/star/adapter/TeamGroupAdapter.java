/*
 * Binds a team row with picture, name, leader, member count and a join button whose clicks go to
 * the adapter's item child click listener.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.TeamGroupBean;
import com.tormelix.star.utils.DisplayUtils;

public class TeamGroupAdapter extends BaseQuickAdapter<TeamGroupBean, BaseViewHolder> {

    public TeamGroupAdapter() {
        super(R.layout.item_team_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamGroupBean item) {

        DisplayUtils.displayImg(mContext, item.getTeamPic(), (ImageView) helper.getView(R.id.iv_team_pic));

        helper.setText(R.id.tv_team_name, item.getTeamName())
                .setText(R.id.tv_team_leader, "组长：" + item.getTeamLeaderName())
                .setText(R.id.tv_team_member_count, "组员：" + item.getUserCount() + "人");
        helper.addOnClickListener(R.id.rtv_join);
        // Joined teams show a disabled joined label and the rest an enabled join label; both
        // branches set the enabled state because rows are reused.
        if (item.getHaveAdd() == 1) {
            helper.setText(R.id.rtv_join, "已加入");
            helper.getView(R.id.rtv_join).setEnabled(false);
        } else {
            helper.setText(R.id.rtv_join, "加入");
            helper.getView(R.id.rtv_join).setEnabled(true);

        }

    }
}
