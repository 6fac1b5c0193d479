/*
 * Fills the fans list: avatar, user name, an optional team flag, a level badge and the signature.
 * The team name is tappable through the item-child click listener.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.UserFansBean;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 粉丝列表adapter
 */

public class FansAdapter extends BaseQuickAdapter<UserFansBean, BaseViewHolder> {
    public FansAdapter() {
        super(R.layout.item_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFansBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), ((ImageView) helper.getView(R.id.iv_user_pic)));
        helper.setText(R.id.tv_user_name, item.getUserName());
        // TextUtils.isEmpty treats null and empty the same, so a fan with no group loses the flag
        // entirely (GONE). Otherwise the flag is shown and its name is set.
        if (TextUtils.isEmpty(item.getGroupName())) {
            helper.setGone(R.id.ll_team_flag, false);
        } else {
            helper.setGone(R.id.ll_team_flag, true);
            helper.setText(R.id.tv_team_name, item.getGroupName());
        }
        LinearLayout ll_user_level = helper.getView(R.id.ll_user_level);
        helper.setText(R.id.tv_level, item.getUserLevel() + "");
        // Levels below 6 use the level1 icon and background: level 5 gets level1 and level 6 gets
        // level2. Both branches set both, so a reused row never keeps another fan's badge.
        if (item.getUserLevel() < 6) {
            helper.setImageResource(R.id.iv_level_pic, R.drawable.user_level1);
            ll_user_level.setBackgroundResource(R.drawable.bg_user_level1);
        } else {
            helper.setImageResource(R.id.iv_level_pic, R.drawable.user_level2);
            ll_user_level.setBackgroundResource(R.drawable.bg_user_level2);
        }
        // A null or empty signature shows a placeholder line instead of a blank.
        if (TextUtils.isEmpty(item.getSign())) {
            helper.setText(R.id.tv_sign, "该用户还未设置个性签名");
        } else {
            helper.setText(R.id.tv_sign, item.getSign());
        }
        // Registered on every bind, but a GONE flag cannot be tapped, so only fans with a group
        // raise this click.
        helper.addOnClickListener(R.id.tv_team_name);
    }
}
