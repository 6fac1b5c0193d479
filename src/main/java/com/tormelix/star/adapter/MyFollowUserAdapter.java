/*
 * Binds followed users to item_my_follow_user rows: avatar, name, level badge, optional team flag
 * and signature. Every conditional view is set in both branches, so a recycled row never keeps the
 * previous user's state. The team name is the row's one child click target.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MyFollowUserBean;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 我关注的用户Adapter
 */
public class MyFollowUserAdapter extends BaseQuickAdapter<MyFollowUserBean, BaseViewHolder> {
    public MyFollowUserAdapter() {
        super(R.layout.item_my_follow_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowUserBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.iv_user_pic));
        helper.setText(R.id.tv_user_name, item.getUserName());

        helper.setText(R.id.tv_level, item.getUserLevel() + "");
        // Levels below 6, e.g. 5, get the level1 background and icon, while 6 and above get
        // level2. Both branches set both views.
        if (item.getUserLevel() < 6) {
            helper.setBackgroundRes(R.id.ll_user_level, R.drawable.bg_user_level1);
            helper.setImageResource(R.id.iv_level_pic, R.drawable.user_level1);
        } else {
            helper.setBackgroundRes(R.id.ll_user_level, R.drawable.bg_user_level2);
            helper.setImageResource(R.id.iv_level_pic, R.drawable.user_level2);
        }

        // setGone(id, false) hides the team flag, so a null or empty group name removes it;
        // otherwise the flag is shown with the name.
        if (TextUtils.isEmpty(item.getGroupName())) {
            helper.setGone(R.id.ll_team_flag, false);
        } else {
            helper.setGone(R.id.ll_team_flag, true);
            helper.setText(R.id.tv_team_name, item.getGroupName());
        }

        // A null or empty signature is replaced by a fixed placeholder text, so the line is never
        // left blank.
        if (TextUtils.isEmpty(item.getSign())) {
            helper.setText(R.id.tv_sign, "该用户还未设置个性签名");
        } else {
            helper.setText(R.id.tv_sign, item.getSign());
        }

        // Taps on the team name reach the adapter's child click listener together with this row's
        // position.
        helper.addOnClickListener(R.id.tv_team_name);
    }

}
