/*
 * Lists crystal account entries with a title, a signed amount to two decimals and a formatted
 * date.
 */
package com.tormelix.star.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.DiamondListBean;
import com.tormelix.star.utils.DateUtils;

import java.util.Locale;

/**
 * 我的资产
 */

public class MyAssetAdapter extends BaseQuickAdapter<DiamondListBean.CrystalDetailListBean, BaseViewHolder> {

    public MyAssetAdapter() {
        super(R.layout.item_my_asset);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondListBean.CrystalDetailListBean item) {
        helper.setText(R.id.title, item.getTitle());
        // accountType 1 is shown as a gain and every other value as a loss. An amount of 3.5
        // becomes "+ 3.50" or "- 3.50". The fixed Locale.CHINA keeps the decimal separator a dot
        // whatever the device locale.
        if (item.getAccountType() == 1) {
            helper.setText(R.id.num, "+ " + String.format(Locale.CHINA, "%.2f", item.getCrystal()));
        } else {
            helper.setText(R.id.num, "- " + String.format(Locale.CHINA, "%.2f", item.getCrystal()));
        }
        helper.setText(R.id.date, DateUtils.formatDate(item.getDate()));

    }
}
