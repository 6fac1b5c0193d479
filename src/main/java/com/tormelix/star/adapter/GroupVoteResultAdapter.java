/*
 * Shows vote results as ranked rows in the item_match_result layout. The rank comes from each
 * row's adapter position. The first three rows get medal images, and every row shows "第N名" with N
 * being the position plus one.
 */
package com.tormelix.star.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GroupVoteResultBean;

public class GroupVoteResultAdapter extends BaseQuickAdapter<GroupVoteResultBean.GroupVoteListBean, BaseViewHolder> {
    public GroupVoteResultAdapter() {
        super(R.layout.item_match_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupVoteResultBean.GroupVoteListBean item) {
        ImageView rankImage = helper.getView(R.id.rank_image);
        // The rank follows list position alone. Vote counts are not compared here, so the order
        // the data arrives in decides the ranking.
        if(helper.getAdapterPosition() == 0) {
            rankImage.setVisibility(View.VISIBLE);
            rankImage.setImageResource(R.mipmap.rank_first);
        } else if (helper.getAdapterPosition() == 1) {
            rankImage.setVisibility(View.VISIBLE);
            rankImage.setImageResource(R.mipmap.rank_second);
        } else if (helper.getAdapterPosition() == 2) {
            rankImage.setVisibility(View.VISIBLE);
            rankImage.setImageResource(R.mipmap.rank_third);
        } else {
            rankImage.setVisibility(View.INVISIBLE);// 只占位，不显示
        }
        // Position 0 is shown as "第1名", position 1 as "第2名", and so on.
        helper.setText(R.id.rank, "第" + (helper.getAdapterPosition() + 1) + "名");
        helper.setText(R.id.group_name, item.getGroupName());
        helper.setText(R.id.award,  item.getVoteNumber() + "");
    }
}
