/*
 * Shows the locally picked images for a new post in a draggable list; each item has a delete
 * button whose clicks go to the adapter's child-click listener.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.utils.DisplayUtils;
import com.luck.picture.lib.entity.LocalMedia;

public class SelectPostPicAdapter extends BaseItemDraggableAdapter<LocalMedia, BaseViewHolder> {

    public SelectPostPicAdapter() {
        // BaseQuickAdapter replaces null data with an empty list, so the adapter starts with no
        // items.
        super(R.layout.item_select_pic, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        helper.setGone(R.id.del, true);
        helper.addOnClickListener(R.id.del);
        // Thumbnails load from the compressed file path, so each entry is expected to carry one.
        DisplayUtils.displayCommonImg(mContext, item.getCompressPath(), (ImageView) helper.getView(R.id.image));
    }
}
