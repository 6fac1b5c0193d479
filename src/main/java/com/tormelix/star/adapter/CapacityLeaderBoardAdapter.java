/*
 * Renders leaderboard rows of users ranked by force value, each with a rank number, name, value
 * and picture.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.CapacityBoardBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;

import java.util.Locale;

public class CapacityLeaderBoardAdapter extends BaseQuickAdapter<CapacityBoardBean, BaseViewHolder> {


    public CapacityLeaderBoardAdapter() {
        super(R.layout.item_capacity_leader_board);
    }

    /**
     * The rank is the adapter position plus three. Java adds the position and 3 before it appends
     * the empty string, so position 0 shows "3" and position 5 shows "8", never "03".
     */
    @Override
    protected void convert(BaseViewHolder helper, CapacityBoardBean item) {
        helper.setText(R.id.tv_top_num, helper.getAdapterPosition() + 3 + "");
        helper.setText(R.id.tv_name, item.getUserName());
        // %.3f keeps three decimals with half-up rounding, so 12.3456 becomes "12.346"; the
        // picture loads with the application context.
        helper.setText(R.id.tv_capacity,String.format(Locale.CHINA, "%.3f", item.getForceValue()));
        DisplayUtils.displayCommonImg(AppUtils.getContext(), item.getPicPath(), ((ImageView) helper.getView(R.id.iv_img)));
    }


}
