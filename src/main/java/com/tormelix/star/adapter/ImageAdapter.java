/*
 * Fills one image cell per LocalMedia through MyBaseAdapter's initView, loading each picture from
 * its path. Tapping a cell opens an external preview of the whole list, starting at that cell's
 * position.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.MyViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ImageAdapter extends MyBaseAdapter<LocalMedia> {
    private Context context;
    /**
     * This holds the same list passed to the base adapter, so the preview sees the current items
     * and can open at the tapped index.
     */
    private List<LocalMedia> imageList;

    public ImageAdapter(Context context, List<LocalMedia> dataList) {
        super(context, dataList, R.layout.item_image);
        this.context = context;
        imageList = dataList;
    }

    @Override
    protected void initView(View view, LocalMedia item, int position) {
        ImageView image = MyViewHolder.get(view, R.id.image);
        DisplayUtils.displayBannerImage(context ,item.getPath(), image);

        // The lambda captures position from this initView call, so the preview opens at the tapped
        // image within imageList.
        image.setOnClickListener(v -> {
            ImageUtils.externalPicturePreview(context ,position ,imageList);
        });
    }
}
