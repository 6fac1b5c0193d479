/*
 * Binds a team search result into the join-society row layout with BaseQuickAdapter. It builds the
 * same colored spans as SearchAllTeamAdapter for the founding date and member count, and also
 * prefixes the remark with 宗旨：.
 */
package com.tormelix.star.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.SearchTeamBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class SearchTeamAdapter extends BaseQuickAdapter<SearchTeamBean, BaseViewHolder> {
    public SearchTeamAdapter() {
        super(R.layout.item_join_society);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTeamBean item) {

        ImageView societyIcon = helper.getView(R.id.iv_society_icon);
        DisplayUtils.displayImage(mContext, item.getGroupPic(), societyIcon);


        String strDate = DateUtils.formatDate(item.getCreateDate(), "yyyy/MM/dd");
        SpannableStringBuilder builderDate = new SpannableStringBuilder("成立时间：" + strDate);
        ForegroundColorSpan ssDate = new ForegroundColorSpan(Color.parseColor("#173088"));
        // Start index 5 is the length of the 成立时间： label, so only the date is colored; a
        // 10-character date is colored from 5 to 15.
        builderDate.setSpan(ssDate, 5, 5 + strDate.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //SpannableStringBuilder实现文字前免不同颜色
        SpannableStringBuilder builderUser = new SpannableStringBuilder("总人数：" + item.getUserCount());
        ForegroundColorSpan ssUser = new ForegroundColorSpan(Color.parseColor("#F5A623"));
        // Start index 4 skips the four-character 总人数： label, and the end comes from the count's
        // string length, e.g. 4 to 6 for a count of 25.
        builderUser.setSpan(ssUser, 4, 4 + (item.getUserCount() + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tv_society_name, item.getGroupName())
                .setText(R.id.tv_leader_name, "队长：" + item.getLeaderName())
                .setText(R.id.tv_aim, "宗旨：" + item.getGroupRemark())
                .setText(R.id.tv_create_time, builderDate)
                .setText(R.id.tv_member_num, builderUser);
    }
}
