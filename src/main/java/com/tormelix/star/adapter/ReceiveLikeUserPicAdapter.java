/*
 * Shows each liker as a circular avatar in the horizontal strip built by ReceiveLikeAdapter;
 * tapping an avatar opens that user's home page.
 */
package com.tormelix.star.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.activity.UserHomePageActivity;
import com.tormelix.star.model.MyReceiveLikeBean;
import com.tormelix.star.utils.DisplayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceiveLikeUserPicAdapter extends BaseQuickAdapter<MyReceiveLikeBean.UserLikeListBean, BaseViewHolder> {


    public ReceiveLikeUserPicAdapter() {
        super(R.layout.item_receive_like_user_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReceiveLikeBean.UserLikeListBean item) {

        CircleImageView view = helper.getView(R.id.iv_user_pic);
        DisplayUtils.displayCommonImg(mContext, item.getPic(), view);
        // The click casts the adapter's context to Activity, so the outer list must be bound with
        // an Activity context; the user id is captured separately for each bound item.
        view.setOnClickListener(view1 -> UserHomePageActivity.openUserHomePage((Activity) mContext, item.getUserId()));
    }
}
