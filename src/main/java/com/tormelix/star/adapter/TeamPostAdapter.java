/*
 * Binds post rows: the view count, short publish time and comment count as text, a title prefixed
 * with a category tag chosen by article type, and a banner cover image. StringUtils.parseString_
 * builds the tagged title from the context, the tag text and the raw title.
 */
package com.tormelix.star.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelix.star.R;
import com.tormelix.star.model.TeamPostBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;

@SuppressWarnings("all")
public class TeamPostAdapter extends BaseQuickAdapter<TeamPostBean, BaseViewHolder> {


    public TeamPostAdapter() {
        super(R.layout.item_team_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPostBean item) {
        // The counts are appended to "" to make them strings. BaseViewHolder also has a setText
        // overload that takes an int, and that overload treats the int as a string resource id.
        helper.setText(R.id.view_count, item.getViewCount() + "")
                .setText(R.id.time, DateUtils.getShortTime(item.getPublishDate()))
                .setText(R.id.comment_count, item.getCommentCount() + "");
        // Types 1 to 7 each add their own tag. Any other type, including 0 or negative values,
        // shows the plain title.
        switch (item.getArticleType()) {
            case 1:
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "PK", item.getTitle()));
                break;
            case 2:
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "投票", item.getTitle()));
                break;
            case 3:
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "攻略", item.getTitle()));
                break;
            case 4:
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "评测", item.getTitle()));
                break;
            case 5:
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "副本", item.getTitle()));
                break;
            case 6:
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "趣味", item.getTitle()));
                break;
            case 7:
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "战报", item.getTitle()));
                break;
            default:
                helper.setText(R.id.title, item.getTitle());
                break;
        }
        // The cover is loaded last through the banner-specific helper, after all text is set.
        DisplayUtils.displayBannerImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.banner));
    }
}
