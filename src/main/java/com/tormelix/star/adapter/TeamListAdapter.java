/*
 * Binds each group entry into an item_team_list row. It loads the group picture and builds two
 * coloured spans, one for the creation date and one for the member count. It fills the name,
 * leader and remark text, then maps the group's star value to a read-only star bar and a tier
 * label with an icon. The library calls convert once per bound row and passes a recycled holder,
 * so each call sets every view again.
 */
package com.tormelix.star.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GroupListBeanNew;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

@SuppressWarnings("all")
public class TeamListAdapter extends BaseQuickAdapter<GroupListBeanNew.OtherGroupListBean, BaseViewHolder> {

    public TeamListAdapter() {
        super(R.layout.item_team_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBeanNew.OtherGroupListBean item) {
        // The final argument 3 is passed unchanged to DisplayUtils.displayImage, and its meaning
        // lies in that helper.
        DisplayUtils.displayImage(mContext, item.getPicPath(), (ImageView) helper.getView(R.id.iv_society_icon), 3);
        String time = DateUtils.formatDate(item.getCreateDate(), "yyyy/MM/dd");
        SpannableStringBuilder create = new SpannableStringBuilder("成立时间：" + time);
        ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#173088"));
        // The prefix before the date is five characters long, so the span starts at 5 and covers
        // only the date. A "yyyy/MM/dd" date is 10 characters, so the span runs from 5 to 15.
        create.setSpan(blue, 5, 5 + time.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder person = new SpannableStringBuilder("总人数：" + item.getUserCount());
        ForegroundColorSpan yellow = new ForegroundColorSpan(Color.parseColor("#F5A623"));
        // The span end comes from the count's decimal length after the four-character prefix. A
        // count of 128 gives "128", so the span runs from index 4 to 7.
        int num = item.getUserCount();
        String num_s = num + "";
        person.setSpan(yellow, 4, 4 + num_s.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_society_name, item.getGroupName())
                .setText(R.id.tv_leader_name, "队长：" + item.getLeaderName())
                .setText(R.id.tv_aim, "宗旨：" + item.getGroupRemark())
                .setText(R.id.tv_create_time, create)
                .setText(R.id.tv_member_num, person);
        StarBar starBar = helper.getView(R.id.star);
        starBar.isChange(false);
        // Star values start at 0, so the bar shows one more star than the stored value: 0 shows
        // one star and 4 shows five.
        starBar.setStarMark(item.getGroupStar() + 1);
        TextView levelTxt = helper.getView(R.id.tv_level);
        // Values 0 to 4 each get their own label and a matching level icon drawn to the left of
        // the text.
        switch (item.getGroupStar()) {
            case 0:
                levelTxt.setText("白银战队");
                levelTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_1, 0, 0, 0);
                break;
            case 1:
                levelTxt.setText("黄金战队");
                levelTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_2, 0, 0, 0);
                break;
            case 2:
                levelTxt.setText("钻石战队");
                levelTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_3, 0, 0, 0);
                break;
            case 3:
                levelTxt.setText("曜金战队");
                levelTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_4, 0, 0, 0);
                break;
            case 4:
                levelTxt.setText("王者战队");
                levelTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_5, 0, 0, 0);
                break;
        }
    }
}
