/*
 * Feeds a RecyclerView of post cards with two layouts: the video layout for posts that have a
 * video URL, and the image layout otherwise. The constructor passes no layout to the base class
 * and registers a MultiTypeDelegate that maps each item to type 0 or 1 and each type to its
 * layout. convert then reads the holder's view type to choose which binding branch runs. Both
 * branches bind the same author, title, counts, time and like state. Both register the game block
 * and the like count as child-click targets for the host.
 */
package com.tormelix.star.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tormelix.star.R;
import com.tormelix.star.model.PostListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;

public class PostListAdapter extends BaseQuickAdapter<PostListBean, BaseViewHolder> {
    public PostListAdapter() {
        // There is no default layout here. Every row's layout comes from the delegate registered
        // below, so each type getItemType can return needs a matching registerItemType.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<PostListBean>() {
            @Override
            protected int getItemType(PostListBean entity) {
                String videoUrl=entity.getVideoUrl();
                // TextUtils.isEmpty treats both null and "" as no video, giving type 0.
                if(TextUtils.isEmpty(videoUrl)){
                     return 0;
                }else{
                     return 1;
                }
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_game_star_image)
                .registerItemType(1, R.layout.item_game_star_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostListBean item) {
        // Type 0 is the image card. Only this branch loads the post banner into iv_pic; the type 1
        // branch never binds iv_pic.
        if(helper.getItemViewType()==0){
            // The title comes from StringUtils.parseString, given the sign, title, page type and
            // top flag together. The view count gets the "次浏览" suffix, and the publish time is
            // formatted by DateUtils.getShortTime.
            helper.setText(R.id.tv_publish_name, item.getUserName())
                    .setText(R.id.tv_user_status, item.getUserStatus())
                    .setText(R.id.tv_browse_count, item.getViewCount() + "次浏览")
                    .setText(R.id.tv_title, StringUtils.parseString(mContext, item.getSign(), item.getPageTitle(), item.getPageType(), item.getIsTop()))
                    .setText(R.id.tv_content, item.getPageContent())
                    .setText(R.id.tv_game_name, item.getGameName())
                    .setText(R.id.tv_publish_time, DateUtils.getShortTime(item.getPublishDate()))
                    .setText(R.id.tv_praise_count, item.getLikeCount() + "")
                    .setText(R.id.tv_comment_count, item.getCommentCount() + "");
            ImageView mImIcon = helper.getView(R.id.iv_avatar);
            DisplayUtils.displayCommonImg(mContext, item.getUserPic(), mImIcon);
            ImageView mIvGameIcon = helper.getView(R.id.iv_game_icon);
            DisplayUtils.displayBannerImage(mContext, item.getGamePic(), mIvGameIcon);
            ImageView mIvPic = helper.getView(R.id.iv_pic);
            DisplayUtils.displayBannerImage(mContext, item.getPageBanner(), mIvPic);
            // An empty or null status removes the label with GONE. Otherwise setVisible shows it
            // again, which is needed because a recycled holder may have hidden it for a previous
            // post.
            if (TextUtils.isEmpty(item.getUserStatus())) {
                helper.setGone(R.id.tv_user_status, false);
            } else {
                helper.setVisible(R.id.tv_user_status, true);
            }

            // Colour and icon are both reset in either case, so a recycled row does not keep the
            // previous post's liked state.
            if (item.isIsLike()) {
                ((TextView) helper.getView(R.id.tv_praise_count)).setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
                ((TextView) helper.getView(R.id.tv_praise_count)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
            } else {
                ((TextView) helper.getView(R.id.tv_praise_count)).setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
                ((TextView) helper.getView(R.id.tv_praise_count)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
            }
            // Page types 0 and 1 each get their own "发布了…" label. Every other value, including
            // negatives, falls to the generic new-post label.
            if (item.getPageType() == 0) {
                helper.setText(R.id.post_property, "发布了官方帖");
            } else if (item.getPageType() == 1) {
                helper.setText(R.id.post_property, "发布了测评帖");
            } else {
                helper.setText(R.id.post_property, "发布了新帖");
            }
            // Taps on the game block and like count are delivered through the adapter's item child
            // click listener, separate from the row click.
            helper.addOnClickListener(R.id.ll_game_info).addOnClickListener(R.id.tv_praise_count);
        }else{
            // Type 1 is the video card. It binds the same text fields as the image branch.
            helper.setText(R.id.tv_publish_name, item.getUserName())
                    .setText(R.id.tv_user_status, item.getUserStatus())
                    .setText(R.id.tv_browse_count, item.getViewCount() + "次浏览")
                    .setText(R.id.tv_title, StringUtils.parseString(mContext, item.getSign(), item.getPageTitle(), item.getPageType(), item.getIsTop()))
                    .setText(R.id.tv_content, item.getPageContent())
                    .setText(R.id.tv_game_name, item.getGameName())
                    .setText(R.id.tv_publish_time, DateUtils.getShortTime(item.getPublishDate()))
                    .setText(R.id.tv_praise_count, item.getLikeCount() + "")
                    .setText(R.id.tv_comment_count, item.getCommentCount() + "");
            ImageView mImIcon = helper.getView(R.id.iv_avatar);
            DisplayUtils.displayCommonImg(mContext, item.getUserPic(), mImIcon);
            ImageView mIvGameIcon = helper.getView(R.id.iv_game_icon);
            DisplayUtils.displayBannerImage(mContext, item.getGamePic(), mIvGameIcon);
            if (TextUtils.isEmpty(item.getUserStatus())) {
                helper.setGone(R.id.tv_user_status, false);
            } else {
                helper.setVisible(R.id.tv_user_status, true);
            }

            // Same like-state reset as the image branch, kept separate because each branch binds
            // its own layout.
            if (item.isIsLike()) {
                ((TextView) helper.getView(R.id.tv_praise_count)).setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
                ((TextView) helper.getView(R.id.tv_praise_count)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
            } else {
                ((TextView) helper.getView(R.id.tv_praise_count)).setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
                ((TextView) helper.getView(R.id.tv_praise_count)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
            }
            if (item.getPageType() == 0) {
                helper.setText(R.id.post_property, "发布了官方帖");
            } else if (item.getPageType() == 1) {
                helper.setText(R.id.post_property, "发布了测评帖");
            } else {
                helper.setText(R.id.post_property, "发布了新帖");
            }
            // Registers the same two child-click targets, so the host handles both layouts with
            // one listener.
            helper.addOnClickListener(R.id.ll_game_info).addOnClickListener(R.id.tv_praise_count);

        }
    }
}
