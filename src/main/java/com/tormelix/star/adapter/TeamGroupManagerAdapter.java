/*
 * Binds a team row for the management list with picture, name, leader and member count.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.TeamGroupBean;
import com.tormelix.star.utils.DisplayUtils;

import java.util.Locale;

public class TeamGroupManagerAdapter extends BaseQuickAdapter<TeamGroupBean, BaseViewHolder> {

    public TeamGroupManagerAdapter() {
        super(R.layout.item_team_group_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamGroupBean item) {

        DisplayUtils.displayImage(mContext, item.getTeamPic(), (ImageView) helper.getView(R.id.iv_team_pic), 3);
        // The member count goes through %d, so 12 members gives "组员：12人".
        helper.setText(R.id.tv_team_name, item.getTeamName())
                .setText(R.id.tv_team_leader, "组长：" + item.getTeamLeaderName())
                .setText(R.id.tv_user_count, String.format(Locale.CANADA, "组员：%d人", item.getUserCount()));

    }
}
