/*
 * Binds a member row: avatar, group name, position, last sign-in time and a delete button. The
 * delete button shows only when mIsLeader is set, the member's groupStatus is not 1 and the member
 * is not the current user. Clicks on delete and on the avatar go to the adapter's item child click
 * listener.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.TeamMemberBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class TeamGroupMemberAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {

    /**
     * Set once in the constructor; decides whether the delete button can appear at all.
     */
    private boolean mIsLeader;

    public TeamGroupMemberAdapter(boolean isLeader) {
        super(R.layout.item_team_member);
        mIsLeader = isLeader;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean item) {

        DisplayUtils.displayCommonImg(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_user_pic));
        // groupStatus 4 hides the position label; any other value shows it.
        if (item.getGroupStatus() == 4) {
            helper.setGone(R.id.tv_user_status, false);
        } else {
            helper.setGone(R.id.tv_user_status, true);
        }

        if (item.getGroupStatus() == 1) {
            helper.setGone(R.id.tv_del_user, false);
        } else if (mIsLeader && TextUtils.equals(item.getUserId() + "", AppUtils.getUserId())) {
            helper.setGone(R.id.tv_del_user, false);
        } else if (mIsLeader) {
            helper.setGone(R.id.tv_del_user, true);
        } else {
            helper.setGone(R.id.tv_del_user, false);
        }

        helper.setText(R.id.tv_user_name, item.getUserGroupName())
                .setText(R.id.tv_user_status, item.getPositionName());


        // A sign-in date of 0 means no record; other values are formatted with
        // DateUtils.formatDate1.
        if (item.getSigninDate() == 0) {
            helper.setText(R.id.tv_last_sign_date, "该成员还没有签到记录");
        } else {
            helper.setText(R.id.tv_last_sign_date, "最后签到时间：" + DateUtils.formatDate1(item.getSigninDate()));
        }

        helper.addOnClickListener(R.id.tv_del_user)
                .addOnClickListener(R.id.iv_user_pic);


    }
}
