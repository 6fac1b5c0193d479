/*
 * Binds new-follower entries to item_new_fans rows. It loads the avatar and fills name, title text
 * and a date formatted by DateUtils.formatTaskStartDate. Every field is set on each bind, so
 * recycled rows are fully overwritten.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.NewFansBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

/**
 * 最新粉丝Adapter
 */
public class NewFansAdapter extends BaseQuickAdapter<NewFansBean, BaseViewHolder> {
    public NewFansAdapter() {
        super(R.layout.item_new_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFansBean item) {
        DisplayUtils.displayCommonImg(mContext, item.getPicPath(), (ImageView) helper.getView(R.id.iv_user_pic));
        helper.setText(R.id.tv_user_name, item.getUserName());
        helper.setText(R.id.tv_sign, item.getTitle());
        helper.setText(R.id.date, DateUtils.formatTaskStartDate(item.getDate()));
    }

}
