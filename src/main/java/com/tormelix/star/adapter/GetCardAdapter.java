/*
 * Binds GetGiftBean items into item_get_card rows. Each row shows a card-type icon, a picture, a
 * name, an introduction, a price and a validity range. Its "get" button is routed to the adapter's
 * child-click listener and enabled only while stock remains.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GetGiftBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class GetCardAdapter extends BaseQuickAdapter<GetGiftBean, BaseViewHolder> {
    public GetCardAdapter() {
        super(R.layout.item_get_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGiftBean item) {
        ImageView iv_card_pic = helper.getView(R.id.iv_card_pic);
        ImageView iv_card_type = helper.getView(R.id.iv_card_type);

        // Card types 1, 2 and 3 each pick their own icon. Any other value sets no icon here.
        switch (item.getCardType()){
            case 1:
                iv_card_type.setImageResource(R.drawable.ticket);
                break;
            case 2:
                iv_card_type.setImageResource(R.drawable.use_ticket);
                break;
            case 3:
                iv_card_type.setImageResource(R.drawable.money_ticket);
                break;
        }

        DisplayUtils.displayImage(mContext, item.getPic(), iv_card_pic);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_explain, item.getIntroduction())
                .setText(R.id.tv_price, "× " + (int)(item.getPrice()/1.0))
                .setText(R.id.tv_time, "有效期:" +
                        DateUtils.formatDateZ(item.getValidTime()) + "-" +
                        DateUtils.formatDateZ(item.getEndValidTime()))
                .addOnClickListener(R.id.tv_get);

        boolean hasRemain = item.getRemainNumber() > 0;
        // The button is enabled only when some items remain and the exchange count has not reached
        // the maximum. For example, remain 5 with count 3 and max 3 disables it.
        boolean isSoldOut = item.getExchangeCount() == item.getExchangeMax();
        if(hasRemain && !isSoldOut) {
            helper.getView(R.id.tv_get).setEnabled(true);
        } else {
            helper.getView(R.id.tv_get).setEnabled(false);
        }
    }
}
