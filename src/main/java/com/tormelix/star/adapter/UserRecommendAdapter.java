/*
 * Binds recommended users into one layout showing avatar, name, fan count, a reason line and a
 * follow button; taps on the remove and follow views go to the adapter's child-click listener.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.UserFollowStatusBean;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.RTextView;

public class UserRecommendAdapter extends BaseQuickAdapter<UserFollowStatusBean.FocusUserListBean, BaseViewHolder> {


    public UserRecommendAdapter() {
        super(R.layout.item_user_recommend);

    }


    @Override
    protected void convert(BaseViewHolder helper, UserFollowStatusBean.FocusUserListBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.head_image));
        helper.setText(R.id.user_name,item.getUserName())
                .setText(R.id.fans_count,"粉丝："+item.getFansCount());
        // focusType 2 shows the game the user is playing; any other value shows how many followed
        // users are shared.
        if (item.getFocusType()==2){
            helper.setText(R.id.user_type,"正在玩："+item.getFocusGameName());
        }else {
            helper.setText(R.id.user_type,"共同关注："+item.getFocusUserCount()+"人");
        }
        RTextView follow = helper.getView(R.id.tv_follow);

        // The follow button is reset to the unfollowed label and orange background on every bind,
        // whatever the recycled row showed before.
        follow.setText("+ 关注");
        follow.setBackgroundColorNormal(mContext.getResources().getColor(R.color.orange));

        helper
                .addOnClickListener(R.id.remove)
                .addOnClickListener(R.id.tv_follow);
    }
}
