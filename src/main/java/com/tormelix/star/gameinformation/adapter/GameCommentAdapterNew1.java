/*
 * Binds a game's user articles into the same post row layout, using the article title and its
 * cover as the banner image.
 */
package com.tormelix.star.gameinformation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.GamePostBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;

public class GameCommentAdapterNew1 extends BaseQuickAdapter<GamePostBean.UserArticleListBean, BaseViewHolder> {

   public GameCommentAdapterNew1() {
      super(R.layout.item_post_new);
   }

   @Override
   protected void convert(BaseViewHolder helper, GamePostBean.UserArticleListBean bean) {

      // Counts become strings first; a bare int passed to setText would select the string-resource
      // overload.
      helper.setText(R.id.view_count, "" + bean.getViewCount())
          .setText(R.id.title, bean.getTitle())
          .setText(R.id.time, DateUtils.getShortTime(bean.getPublishDate()))
          .setText(R.id.comment_count, "" + bean.getCommentCount());
      DisplayUtils.displayBannerImage(mContext, bean.getCover(), (ImageView) helper.getView(R.id.banner));
   }
}
