/*
 * Binds each group record to an item_join_society row, filling the icon, name, leader, aim,
 * founding date and member count. The date and the count each get a fixed Chinese label, with only
 * the value part tinted by a ForegroundColorSpan. The span offsets are tied to the label lengths,
 * so a label change needs a matching offset change.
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
import com.tormelix.star.model.GroupListBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 加入部落 Adapter
 */

public class JoinSocietyAdapter extends BaseQuickAdapter<GroupListBean, BaseViewHolder> {

    public JoinSocietyAdapter() {
        super(R.layout.item_join_society);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean item) {
        DisplayUtils.displayImage(mContext, item.getGroupPic(), (ImageView) helper.getView(R.id.iv_society_icon), 3);
        String time = DateUtils.formatDate(item.getCreateDate(), "yyyy/MM/dd");
        SpannableStringBuilder builder = new SpannableStringBuilder("成立时间：" + time);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#173088"));
        // The span starts at 5 because the label "成立时间：" is five characters, so only the date is
        // tinted. For a 10-character time such as yyyy/MM/dd, the span covers 5 to 15.
        // EXCLUSIVE_INCLUSIVE means text appended later at the end would also turn blue.
        builder.setSpan(blueSpan, 5, time.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder builder1 = new SpannableStringBuilder("总人数：" + item.getUserCount());
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#F5A623"));
        // The start of 4 is the length of "总人数：". The end adds the count's own string length, so a
        // count of 128 tints offsets 4 to 7.
        builder1.setSpan(orangeSpan, 4, ("" + item.getUserCount()).length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tv_society_name, item.getGroupName())
                .setText(R.id.tv_leader_name, "队长：" + item.getLeaderName())
                .setText(R.id.tv_aim, "宗旨：" + item.getGroupRemark())
                .setText(R.id.tv_create_time, builder)
                .setText(R.id.tv_member_num, builder1);
    }

}
