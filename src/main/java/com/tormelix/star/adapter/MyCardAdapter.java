/*
 * Binds each prize card with picture, name, validity text and description, plus a "use" button
 * whose label and enabled state depend on the card's state and expiry. A badge image is picked
 * from the card's mode type. The button is registered for child clicks, so the hosting screen
 * decides what using a card does.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MyPrizeBean;
import com.tormelix.star.utils.DisplayUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyCardAdapter extends BaseQuickAdapter<MyPrizeBean, BaseViewHolder> {
    public MyCardAdapter() {
        super(R.layout.item_my_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean item) {
        // validTime must be in yyyy/MM/dd form. The ParsePosition overload of parse returns null
        // on a mismatch instead of throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = sdf.parse(item.getValidTime(), pos);
        // The parsed Date is midnight at the start of the valid day in the device's time zone.
        // Both it and the current time are reduced to seconds. So on the valid day itself, say at
        // 09:00, now is already greater than expireTime.
        long expireTime = strtodate.getTime() / 1000;
        long now = System.currentTimeMillis() / 1000;

        DisplayUtils.displayImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_card_pic));
        // The displayed validity swaps "/" for "-", so a value stored as yyyy/MM/dd is shown as
        // yyyy-MM-dd.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, "有效期：" + item.getValidTime().replace("/", "-"))
                .setText(R.id.tv_explain, item.getIntroduction())
                .addOnClickListener(R.id.tv_use);


        TextView useView = helper.getView(R.id.tv_use);
        // The used state is checked first. A used card always reads "已使用", even when it has also
        // expired. Only an unused card that has not expired stays enabled.
        if (item.getState() == 1) {
            useView.setText("已使用");
            useView.setEnabled(false);
        } else if (now > expireTime) {
            useView.setText("已过期");
            useView.setEnabled(false);
        } else {
            useView.setText("去使用");
            useView.setEnabled(true);
        }

        ImageView cardType = helper.getView(R.id.iv_card_type);
        // Mode types 1 to 3 set a badge image here; any other type clears it.
        switch (item.getIsModeType()) {
            case 1:
                cardType.setImageResource(R.drawable.ticket);
                break;
            case 2:
                cardType.setImageResource(R.drawable.use_ticket);
                break;
            case 3:
                cardType.setImageResource(R.drawable.money_ticket);
                break;
            default:
                cardType.setImageDrawable(null);
                break;
        }
    }
}
