/*
 * Binds credit-score history entries to item_my_score rows. It shows task name, formatted date and
 * a signed, colored score whose sign and color come from the entry type.
 */
package com.tormelix.star.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MyScoreBean;
import com.tormelix.star.utils.DateUtils;

/**
 * 我的积分Adapter
 */
public class MyScoreAdapter extends BaseQuickAdapter<MyScoreBean.UserCreditScoreDetailList, BaseViewHolder> {
    public MyScoreAdapter() {
        super(R.layout.item_my_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyScoreBean.UserCreditScoreDetailList item) {
        helper.setText(R.id.task_name, item.getTaskName());
        helper.setText(R.id.date, DateUtils.formatDate(item.getDate()));
        TextView tvScore = helper.getView(R.id.score);
        // Type 1 is a gain shown with a plus in orange; every other type is a spend shown with a
        // minus in grey. A score of 20 reads +20 or -20.
        if (item.getType() == 1) {
            tvScore.setText("+" + item.getScore());//获取积分
            tvScore.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            tvScore.setText("-" + item.getScore());//消耗积分
            tvScore.setTextColor(mContext.getResources().getColor(R.color.grey));
        }

    }

}
