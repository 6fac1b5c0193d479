/*
 * Lists team members as leader candidates, each with an avatar, member name, position label and
 * latest sign-in time.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.TeamMemberBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 选择战队队长的adapter,从战队成员中选一个人
 */

public class ChooseGroupLeaderAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {
    public ChooseGroupLeaderAdapter() {
        super(R.layout.item_choose_group_leader);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getPic(), ((ImageView) helper.getView(R.id.iv_user_pic)));
        // Only a group status of exactly 4 removes the position label (GONE); any other status
        // shows it. The label text is set below either way.
        if (item.getGroupStatus() == 4) {
            helper.setGone(R.id.tv_user_status, false);
        } else {
            helper.setGone(R.id.tv_user_status, true);
        }
        helper.setText(R.id.tv_user_name, item.getUserGroupName()).setText(R.id.tv_user_status, item.getPositionName());
        // A sign-in time of 0 shows a notice that no record exists; any other value is formatted
        // by DateUtils.formatDate1 after the prefix.
        if (item.getSigninDate() == 0) {
            helper.setText(R.id.tv_last_sign_date, "该成员还没有签到记录");
        } else {
            helper.setText(R.id.tv_last_sign_date, "最后签到时间：" + DateUtils.formatDate1(item.getSigninDate()));
        }
    }
}
