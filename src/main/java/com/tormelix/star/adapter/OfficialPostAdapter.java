/*
 * Renders team-post beans as item_team_post rows. It follows the same steps as the followed-post
 * list, except that the publish time comes from DateUtils.formatDateM and the cover image is
 * loaded last. The title is prefixed by a label chosen from the article type.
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

/**
 * 授权管理员帖子列表适配器
 */
public class OfficialPostAdapter extends BaseQuickAdapter<TeamPostBean, BaseViewHolder> {
    public OfficialPostAdapter() {
        super(R.layout.item_team_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPostBean item) {
        // Counts get "" appended so setText takes them as text, not as a string resource id.
        helper.setText(R.id.view_count, item.getViewCount() + "")
                .setText(R.id.time, DateUtils.formatDateM(item.getPublishDate()))
                .setText(R.id.comment_count, item.getCommentCount() + "");


        // Types 1 to 7 map to fixed tag labels passed to StringUtils.parseString_. Any other type,
        // including 0, shows the bare title.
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

        DisplayUtils.displayBannerImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.banner));
    }
}
