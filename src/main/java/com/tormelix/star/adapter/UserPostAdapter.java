/*
 * Binds a user's posts into grid cards of five view types, chosen per item by a delegate set in
 * the constructor and then filled in by convert. The delegate picks a type from the item's video
 * URL and article type, and each type is tied to one of two card layouts. convert first sizes the
 * cover to half the usable screen width while keeping the cover's aspect ratio. It then fills the
 * title, author, like count and badges for that type. mContext must be an Activity, because it is
 * cast to read the screen width.
 */
package com.tormelix.star.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tormelix.star.R;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.StringUtils;

public class UserPostAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {


    public UserPostAdapter() {
        super(null);
        // The order of the checks matters: a non-empty video URL wins over any article type, so a
        // video item with article type 1 still becomes type 1 and not 4.
        setMultiTypeDelegate(new MultiTypeDelegate<FindModel>() {
            @Override
            protected int getItemType(FindModel entity) {
                if (!TextUtils.isEmpty(entity.getVideoUrl())) {
                    return 1;
                }
                if (entity.getArticleType() == 1) {
                    return 4;
                }
                if (entity.getArticleType() == 2) {
                    return 5;
                }
                if (entity.getArticleType() == 3
                        || entity.getArticleType() == 4
                        || entity.getArticleType() == 5
                        || entity.getArticleType() == 6
                        || entity.getArticleType() == 7) {
                    return 2;
                }
                if (entity.getArticleType() == 8
                        || entity.getArticleType() == 9) {
                    return 3;
                }
                // Article types 3 to 7 and any type not listed, including 0 or a negative value,
                // all end up as type 2.
                return 2;
            }
        });
        // Types 1 and 2 share the video card layout and types 3, 4 and 5 share the post card
        // layout. convert therefore shows or hides start, label and content for each type rather
        // than relying on the layout.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_find_video)
                .registerItemType(2, R.layout.item_find_video)
                .registerItemType(3, R.layout.item_find_post)
                .registerItemType(5, R.layout.item_find_post)
                .registerItemType(4, R.layout.item_find_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {

        ImageView cover = helper.getView(R.id.cover);
        //处理item大小
        int maxWidth = (DisplayUtils.getScreenWidthPixels((Activity) mContext) - DisplayUtils.dp2px(36)) / 2, iconWidth;
        // The cover fills one of two columns after 36dp of total margin. For example, on a 1080px
        // screen at density 3, dp2px(36) is 108, so maxWidth is (1080 - 108) / 2 = 486. An
        // 800x1200 cover then gets a height of 1200 * 486 / 800 = 729, truncated by integer
        // division.
        int maxHeight, iconHeight;

        // Both dimensions must be non-zero, which also keeps the division from dividing by zero;
        // otherwise the cover view is given 0 by 0 pixels.
        if (item.getCoverWidth() != 0 && item.getCoverHeight() != 0) {
            maxHeight = item.getCoverHeight() * maxWidth / item.getCoverWidth();
            iconWidth = maxWidth;
            iconHeight = maxHeight;
        } else {
            iconWidth = 0;
            iconHeight = 0;
        }
        // The layout params are rewritten on every bind because a recycled holder would otherwise
        // keep the previous item's size.
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = iconWidth;
        layoutParams.height = iconHeight;
        cover.setLayoutParams(layoutParams);

        switch (helper.getItemViewType()) {
            case 1:
                //视频
                DisplayUtils.displayBannerImage(mContext, item.getCover(), cover);
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.name, item.getUserName());
                DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.head_img));
                // start is shown only for type 1 and hidden for type 2, even though both use the
                // same video layout.
                helper.setGone(R.id.start, true);

                TextView likeText = helper.getView(R.id.like_count);
                likeText.setText(""+item.getLikeCount());
                // A liked item gets the liked icon and red text, otherwise the plain icon and gray
                // text; both branches set both values so a recycled view never keeps the old
                // state.
                if (item.isDoLike()){
                    likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15,0 ,0 , 0);
                    likeText.setTextColor(mContext.getResources().getColor(R.color.text_red));
                }else {
                    likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15,0 ,0 , 0);
                    likeText.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }

                ImageView showGroup = helper.getView(R.id.show_group);
                // publishType 0 shows the checking badge whatever isShowGroup holds; otherwise the
                // group badge is shown only when isShowGroup is non-zero.
                if (item.getPublishType()==0){
                    showGroup.setImageResource(R.drawable.checking);
                    helper.setGone(R.id.show_group, true);
                }else {
                    showGroup.setImageResource(R.mipmap.ic_show_group);
                    if (item.getIsShowGroup() == 0) {
                        helper.setGone(R.id.show_group, false);
                    } else {
                        helper.setGone(R.id.show_group, true);
                    }
                }

                break;

            case 2:
                DisplayUtils.displayBannerImage(mContext, item.getCover(), cover);
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.name, item.getUserName());
                DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.head_img));
                helper.setGone(R.id.start, false);

                TextView likeText2 = helper.getView(R.id.like_count);
                likeText2.setText(""+item.getLikeCount());
                if (item.isDoLike()){
                    likeText2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15,0 ,0 , 0);
                    likeText2.setTextColor(mContext.getResources().getColor(R.color.text_red));
                }else {
                    likeText2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15,0 ,0 , 0);
                    likeText2.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }

                ImageView showGroup11 = helper.getView(R.id.show_group);

                if (item.getPublishType()==0){
                    showGroup11.setImageResource(R.drawable.checking);
                    helper.setGone(R.id.show_group, true);
                }else {
                    showGroup11.setImageResource(R.mipmap.ic_show_group);
                    if (item.getIsShowGroup() == 0) {
                        helper.setGone(R.id.show_group, false);
                    } else {
                        helper.setGone(R.id.show_group, true);
                    }
                }
                break;

            case 3:
                DisplayUtils.displayBannerImage(mContext, item.getCover(), cover);
                // label is made visible here because types 4 and 5 hide it on the same post
                // layout.
                helper.setGone(R.id.label, true);
                // For article type 8 the title view holds the author's name and content holds the
                // item title; article type 9 shows only the title, with content hidden.
                if (item.getArticleType() == 8) {//明星周周赛
                    helper.setImageResource(R.id.label, R.mipmap.ic_week_sift);
                    helper.setGone(R.id.content, true);
                    helper.setText(R.id.title, item.getUserName());
                    helper.setText(R.id.content, item.getTitle());
                } else {//活动
                    helper.setImageResource(R.id.label, R.mipmap.ic_hot_activity);
                    helper.setGone(R.id.content, false);
                    helper.setText(R.id.title, item.getTitle());
                }

                helper.setGone(R.id.show_group, false);
                break;
            case 4:
                //PK；
                DisplayUtils.displayBannerImage(mContext, item.getCover(), cover);
                // The fixed tag and the title are combined by StringUtils.parseString_; label,
                // content and the group badge are all hidden on this card.
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "PK", item.getTitle()));
                helper.setGone(R.id.label, false);
                helper.setGone(R.id.content, false);
                helper.setGone(R.id.show_group, false);
                break;
            case 5:
                //投票；
                DisplayUtils.displayBannerImage(mContext, item.getCover(), cover);
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "投票", item.getTitle()));
                helper.setGone(R.id.label, false);
                helper.setGone(R.id.content, false);
                helper.setGone(R.id.show_group, false);
                break;
        }
    }
}
