/*
 * Binds team results of the combined search into the join-society row layout. It builds two
 * SpannableStringBuilders, one for the founding date and one for the member total, each coloring
 * only the value after a fixed Chinese label. These are then set on views found through
 * MyViewHolder, along with the name, leader, remark and group picture.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.model.SearchAllBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

public class SearchAllTeamAdapter extends MyBaseAdapter<SearchAllBean.ObjDataBean.SearchGroupListBean> {
    /**
     * Stored for image loading, since initView receives only the row view.
     */
    private Context mContext;

    public SearchAllTeamAdapter(Context context, List<SearchAllBean.ObjDataBean.SearchGroupListBean> datas) {
        super(context, datas, R.layout.item_join_society);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, SearchAllBean.ObjDataBean.SearchGroupListBean item, int position) {
        String strDate = DateUtils.formatDate(item.getCreateDate(), "yyyy/MM/dd");
        SpannableStringBuilder builderDate = new SpannableStringBuilder("成立时间：" + strDate);
        ForegroundColorSpan ssDate = new ForegroundColorSpan(Color.parseColor("#173088"));
        // The label 成立时间： is five characters long, so the span starts at index 5 and covers
        // exactly the date; a 10-character date is colored from 5 to 15. EXCLUSIVE_INCLUSIVE means
        // any text appended at the end would take the color as well.
        builderDate.setSpan(ssDate, 5, 5 + strDate.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //SpannableStringBuilder实现文字前免不同颜色
        SpannableStringBuilder builderUser = new SpannableStringBuilder("总人数：" + item.getUserCount());
        ForegroundColorSpan ssUser = new ForegroundColorSpan(Color.parseColor("#F5A623"));
        // The label 总人数： is four characters long; a count of 128 gives a span from 4 to 7,
        // coloring just the digits.
        builderUser.setSpan(ssUser, 4, 4 + (item.getUserCount() + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //Icon
        ImageView societyIcon = (ImageView) MyViewHolder.get(view, R.id.iv_society_icon);
        DisplayUtils.displayImage(mContext, item.getGroupPic(), societyIcon);

        TextView tvName = (TextView) MyViewHolder.get(view, R.id.tv_society_name);
        TextView tvLeader = (TextView) MyViewHolder.get(view, R.id.tv_leader_name);
        TextView tvAim = (TextView) MyViewHolder.get(view, R.id.tv_aim);
        TextView tvCreateTime = (TextView) MyViewHolder.get(view, R.id.tv_create_time);
        TextView tvMemberNum = (TextView) MyViewHolder.get(view, R.id.tv_member_num);

        tvName.setText(item.getGroupName());
        // The leader name follows the label 队长：, while the remark below is set without a prefix,
        // unlike in SearchTeamAdapter.
        tvLeader.setText("队长：" + item.getLeaderName());
        tvAim.setText(item.getGroupRemark());
        tvCreateTime.setText(builderDate);
        tvMemberNum.setText(builderUser);
    }
}
