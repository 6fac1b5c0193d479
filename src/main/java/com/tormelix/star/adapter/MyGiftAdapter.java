/*
 * Binds gift cards to item_my_gift rows. It shows picture, name, validity date and introduction,
 * then sets the tv_use button's label and enabled state from the used flag and a comparison of the
 * current time with the parsed validity date.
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

/**
 * 我的礼品卡Adapter
 */
public class MyGiftAdapter extends BaseQuickAdapter<MyPrizeBean, BaseViewHolder> {
    public MyGiftAdapter() {
        super(R.layout.item_my_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean item) {
        DisplayUtils.displayImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_pic));

        // The validity text is parsed as yyyy/MM/dd, giving midnight at the start of that day in
        // the device time zone. So 2020/05/01 counts as expired from the first second of that day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date date = formatter.parse(item.getValidTime(), new ParsePosition(0));
        // Both times are cut to whole seconds before the comparison below.
        long timeDown = date.getTime() / 1000;
        long timeNow = System.currentTimeMillis() / 1000;


        // The date is shown with slashes swapped for dashes, e.g. 2020/05/01 becomes 2020-05-01.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, "有效期：" + item.getValidTime().replace("/", "-"))
                .setText(R.id.tv_explain, item.getIntroduction())
                .addOnClickListener(R.id.tv_use);
        TextView tvUse = helper.getView(R.id.tv_use);
        // State 1 (used) takes priority over expiry. Only an unused, unexpired card enables the
        // button. Each branch sets both text and enabled state because rows are recycled.
        if (item.getState() == 1) {
            tvUse.setText("已使用");
            tvUse.setEnabled(false);
        } else if (timeNow > timeDown) {
            tvUse.setText("已过期");
            tvUse.setEnabled(false);
        }else {
            tvUse.setText("去使用");
            tvUse.setEnabled(true);
        }

    }

}
