/*
 * Binds rows for the peak-team list. It loads the team picture, sets a tier label and background
 * drawable from the group's star value, and fills the name and a read-only star bar. It uses the
 * same data type and tier labels as TeamListAdapter, but marks the tier with a background drawable
 * instead of a left-hand icon.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GroupListBeanNew;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

@SuppressWarnings("all")
public class TeamPeakAdapter extends BaseQuickAdapter<GroupListBeanNew.OtherGroupListBean, BaseViewHolder> {

    public TeamPeakAdapter() {
        super(R.layout.item_peak_team);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBeanNew.OtherGroupListBean item) {
        DisplayUtils.displayImg(mContext, item.getPicPath(), (ImageView) helper.getView(R.id.iv_team_pic));
        TextView levelTv = helper.getView(R.id.tv_team_level);
        // Values 0 to 4 map to five tiers, and each case sets both the label and its matching
        // background drawable.
        switch (item.getGroupStar()) {
            case 0:
                // Context.getDrawable needs API level 21 or later.
                levelTv.setBackground(mContext.getDrawable(R.drawable.team_level_1));
                levelTv.setText("白银战队");
                break;
            case 1:
                levelTv.setText("黄金战队");
                levelTv.setBackground(mContext.getDrawable(R.drawable.team_level_2));
                break;
            case 2:
                levelTv.setText("钻石战队");
                levelTv.setBackground(mContext.getDrawable(R.drawable.team_level_3));
                break;
            case 3:
                levelTv.setText("曜金战队");
                levelTv.setBackground(mContext.getDrawable(R.drawable.team_level_4));
                break;
            case 4:
                levelTv.setText("王者战队");
                levelTv.setBackground(mContext.getDrawable(R.drawable.team_level_5));
                break;
        }
        helper.setText(R.id.tv_team_name, item.getGroupName());
        StarBar starBar = helper.getView(R.id.star);
        starBar.isChange(false);
        // The bar shows groupStar + 1 stars, so a stored 0 gives one star and 4 gives five.
        starBar.setStarMark(item.getGroupStar() + 1);
    }

}
