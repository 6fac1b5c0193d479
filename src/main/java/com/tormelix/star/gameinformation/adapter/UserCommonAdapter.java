/*
 * Binds a user's review of a game: avatar, name, text, short time, like and comment counts, and a
 * star bar. It also shows a like button styled by the entry's like flag.
 */
package com.tormelix.star.gameinformation.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.gameinformation.model.UserCommentBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

public class UserCommonAdapter extends BaseQuickAdapter<UserCommentBean.UserGamePageListBean, BaseViewHolder> {

    public UserCommonAdapter() {
        super(R.layout.item_game_user_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCommentBean.UserGamePageListBean bean) {
        DisplayUtils.displayCommonImg(AppUtils.getContext(),bean.getUserPic(),helper.getView(R.id.head_img));
        helper.setText(R.id.name,bean.getUserName())
                .setText(R.id.content,bean.getContent())
                .setText(R.id.time,DateUtils.getShortTime(bean.getPublishDate()))
                .setText(R.id.support,""+bean.getLikeCount())
                .setText(R.id.comment,""+bean.getCommentCount())
        ;
        StarBar starBar = helper.getView(R.id.star);
        // The star bar gets half the game score; for example, a score of 8 sets a mark of 4.
        starBar.setStarMark(bean.getGameStar()/2);
        TextView like = (TextView) helper.getView(R.id.support);
        // Liked entries get red text and one like icon, and others get gray text and the other
        // icon. Both branches set the color and the icon, so a recycled row keeps no stale style.
        if (bean.isIsLike()){
            like.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
            like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20,0,0,0 );
        }else{
            like.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
            like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20,0,0,0 );
        }
        // Taps on the like count reach the item-child click listener, where the host handles
        // liking.
        helper.addOnClickListener(R.id.support);
    }
}
