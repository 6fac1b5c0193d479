/*
 * Binds posts into a compact, single-layout list row. Each row shows the view count, title,
 * publish time, comment count and the post banner image. Unlike PostListAdapter it has no avatar,
 * no like state and no child-click targets.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.PostListBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;

public class PostListNewAdapter extends BaseQuickAdapter<PostListBean, BaseViewHolder> {


    public PostListNewAdapter() {
        super(R.layout.item_post_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostListBean item) {
        helper.setText(R.id.view_count, item.getViewCount() + "")
                .setText(R.id.title, StringUtils.parseString(mContext, item.getSign(), item.getPageTitle(), item.getPageType(), item.getIsTop()))
                .setText(R.id.time, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.comment_count, item.getCommentCount() + "");
        ImageView mIvBanner = helper.getView(R.id.banner);
        DisplayUtils.displayBannerImage(mContext, item.getPageBanner(), mIvBanner);
    }
}
