/*
 * Shows each of the user's game evaluations: the user's avatar and name, an optional status label,
 * the game banner and name, the content, the date, a star rating, and like and comment counts. The
 * like count's colour and icon switch on whether the current user liked the entry.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MyEvaluateBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

/**
 * 我的评测 Adapter
 */

public class MyEvaluateAdapter extends BaseQuickAdapter<MyEvaluateBean, BaseViewHolder> {

    public MyEvaluateAdapter() {
        super(R.layout.item_my_evaluate);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyEvaluateBean item) {
        ImageView userPic = helper.getView(R.id.iv_user_pic);
        ImageView gamePic = helper.getView(R.id.iv_game_pic);

        DisplayUtils.displayCommonImg(mContext, item.getUserPic(), userPic);
        DisplayUtils.displayBannerImage(mContext, item.getGameBanner(), gamePic);

        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_user_status, item.getUserStatus())
                .setText(R.id.tv_game_name, item.getGameName())
                .setText(R.id.tv_evaluation_content, item.getContent())
                .setText(R.id.tv_date, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.tv_support, item.getLikeCount() + "")
                .setText(R.id.tv_comment, item.getCommentCount() + "");
        StarBar starBar = helper.getView(R.id.star);
        // The stored game score is halved before it reaches the StarBar. A gameStar of 8 shows 4
        // stars.
        starBar.setStarMark(item.getGameStar() / 2);

        // The status text is set earlier even when empty. This line then removes the view whenever
        // the status is empty.
        helper.setGone(R.id.tv_user_status, !TextUtils.isEmpty(item.getUserStatus()));

        TextView support = helper.getView(R.id.tv_support);

        // Both branches set the colour and the left drawable, so a reused row never keeps the
        // liked look from an earlier item.
        if (item.isIsLike()) {
            support.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
            support.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);

        } else {
            support.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
            support.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
        }
    }
}
