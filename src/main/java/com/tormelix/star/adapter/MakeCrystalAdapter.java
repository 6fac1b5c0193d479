/*
 * Renders each crystal-making entry with title, content, an icon and a StarBar rating. The icon is
 * chosen by the row's position, not by any field of the item.
 */
package com.tormelix.star.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.MakeCrystalBean;
import com.tormelix.star.view.StarBar;

/**
 * 造晶 Adapter
 */

public class MakeCrystalAdapter extends BaseQuickAdapter<MakeCrystalBean, BaseViewHolder> {

    public MakeCrystalAdapter() {
        super(R.layout.item_make_crystal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeCrystalBean item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getContent());
        // Position 0 gets make_play, position 1 gets make_sign, and every later row gets
        // make_activity. Reordering the data therefore changes which entry shows which icon.
        if (helper.getAdapterPosition() == 0) {
           helper.setImageResource(R.id.icon, R.mipmap.make_play);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setImageResource(R.id.icon, R.mipmap.make_sign);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.make_activity);
        }
        StarBar starBar = helper.getView(R.id.star);
        // The star rating comes straight from the item with no scaling, unlike the halved value
        // used elsewhere.
        starBar.setStarMark(item.getStar());
    }
}
