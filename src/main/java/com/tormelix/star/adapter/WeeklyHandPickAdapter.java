/*
 * Binds each weekly pick card: a title and icon chosen by the choice type, then the label text and
 * a banner image.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.WeeklyHandPicBean;
import com.tormelix.star.utils.DisplayUtils;

public class WeeklyHandPickAdapter extends BaseQuickAdapter<WeeklyHandPicBean, BaseViewHolder> {

    public WeeklyHandPickAdapter() {
        super(R.layout.item_weekly_handpick);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeeklyHandPicBean item) {

        // Type 1 names the recommending group in the title and uses the recommend icon. Every
        // other type gets the fixed weekly title and its own icon.
        if (item.getChoiceType() == 1){
            helper.setText(R.id.tv_title,item.getGroupName()+"力荐");
            ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.drawable.ic_recommend);
        }else {
            helper.setText(R.id.tv_title,"每周精选");
            ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.drawable.ic_weeklyhandpick);
        }
        helper.setText(R.id.tv_label,item.getLabel());
        DisplayUtils.displayBannerImage(mContext,item.getPic(),(ImageView) helper.getView(R.id.iv_game_pic));
    }
}
