/*
 * Binds post results of the combined search to the shared post row: view and comment counts,
 * title, publish time formatted by DateUtils.getShortTime, and the cover image.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.SearchAllBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class SearchAllPostAdapter extends BaseQuickAdapter<SearchAllBean.ObjDataBean.SearchPageListBean, BaseViewHolder> {


    public SearchAllPostAdapter() {
        super(R.layout.item_post_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllBean.ObjDataBean.SearchPageListBean item) {
        // Counts are concatenated with an empty string so setText receives text instead of an int,
        // which TextView would treat as a resource ID.
        helper.setText(R.id.view_count, item.getViewCount() + "")
                .setText(R.id.title, item.getTitle())
                .setText(R.id.time, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.comment_count, item.getCommentCount() + "");
        DisplayUtils.displayBannerImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.banner));
    }
}
