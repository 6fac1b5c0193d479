/*
 * Binds gift shop items: image, name, stock, description, price, exchange tally, and an exchange
 * button that is enabled only while the item can still be exchanged.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GetGiftBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;

public class ShoppingAdapter extends BaseQuickAdapter<GetGiftBean, BaseViewHolder> {
    public ShoppingAdapter() {
        super(R.layout.item_shopping);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGiftBean item) {

        ImageView view = helper.getView(R.id.iv_img);
        // Images load with the context from AppUtils rather than the adapter's own mContext.
        DisplayUtils.displayImage(AppUtils.getContext(), item.getPic(), view, 4);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_num, "库存：" + item.getRemainNumber())
                .setText(R.id.tv_describe, item.getIntroduction());

        // A whole-number price is shown without decimals: 20.0 prints "× 20", while 20.5 prints "×
        // 20.5".
        if (item.getPrice() % 1 == 0) {
            helper.setText(R.id.tv_price, "× " + (int) (item.getPrice() / 1));
        } else {
            helper.setText(R.id.tv_price, "× " + item.getPrice());
        }
        helper.setText(R.id.tv_exchange_num, "限兑：" + item.getExchangeCount() + "/" + item.getExchangeMax());

        // The button is disabled when stock is zero or below, or when the exchange count equals
        // the limit, e.g. 3/3. Both branches set the state because rows are recycled.
        if (item.getRemainNumber() <= 0||item.getExchangeCount()==item.getExchangeMax()) {
            helper.getView(R.id.tv_exchange).setEnabled(false);
        } else {
            helper.getView(R.id.tv_exchange).setEnabled(true);
        }
        // Taps on the exchange button go to the adapter's child-click listener, even when the
        // button is disabled in the view.
        helper.addOnClickListener(R.id.tv_exchange);
    }
}
