/*
 * Binds team member rows, showing each member's picture, name, position and last sign-in time. A
 * delete control appears only for members whose group status is 4, and only when the adapter was
 * built with group state 1. The delete control and the picture report taps through the adapter's
 * child-click listener.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.TeamMemberBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class TeamMemberAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {

    //1为队长
    private int mGroupState;

    public TeamMemberAdapter(int groupState) {
        super(R.layout.item_team_member);
        mGroupState = groupState;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_user_pic));
        // Status 4 hides the position label. Any other status shows it and never offers deletion.
        if (item.getGroupStatus() == 4) {
            helper.setGone(R.id.tv_user_status, false);
            if (mGroupState == 1) {
                //队长身份,可以删除队员
                helper.setGone(R.id.tv_del_user, true);
            } else {
                helper.setGone(R.id.tv_del_user, false);
            }
        } else {
            helper.setGone(R.id.tv_user_status, true);
            helper.setGone(R.id.tv_del_user, false);
        }
        helper.setText(R.id.tv_user_name, item.getUserGroupName());
        helper.setText(R.id.tv_user_status, item.getPositionName());
        // A sign-in date of 0 means there is no record, so a fixed message replaces the formatted
        // time.
        if (item.getSigninDate() == 0) {
            helper.setText(R.id.tv_last_sign_date, "该成员还没有签到记录");
        } else {
            helper.setText(R.id.tv_last_sign_date, "最后签到时间：" + DateUtils.formatDate1(item.getSigninDate()));
        }
        helper.addOnClickListener(R.id.tv_del_user)
                .addOnClickListener(R.id.iv_user_pic);
    }
}
