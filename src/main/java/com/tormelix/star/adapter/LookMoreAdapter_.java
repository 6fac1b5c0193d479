/*
 * Shows each related-article entry in an item_post_new_ row: cover image, title, short publish
 * time, view count and comment count.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.PostDetailNewBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class LookMoreAdapter_ extends BaseQuickAdapter<PostDetailNewBean.ViewArticleListBean, BaseViewHolder> {
    public LookMoreAdapter_() {
        super(R.layout.item_post_new_);
    }


    @Override
    protected void convert(BaseViewHolder helper, PostDetailNewBean.ViewArticleListBean item) {

        DisplayUtils.displayBannerImage(mContext, item.getCover(), (ImageView)helper.getView(R.id.banner));
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, DateUtils.getShortTime(item.getPublishDate()));
        // The counts are turned into strings first. BaseViewHolder also has a setText overload
        // taking an int string-resource id, and a raw int would be looked up as a resource.
        helper.setText(R.id.view_count, String.valueOf(item.getViewCount()));
        helper.setText(R.id.comment_count, String.valueOf(item.getCommentCount()));
    }
}
