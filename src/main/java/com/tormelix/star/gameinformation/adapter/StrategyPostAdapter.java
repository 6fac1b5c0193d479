/*
 * Binds strategy articles in the compact row used inside StrategyAdapter's nested lists: cover,
 * title, short publish time, and view and comment counts.
 */
package com.tormelix.star.gameinformation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.gameinformation.model.StrategyBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class StrategyPostAdapter extends BaseQuickAdapter<StrategyBean.UserArticleListBean,BaseViewHolder> {

    public StrategyPostAdapter() {
        super(R.layout.item_strategy_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyBean.UserArticleListBean bean) {
        DisplayUtils.displayBannerImage(mContext,bean.getCover(),helper.getView(R.id.banner));
        helper.setText(R.id.title,bean.getTitle());
        helper.setText(R.id.time, DateUtils.getShortTime(bean.getPublishDate()));
        // String.valueOf keeps the counts on setText's text overload instead of the
        // string-resource one.
        helper.setText(R.id.view_count,String.valueOf(bean.getViewCount()));
        helper.setText(R.id.comment_count,String.valueOf(bean.getCommentCount()));
    }
}
