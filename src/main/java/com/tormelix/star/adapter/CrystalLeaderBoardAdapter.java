/*
 * Renders crystal leaderboard rows, each with a rank number, lucky crystal and crystal amounts,
 * the user name and a picture.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.CrystalBoardBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;

import java.util.Locale;

public class CrystalLeaderBoardAdapter extends BaseQuickAdapter<CrystalBoardBean, BaseViewHolder> {


    public CrystalLeaderBoardAdapter() {
        super(R.layout.item_crystal_leader_board);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrystalBoardBean item) {
        // The rank is the position plus three, added as numbers before the string is appended:
        // position 0 shows "3" and position 2 shows "5".
        helper.setText(R.id.tv_top_num, helper.getAdapterPosition() + 3 + "");
        // Both amounts show three decimals with half-up rounding, so 0.12345 becomes "0.123".
        helper.setText(R.id.tv_lucky_crystal, String.format(Locale.CHINA, "%.3f", item.getLuckyCrystal()));
        helper.setText(R.id.tv_crystal, String.format(Locale.CHINA, "%.3f", item.getCrystal()));
        helper.setText(R.id.tv_name,item.getUserName());
        DisplayUtils.displayCommonImg(AppUtils.getContext(), item.getPicPath(), ((ImageView) helper.getView(R.id.iv_img)));
    }


}
