/*
 * Builds the comment rows under a video or article on the project's MyBaseAdapter rather than
 * BaseQuickAdapter, so child views are looked up through MyViewHolder.get and filled in initView.
 * Each row shows an avatar, a name, the message followed by a short time in grey, a like count
 * with its liked state, and a level badge whose style switches at level 6.
 */
package com.tormelix.star.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.base.MyBaseAdapter;
import com.tormelix.star.model.VideoArticleListBean;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.MyViewHolder;

import java.util.List;

/**
 * 视频/文章的评论adapter
 */

public class CommentAdapter extends MyBaseAdapter<VideoArticleListBean.CommentdataListBean> {


    /**
     * The context passed to the constructor, kept here to load the avatar and resolve colors in
     * initView.
     */
    private Context mContext;

    public CommentAdapter(Context context, List<VideoArticleListBean.CommentdataListBean> datas) {
        super(context, datas, R.layout.item_comment);
        this.mContext = context;
    }

    @Override
    protected void initView(View view, VideoArticleListBean.CommentdataListBean data, int position) {
        ImageView iv_user_pic = (ImageView) MyViewHolder.get(view, R.id.iv_user_pic);
        ImageView iv_level_pic = (ImageView) MyViewHolder.get(view, R.id.iv_level_pic);
        DisplayUtils.displayCommonImg(mContext, data.getUserPic(), iv_user_pic);
        TextView tv_user_name = (TextView) MyViewHolder.get(view, R.id.tv_user_name);
        TextView tv_comment = (TextView) MyViewHolder.get(view, R.id.tv_comment);
        TextView tv_like_count = (TextView) MyViewHolder.get(view, R.id.tv_like_count);
        TextView tv_user_level = (TextView) MyViewHolder.get(view, R.id.tv_user_level);
        tv_user_name.setText(data.getUserName());
        // The message is HTML-escaped before it is wrapped in font tags, so characters such as <
        // or & in user text show literally instead of being parsed by Html.fromHtml. The time part
        // is inserted without escaping, and two spaces separate the message from the time.
        tv_comment.setText(Html.fromHtml("<font color='#4d4d4d'>" + TextUtils.htmlEncode(String.valueOf(data.getMsg())) + "  </font>" + "<font color='#8d8d8d'>" + DateUtils.getShortTime(data.getDate()) + "</font>"));
        tv_like_count.setText(data.getLikeCount() + "");
        LinearLayout ll_user_level = (LinearLayout) MyViewHolder.get(view, R.id.ll_user_level);
        tv_user_level.setText(data.getLevel() + "");
        // Both branches set the drawable and the text color, so a row view reused for another
        // comment never keeps the earlier like state.
        if (data.isIsDoLike()) {  //用户已经点赞了
            tv_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
            tv_like_count.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            tv_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
            tv_like_count.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        // Levels below 6 use the first badge style: level 5 gets bg_user_level1 and user_level1,
        // while level 6 and above get the level2 pair.
        if (data.getLevel() < 6) {
            ll_user_level.setBackgroundResource(R.drawable.bg_user_level1);
            iv_level_pic.setImageResource(R.drawable.user_level1);
        } else {
            ll_user_level.setBackgroundResource(R.drawable.bg_user_level2);
            iv_level_pic.setImageResource(R.drawable.user_level2);
        }
    }
}
