/*
 * Binds GetGiftBean items into item_get_gift rows with a picture, a name, an introduction, a
 * price, a validity range and a "get" button. The button is enabled only while stock remains and
 * the exchange limit has not been reached.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GetGiftBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class GetGiftAdapter extends BaseQuickAdapter<GetGiftBean, BaseViewHolder> {
    public GetGiftAdapter() {
        super(R.layout.item_get_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGiftBean item) {
        ImageView iv_card_pic = helper.getView(R.id.iv_card_pic);

        DisplayUtils.displayImage(mContext, item.getPic(), iv_card_pic);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_explain, item.getIntroduction())
                .setText(R.id.tv_price, "× " + (int)(item.getPrice()/1.0))
                .setText(R.id.tv_time, "有效期:" +
                        DateUtils.formatDateZ(item.getValidTime()) + "-" +
                        DateUtils.formatDateZ(item.getEndValidTime()))
                .addOnClickListener(R.id.tv_get);

        boolean hasRemain = item.getRemainNumber() > 0;
        // Both rules must hold to enable the button: getRemainNumber is above 0 and
        // getExchangeCount differs from getExchangeMax.
        boolean isSoldOut = item.getExchangeCount() == item.getExchangeMax();
        if(hasRemain && !isSoldOut) {
            helper.getView(R.id.tv_get).setEnabled(true);
        } else {
            helper.getView(R.id.tv_get).setEnabled(false);
        }
    }
}
