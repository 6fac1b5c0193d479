/*
 * Shows each GiftRecordBean as a row with its formatted date and its key text.
 */
package com.tormelix.star.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GiftRecordBean;
import com.tormelix.star.utils.DateUtils;

public class GiftRecordAdapter extends BaseQuickAdapter<GiftRecordBean, BaseViewHolder> {
    public GiftRecordAdapter() {
        super(R.layout.item_gift_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordBean item) {
        // The date is formatted with DateUtils.formatTaskStartDate.
        helper.setText(R.id.date, DateUtils.formatTaskStartDate(item.getDate()));
        helper.setText(R.id.gift, item.getKey());
    }
}
