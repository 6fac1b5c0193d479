/*
 * Binds a post search result to the shared item_post_new row, setting the same fields as
 * SearchAllPostAdapter but reading them from SearchPostBean.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.SearchPostBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class SearchPostAdapter extends BaseQuickAdapter<SearchPostBean, BaseViewHolder> {


    public SearchPostAdapter() {
        super(R.layout.item_post_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPostBean item) {
        // View and comment counts are turned into strings first, since an int passed to setText
        // would be looked up as a resource ID.
        helper.setText(R.id.view_count, item.getViewCount() + "")
                .setText(R.id.title, item.getTitle())
                .setText(R.id.time, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.comment_count, item.getCommentCount() + "");
        DisplayUtils.displayBannerImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.banner));
    }
}
