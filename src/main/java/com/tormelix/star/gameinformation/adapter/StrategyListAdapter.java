/*
 * Binds strategy articles into the shared post row layout: counts, title, short publish time, and
 * the cover as the banner image.
 */
package com.tormelix.star.gameinformation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.gameinformation.model.StrategyBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class StrategyListAdapter extends BaseQuickAdapter<StrategyBean.UserArticleListBean, BaseViewHolder> {

   public StrategyListAdapter() {
      super(R.layout.item_post_new);
   }

   @Override
   protected void convert(BaseViewHolder helper, StrategyBean.UserArticleListBean bean) {

      // The counts are made strings because setText with an int would look up a string resource.
      helper.setText(R.id.view_count, "" + bean.getViewCount())
          .setText(R.id.title, bean.getTitle())
          .setText(R.id.time, DateUtils.getShortTime(bean.getPublishDate()))
          .setText(R.id.comment_count, "" + bean.getCommentCount());
      DisplayUtils.displayBannerImage(mContext, bean.getCover(), (ImageView) helper.getView(R.id.banner));
   }
}
