/*
 * Binds prize cards to item_my_prize rows. It shows picture, name, validity date and description,
 * and splits the activation code into card number and password. Both copy buttons are registered
 * as child click targets, so the hosting screen handles copying.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MyPrizeBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 我的奖品Adapter
 */
public class MyPrizeAdapter extends BaseQuickAdapter<MyPrizeBean, BaseViewHolder> {
    public MyPrizeAdapter() {
        super(R.layout.item_my_prize);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean item) {
        DisplayUtils.displayImage(AppUtils.getContext(), item.getPic(), (ImageView) helper.getView(R.id.iv_img), 4);
        // Slashes in the validity date are shown as dashes.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_date, "有效期：" + item.getValidTime().replace("/", "-"))
                .setText(R.id.tv_describe, item.getIntroduction())
                .addOnClickListener(R.id.tv_copy_card_num)
                .addOnClickListener(R.id.tv_copy_card_pwd);
        // A code of the form "number|password" is split on the bar, which is escaped because split
        // takes a regex. So "1234|abcd" shows 1234 as the number and abcd as the password, with
        // the password row and its divider visible. A code without a bar fills only the number and
        // hides both.
        if (item.getActiveCode().contains("|")) {
            String[] card = item.getActiveCode().split("\\|");
            helper.setText(R.id.tv_card_num, card[0]);
            helper.setText(R.id.tv_card_pwd, card[1]);
            helper.setGone(R.id.pwd_line, true);
            helper.setGone(R.id.ll_card_pwd, true);
        } else {
            helper.setText(R.id.tv_card_num, item.getActiveCode());
            helper.setGone(R.id.pwd_line, false);
            helper.setGone(R.id.ll_card_pwd, false);
        }

    }

}
