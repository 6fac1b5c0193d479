/*
 * Lists capacity-value entries, choosing a title from the gain type, then showing the date and a
 * signed value.
 */
package com.tormelix.star.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.PowerBean;
import com.tormelix.star.utils.DateUtils;

/**
 * 我的产能
 */

public class MyCapacityAdapter extends BaseQuickAdapter<PowerBean.ForceValueDetailListBean, BaseViewHolder> {

    public MyCapacityAdapter() {
        super(R.layout.item_my_capacity);
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerBean.ForceValueDetailListBean item) {

        // Types 1, 2 and 4 get fixed Chinese labels. Type 3 and any unknown type fall back to the
        // entry's task name, so an unmapped type still shows some title.
        switch (item.getGetsType()) {
            case 1:
                helper.setText(R.id.title, "每日登录");
                break;
            case 2:
                helper.setText(R.id.title, "邀请好友");
                break;
            case 3:
                helper.setText(R.id.title, item.getTaskName());
                break;
            case 4:
                helper.setText(R.id.title, "获得幸运钻");
                break;
            default:
                helper.setText(R.id.title, item.getTaskName());
        }

        helper.setText(R.id.date, DateUtils.formatDate(item.getDate()));
        // Only accountType 1 gets "+ ". Any other type is shown as a deduction, so a value of 10
        // with type 2 reads "- 10".
        if (item.getAccountType() == 1) {
            helper.setText(R.id.num, "+ " + item.getForceValue());
        } else {
            helper.setText(R.id.num, "- " + item.getForceValue());
        }
    }
}
