/*
 * Binds each gift entry to a row showing its banner image and title.
 */
package com.tormelix.star.gameinformation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.gameinformation.model.GiftBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;

public class GiftAdapter extends BaseQuickAdapter<GiftBean,BaseViewHolder> {

    public GiftAdapter() {
        super(R.layout.item_game_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        // The image loads with AppUtils' context rather than the adapter's own mContext.
        DisplayUtils.displayBannerImage(AppUtils.getContext(),item.getBannerPic(),(ImageView) helper.getView(R.id.banner));
        helper.setText(R.id.title,item.getTitle());
    }
}
