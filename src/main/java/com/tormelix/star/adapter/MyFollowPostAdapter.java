/*
 * Renders followed posts as item_post_new rows. Each bind fills the view and comment counts and a
 * short publish time, loads the cover into the banner image, and builds the title from the article
 * type, so one convert call fully restyles a recycled row.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.FocusPostBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;

/**
 * 我关注的帖子Adapter
 */
public class MyFollowPostAdapter extends BaseQuickAdapter<FocusPostBean, BaseViewHolder> {
    public MyFollowPostAdapter() {
        super(R.layout.item_post_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusPostBean item) {


        // Counts are ints turned into strings by appending "", because a bare int passed to
        // setText would be read as a string resource id.
        helper.setText(R.id.view_count, item.getViewCount() + "")
                .setText(R.id.time, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.comment_count, item.getCommentCount() + "");
        DisplayUtils.displayBannerImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.banner));

        // Article types 1 to 7 each pass a fixed tag label with the title to
        // StringUtils.parseString_. Any other value, including 0, shows the plain title, so type 8
        // renders just the title text.
        switch (item.getArticleType()) {
            case 1:
                helper.setText(R.id.title, StringUtils.parseString_(mContext,"PK",item.getTitle()));
                break;
            case 2:
                helper.setText(R.id.title, StringUtils.parseString_(mContext,"投票",item.getTitle()));
                break;
            case 3:
                helper.setText(R.id.title, StringUtils.parseString_(mContext,"攻略",item.getTitle()));
                break;
            case 4:
                helper.setText(R.id.title, StringUtils.parseString_(mContext,"评测",item.getTitle()));
                break;
            case 5:
                helper.setText(R.id.title, StringUtils.parseString_(mContext,"副本",item.getTitle()));
                break;
            case 6:
                helper.setText(R.id.title, StringUtils.parseString_(mContext,"趣味",item.getTitle()));
                break;
            case 7:
                helper.setText(R.id.title, StringUtils.parseString_(mContext,"战报",item.getTitle()));
                break;
            default:
                helper.setText(R.id.title, item.getTitle());
                break;
        }
    }

}
