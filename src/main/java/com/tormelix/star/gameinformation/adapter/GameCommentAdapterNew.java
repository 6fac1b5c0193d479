/*
 * Binds game page entries into the shared post row layout: view and comment counts, title, short
 * publish time and banner image.
 */
package com.tormelix.star.gameinformation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.gameinformation.model.GameCommonBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class GameCommentAdapterNew extends BaseQuickAdapter<GameCommonBean.PageListBean, BaseViewHolder> {

   public GameCommentAdapterNew() {
      super(R.layout.item_post_new);
   }

   @Override
   protected void convert(BaseViewHolder helper, GameCommonBean.PageListBean bean) {

      // The counts are joined onto an empty string because an int passed to setText would be taken
      // as a string resource id.
      helper.setText(R.id.view_count, "" + bean.getViewCount())
          .setText(R.id.title, bean.getPageTitle())
          .setText(R.id.time, DateUtils.getShortTime(bean.getPublishDate()))
          .setText(R.id.comment_count, "" + bean.getCommentCount());
      DisplayUtils.displayBannerImage(mContext, bean.getPageBanner(), (ImageView) helper.getView(R.id.banner));
   }
}
