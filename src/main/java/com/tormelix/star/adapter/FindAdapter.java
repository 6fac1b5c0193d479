/*
 * Turns each FindModel into a feed card whose cover image is half the usable screen width. The
 * multi-type delegate set up in the constructor first picks one of six view types from the video
 * URL and the article type. Types 1 and 2 use the video layout and types 3 to 6 use the post
 * layout. convert then sizes the cover and fills only the views that apply to that type.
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

public class FindAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {
    public FindAdapter() {
        super(null);
        // The checks run in order and the first match wins. A non-empty video URL outranks any
        // article type, so a type-1 article that has a video URL still becomes view type 1.
        // Otherwise article type 1 gives 4, 2 gives 5 and 10 gives 6.
        setMultiTypeDelegate(new MultiTypeDelegate<FindModel>() {
            @Override
            protected int getItemType(FindModel findModel) {
                if(!TextUtils.isEmpty(findModel.getVideoUrl())){
                    return 1;
                } else if(findModel.getArticleType() == 1){
                    return 4;
                } else if(findModel.getArticleType() == 2){
                    return 5;
                } else  if(findModel.getArticleType() == 10){
                    return 6;
                } else {
                    // Article types 3 through 7 share view type 2 with videos, and 8 or 9 give
                    // view type 3. Any article type not listed here also reaches the final return
                    // and becomes 2.
                    if (findModel.getArticleType() == 3 || findModel.getArticleType() == 4 ||
                            findModel.getArticleType() == 5 || findModel.getArticleType() == 6 ||
                            findModel.getArticleType() == 7 ){
                        return 2;
                    } else if (findModel.getArticleType() == 8 || findModel.getArticleType() == 9 ){
                        return 3;
                    }
                }
                return 2; // 防止有未知的type值
            }
        });
        // Every type the delegate can return needs a layout here. Registration order does not
        // matter, because each call only maps one type number to one layout.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_find_video)
                .registerItemType(2, R.layout.item_find_video)
                .registerItemType(3, R.layout.item_find_post)
                .registerItemType(5, R.layout.item_find_post)
                .registerItemType(4, R.layout.item_find_post)
                .registerItemType(6, R.layout.item_find_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
        ImageView cover = helper.getView(R.id.cover);
        int coverWidth;
        int coverHeight;

        // The width is half of the screen after 36 dp is taken off. For example, a 1080 px screen
        // at 3x density loses 108 px, giving (1080 - 108) / 2 = 486 px.
        coverWidth = (DisplayUtils.getScreenWidthPixels((Activity) mContext) - DisplayUtils.dp2px(36)) / 2;
        // If either source dimension is 0, the ratio cannot be computed, so the cover is set to 0
        // by 0 and takes no space.
        if(item.getCoverWidth() == 0 || item.getCoverHeight() == 0){
            coverWidth = 0;
            coverHeight = 0;
        }else {
            // The height keeps the source aspect ratio. A 800x600 cover at width 486 gets 600 *
            // 486 / 800 = 364 after integer division. The multiplication comes before the division
            // so the fraction is not lost early.
            coverHeight = (item.getCoverHeight() * coverWidth) / item.getCoverWidth();
        }
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        cover.setLayoutParams(layoutParams);

        // getItemViewType returns the value chosen by the delegate, so each case below only
        // touches views that exist in the layout registered for that type.
        switch (helper.getItemViewType()) {
            case 1:// 视频
            case 2:// 普通文章，与视频填充方式相同
                DisplayUtils.displayBannerImage(mContext, item.getCover() , cover);
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.name, item.getUserName());
                DisplayUtils.displayCommonImg(mContext, item.getUserPic(), (ImageView) helper.getView(R.id.head_img));
                // In this library, setGone(id, true) makes the view visible and false makes it
                // GONE. The start view therefore appears only on real video cards, type 1.
                if (helper.getItemViewType() == 1) {
                    helper.setGone(R.id.start, true);
                } else {
                    helper.setGone(R.id.start, false);
                }
                TextView like = helper.getView(R.id.like_count);
                like.setText(item.getLikeCount()+"");
                // Both branches set the icon and the text colour, because recycled views would
                // otherwise keep the previous item's liked look.
                if (item.isDoLike()){
                    like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15,0,0,0);
                    like.setTextColor(mContext.getResources().getColor(R.color.text_red));
                }else {
                    like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15,0,0,0);
                    like.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                // The show_group view is visible for any non-zero getIsShowGroup value.
                if (item.getIsShowGroup() == 0){
                    helper.setGone(R.id.show_group,false);
                }else {
                    helper.setGone(R.id.show_group,true);
                }
                break;
            case 3://每周精选，热门活动
                DisplayUtils.displayBannerImage(mContext, item.getCover() , cover);
                // Only type 3 shows the label image. Types 4 to 6 hide it below.
                helper.setGone(R.id.label, true);
                // View type 3 holds only article types 8 and 9, so this else branch covers type 9.
                if(item.getArticleType() == 8) {
                    helper.setImageResource(R.id.label, R.mipmap.ic_week_sift);
                    helper.setGone(R.id.content, false);
                    helper.setText(R.id.title, item.getTitle());
                } else {
                    helper.setImageResource(R.id.label, R.mipmap.ic_hot_activity);
                    helper.setGone(R.id.content, false);
                    helper.setText(R.id.title, item.getTitle());
                }
                helper.setGone(R.id.show_group,false);
                break;
            case 4: // PK
                DisplayUtils.displayBannerImage(mContext, item.getCover() , cover);
                // The title goes through StringUtils.parseString_ together with a fixed tag
                // string. Cases 5 and 6 follow the same pattern with their own tags.
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "PK", item.getTitle()));
                helper.setGone(R.id.label, false);
                helper.setGone(R.id.content, false);
                helper.setGone(R.id.show_group,false);
                break;
            case 5://投票
                DisplayUtils.displayBannerImage(mContext, item.getCover() , cover);
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "投票", item.getTitle()));
                helper.setGone(R.id.label, false);
                helper.setGone(R.id.content, false);
                helper.setGone(R.id.show_group,false);
                break;
            case 6://话题
                DisplayUtils.displayBannerImage(mContext, item.getCover() , cover);
                helper.setText(R.id.title, StringUtils.parseString_(mContext, "话题", item.getTitle()));
                helper.setGone(R.id.label, false);
                helper.setGone(R.id.content, false);
                helper.setGone(R.id.show_group,false);
                break;
        }
    }
}
